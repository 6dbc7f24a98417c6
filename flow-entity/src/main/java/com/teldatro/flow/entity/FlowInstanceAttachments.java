/*
 * Maps one row of the flow_instance_attachments table for MyBatis-Plus as a mutable bean. It ties
 * an attachment's url and name to a flow instance, an instance action, a flow and a node by their
 * ids. Every getter and setter only reads or writes its own field, with no checks or defaults, so
 * any field may be null.
 */
package com.teldatro.flow.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 工作流实例附件表
 * </p>
 */
@TableName("flow_instance_attachments")
public class FlowInstanceAttachments implements Serializable {

    /**
     * A fixed value stops the JVM from deriving one from the class shape, so adding a field does
     * not on its own make older serialized copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 流程实例id
     */
    private Integer instanceId;

    /**
     * 流程实例操作id
     */
    private Integer instanceActionId;

    /**
     * 流程id
     */
    private Integer flowId;

    /**
     * 节点id
     */
    private String flowNodeId;

    /**
     * 节点类型，节点类型
     */
    private Integer flowNodeType;

    /**
     * 附件url
     */
    private String url;

    /**
     * 面板
     */
    private String surfacePlot;

    /**
     * 提交类型
     */
    private Integer type;

    /**
     * 附件名称
     */
    private String attachName;

    /**
     * 处理人
     */
    private Integer actionUser;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;


    /**
     * Null on a newly built object until an insert writes the generated key back or the setter
     * fills it.
     */
    public Integer getId() {
        return id;
    }

    /**
     * With IdType.AUTO the database generates the key, and MyBatis-Plus writes it into this field
     * after an insert.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public Integer getInstanceActionId() {
        return instanceActionId;
    }

    public void setInstanceActionId(Integer instanceActionId) {
        this.instanceActionId = instanceActionId;
    }

    public Integer getFlowId() {
        return flowId;
    }

    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    /**
     * A String, matching the String key of FlowNode, while the instance, action and flow ids here
     * are Integer.
     */
    public String getFlowNodeId() {
        return flowNodeId;
    }

    public void setFlowNodeId(String flowNodeId) {
        this.flowNodeId = flowNodeId;
    }

    public Integer getFlowNodeType() {
        return flowNodeType;
    }

    public void setFlowNodeType(Integer flowNodeType) {
        this.flowNodeType = flowNodeType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSurfacePlot() {
        return surfacePlot;
    }

    public void setSurfacePlot(String surfacePlot) {
        this.surfacePlot = surfacePlot;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public Integer getActionUser() {
        return actionUser;
    }

    public void setActionUser(Integer actionUser) {
        this.actionUser = actionUser;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    /**
     * No fill rule is declared on this field, so MyBatis-Plus will not set it and the caller must
     * supply the time.
     */
    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

}
