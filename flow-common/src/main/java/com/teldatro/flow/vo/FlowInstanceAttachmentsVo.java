/*
 * Holds one attachment record of a flow instance as a serializable bean. The record links to its
 * instance, action step, flow and node, and holds a storage url, a preview image, a type code, a
 * file name, the acting user and a creation time. Every accessor reads or writes exactly one field
 * with no checks or conversion, so any field may be null.
 */
package com.teldatro.flow.vo;

import java.io.Serializable;
import java.time.LocalDateTime;

public class FlowInstanceAttachmentsVo implements Serializable {

    /**
     * Fixed at 1, so Java serialization accepts streams written by any build that kept this value;
     * changing it makes earlier serialized objects fail to deserialize.
     */
    private static final long serialVersionUID=1L;

    /**
     * Boxed like every numeric field here, so null is a possible value and callers that unbox it
     * must check first.
     */
    private Integer id;

    /**
     * 流程实例Id
     */
    private Integer instanceId;

    /**
     * 流程实例执行步骤Id
     */
    private Integer instanceActionId;

    /**
     * 流程表id
     */
    private Integer flowId;

    /**
     * 流程节点唯一标识
     */
    private String flowNodeId;

    /**
     * 流程节点类型
     */
    private Integer flowNodeType;

    /**
     * 地址
     */
    private String url;

    /**
     * 表面图
     */
    private String surfacePlot;

    /**
     * 类型 1:附件 2:评论图片
     */
    private Integer type;

    /**
     * 附件名称
     */
    private String attachName;

    /**
     * 操作人
     */
    private Integer actionUser;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    public Integer getId() {
        return id;
    }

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

    /**
     * Not checked against the two kinds the field comment lists, so any Integer, or null, is
     * stored as given.
     */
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
     * The field has no Jackson pattern, unlike the instance timestamps in FlowInstanceVo, so its
     * JSON text follows the mapper's default LocalDateTime format.
     */
    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }
}
