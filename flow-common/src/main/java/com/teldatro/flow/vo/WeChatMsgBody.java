/*
 * Holds a business key, an instance id, a title, a time, a WeChatApprovalStatusEnum status and a
 * screenChoose code, filled by the six-argument constructor or by setters.
 */
package com.teldatro.flow.vo;

import com.teldatro.flow.em.WeChatApprovalStatusEnum;

import java.time.LocalDateTime;

/**
 * @Description: 企微消息
 * @package: com.teldatro.flow.vo
 */
public class WeChatMsgBody {
    /**
     * 业务的key
     */
    public String bussinessKey;
    /**
     * 审批实例id
     */
    public Integer instanceId;

    /**
     * 审批模版名称
     */
    public String title;

    /**
     *文字通知的时间
     */
    public LocalDateTime applyTime;
    /**
     *审批状态
     */
    public WeChatApprovalStatusEnum status;

    /**
     * screenChoose is an Integer code with no mapping here and may be null; like every field in
     * this class it is public, so code can assign it directly and bypass the setter.
     */
    public Integer screenChoose;

    /**
     * The class does not implement Serializable, unlike the Serializable holders beside it.
     */
    public WeChatMsgBody() {
    }

    /**
     * bussinessKey and title are both Strings, so swapping them in a call compiles and stores each
     * in the other's field.
     */
    public WeChatMsgBody(String bussinessKey, Integer instanceId, String title, LocalDateTime applyTime, WeChatApprovalStatusEnum status, Integer screenChoose) {
        this.bussinessKey = bussinessKey;
        this.instanceId = instanceId;
        this.title = title;
        this.applyTime = applyTime;
        this.status = status;
        this.screenChoose = screenChoose;
    }

    public String getBussinessKey() {
        return bussinessKey;
    }

    public void setBussinessKey(String bussinessKey) {
        this.bussinessKey = bussinessKey;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * applyTime is a LocalDateTime, so it carries no time zone or offset; the zone it is read in
     * is left to the caller.
     */
    public LocalDateTime getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(LocalDateTime applyTime) {
        this.applyTime = applyTime;
    }

    public WeChatApprovalStatusEnum getStatus() {
        return status;
    }

    public void setStatus(WeChatApprovalStatusEnum status) {
        this.status = status;
    }

    public Integer getScreenChoose() {
        return screenChoose;
    }

    public void setScreenChoose(Integer screenChoose) {
        this.screenChoose = screenChoose;
    }
}
