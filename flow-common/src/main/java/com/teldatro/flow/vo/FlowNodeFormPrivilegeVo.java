/*
 * Serializable bean tying one flow node, by its text id, to one numbered form field and a
 * privilege code; FlowApplication groups these by nodeId so each rebuilt node gets only its own
 * field privileges.
 */
package com.teldatro.flow.vo;

import java.io.Serializable;

/**
 * The privilege a node has on one form field.
 */
public class FlowNodeFormPrivilegeVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String nodeId;

    private Integer formFieldId;

    private Integer privilege;

    public String getNodeId() {
        return nodeId;
    }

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

    public void setPrivilege(Integer privilege) {
        this.privilege = privilege;
    }
}
