/*
 * Serializable holder for one condition attached to a flow node. It stores an attribute key, an
 * operator string, a data-source code and a target value, plus a group number and name with
 * Integer operators for combining conditions inside and across groups. No method here compares or
 * evaluates these values; every accessor is a plain read or write.
 */
package com.teldatro.flow.vo;

import java.io.Serializable;

public class FlowNodeConditionVo implements Serializable {
    /**
     * Fixed at 1, so serialized instances stay readable as long as this value is unchanged.
     */
    private static final long serialVersionUID=1L;

    private Integer  id;

    private Integer flowId;

    private String nodeId;

    private String conditionAttrKey;

    /**
     * Kept as free text and never validated here, so whatever String is set is stored and returned
     * as is.
     */
    private String conditionOperator;

    private Integer conditionDataFrom;

    /**
     * Stored as text whatever the attribute's type, so a numeric or date comparison must parse it
     * first.
     */
    private String conditionTargetValue;

    private Integer conditionGroup;

    private String conditionGroupName;

    /**
     * Both group operators are bare Integer codes with no constants or checks in this class, so
     * any value, or null, is accepted.
     */
    private Integer groupInOperator;

    private Integer groupOutOperator;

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

    public String getConditionAttrKey() {
        return conditionAttrKey;
    }

    public void setConditionAttrKey(String conditionAttrKey) {
        this.conditionAttrKey = conditionAttrKey;
    }

    public String getConditionOperator() {
        return conditionOperator;
    }

    public void setConditionOperator(String conditionOperator) {
        this.conditionOperator = conditionOperator;
    }

    public Integer getConditionDataFrom() {
        return conditionDataFrom;
    }

    public void setConditionDataFrom(Integer conditionDataFrom) {
        this.conditionDataFrom = conditionDataFrom;
    }

    public String getConditionTargetValue() {
        return conditionTargetValue;
    }

    public void setConditionTargetValue(String conditionTargetValue) {
        this.conditionTargetValue = conditionTargetValue;
    }

    public Integer getConditionGroup() {
        return conditionGroup;
    }

    public void setConditionGroup(Integer conditionGroup) {
        this.conditionGroup = conditionGroup;
    }

    public String getConditionGroupName() {
        return conditionGroupName;
    }

    public void setConditionGroupName(String conditionGroupName) {
        this.conditionGroupName = conditionGroupName;
    }

    public Integer getGroupInOperator() {
        return groupInOperator;
    }

    public void setGroupInOperator(Integer groupInOperator) {
        this.groupInOperator = groupInOperator;
    }

    public Integer getGroupOutOperator() {
        return groupOutOperator;
    }

    public void setGroupOutOperator(Integer groupOutOperator) {
        this.groupOutOperator = groupOutOperator;
    }
}
