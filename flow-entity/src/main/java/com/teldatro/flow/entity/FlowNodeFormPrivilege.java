/*
 * MyBatis-Plus entity for table flow_node_form_privilege: each row ties one form field
 * (formFieldId) on one node (nodeId) of a flow template (flowId) to an Integer privilege value. It
 * only carries values, and its setters store whatever they get, null included, without checks.
 */
package com.teldatro.flow.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

/**
 * <p>
 * 流程模板节点-表单字段权限
 * </p>
 */
@TableName("flow_node_form_privilege")
public class FlowNodeFormPrivilege implements Serializable {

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
     * 表单字段id
     */
    private Integer formFieldId;

    /**
     * 字段权限
     */
    private Integer privilege;

    public Integer getId() {
        return id;
    }

    /**
     * With IdType.AUTO the database generates the id on insert, so new rows normally leave it
     * null.
     */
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

    /**
     * nodeId is text while flowId and formFieldId are Integers, so nodes are matched by string,
     * not by number.
     */
    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public Integer getFormFieldId() {
        return formFieldId;
    }

    public void setFormFieldId(Integer formFieldId) {
        this.formFieldId = formFieldId;
    }

    public Integer getPrivilege() {
        return privilege;
    }

    /**
     * Stored as given; no range or set of allowed privilege values is checked here.
     */
    public void setPrivilege(Integer privilege) {
        this.privilege = privilege;
    }
}
