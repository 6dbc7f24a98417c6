/*
 * A MyBatis-Plus entity mapped to table flow. It holds one flow template's settings for an
 * enterprise: who may start it, whether time-limited approval is on, and what happens when a
 * node's approver or handler list comes out empty. The id is filled by the database's
 * auto-increment. The rest is plain getters and setters with no logic.
 */
package com.teldatro.flow.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

/**
 * <p>
 * 流程模板
 * </p>
 */
@TableName("flow")
public class Flow implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized Flow objects readable after fields change, since
     * the class implements Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 可见范围类型,5为指定对象之外的人可发起
     */
    private Integer showType;

    /**
     * 是否开启限时审批
     */
    private Boolean timeLimit;

    /**
     * 是否开启审批人为空时的异常处理
     */
    private Boolean exceptionHandle;

    /**
     * 审批人为空时的策略,2为转交指定人员
     */
    private Integer approvalUserEmptyStrategy;

    /**
     * 审批人为空时转交的指定对象(JSON)
     */
    private String approvalUserEmptyAppointObject;

    /**
     * 经办人为空时的策略,2为转交指定人员
     */
    private Integer handlerUserEmptyStrategy;

    /**
     * 经办人为空时转交的指定对象(JSON)
     */
    private String handlerUserEmptyAppointObject;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public Integer getShowType() {
        return showType;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    /**
     * Boolean wrappers can be null when the column is null, so callers testing truth must handle
     * null as well as false.
     */
    public Boolean getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(Boolean timeLimit) {
        this.timeLimit = timeLimit;
    }

    public Boolean getExceptionHandle() {
        return exceptionHandle;
    }

    public void setExceptionHandle(Boolean exceptionHandle) {
        this.exceptionHandle = exceptionHandle;
    }

    /**
     * The strategy is stored as a plain Integer with no enum check; the field comment gives 2 as
     * hand over to the appointed object.
     */
    public Integer getApprovalUserEmptyStrategy() {
        return approvalUserEmptyStrategy;
    }

    public void setApprovalUserEmptyStrategy(Integer approvalUserEmptyStrategy) {
        this.approvalUserEmptyStrategy = approvalUserEmptyStrategy;
    }

    /**
     * The appointed object is kept as a raw JSON string and parsed by callers; no parsing or
     * validation happens here.
     */
    public String getApprovalUserEmptyAppointObject() {
        return approvalUserEmptyAppointObject;
    }

    public void setApprovalUserEmptyAppointObject(String approvalUserEmptyAppointObject) {
        this.approvalUserEmptyAppointObject = approvalUserEmptyAppointObject;
    }

    public Integer getHandlerUserEmptyStrategy() {
        return handlerUserEmptyStrategy;
    }

    public void setHandlerUserEmptyStrategy(Integer handlerUserEmptyStrategy) {
        this.handlerUserEmptyStrategy = handlerUserEmptyStrategy;
    }

    /**
     * Handler counterpart of the approver JSON, also a raw string left to callers to parse.
     */
    public String getHandlerUserEmptyAppointObject() {
        return handlerUserEmptyAppointObject;
    }

    public void setHandlerUserEmptyAppointObject(String handlerUserEmptyAppointObject) {
        this.handlerUserEmptyAppointObject = handlerUserEmptyAppointObject;
    }
}
