/*
 * MyBatis-Plus entity for table flow_node_time_limit; each row sets a time limit on one node
 * (nodeId) of a flow template (flowId). The limit is the pair time and unit, with handleType for
 * what happens on timeout. Reminder settings are a flag, a JSON list of appointed users and a
 * comma-separated string of notification types. The class stores these as given and converts or
 * checks nothing.
 */
package com.teldatro.flow.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

/**
 * <p>
 * 流程模板节点-限时审批
 * </p>
 */
@TableName("flow_node_time_limit")
public class FlowNodeTimeLimit implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 流程id
     */
    private Integer flowId;

    /**
     * 节点id
     */
    private String nodeId;

    /**
     * 超时处理方式
     */
    private Integer handleType;

    /**
     * 时长
     */
    private Integer time;

    /**
     * 时长单位,1秒2分3时4天
     */
    private Integer unit;

    /**
     * 是否提醒审批人
     */
    private Boolean remindApprover;

    /**
     * 提醒的指定人员(JSON)
     */
    private String appointUsers;

    /**
     * 提醒方式,逗号分隔
     */
    private String notifyTypes;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getFlowId() {
        return flowId;
    }

    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public Integer getHandleType() {
        return handleType;
    }

    public void setHandleType(Integer handleType) {
        this.handleType = handleType;
    }

    public Integer getTime() {
        return time;
    }

    /**
     * time counts in the unit held by unit, so time=30 with unit=2 means 30 minutes; no conversion
     * happens here.
     */
    public void setTime(Integer time) {
        this.time = time;
    }

    public Integer getUnit() {
        return unit;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
    }

    public Boolean getRemindApprover() {
        return remindApprover;
    }

    /**
     * Boolean, not boolean, so it may be null; auto-unboxing a null value throws
     * NullPointerException.
     */
    public void setRemindApprover(Boolean remindApprover) {
        this.remindApprover = remindApprover;
    }

    public String getAppointUsers() {
        return appointUsers;
    }

    /**
     * The JSON text is kept as a plain string; nothing here parses or validates it.
     */
    public void setAppointUsers(String appointUsers) {
        this.appointUsers = appointUsers;
    }

    public String getNotifyTypes() {
        return notifyTypes;
    }

    public void setNotifyTypes(String notifyTypes) {
        this.notifyTypes = notifyTypes;
    }
}
