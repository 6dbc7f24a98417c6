/*
 * Maps one row of flow_node_condition for MyBatis-Plus as a mutable bean: a single condition tied
 * to a flow by flowId and to a node by the String nodeId. It carries an attribute key, an
 * operator, a target value and a group number with inner and outer operators. Each accessor only
 * reads or writes its field. The attribute name and type are not columns and exist only in memory.
 */
package com.teldatro.flow.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

/**
 * <p>
 * 流程模板节点-条件
 * </p>
 */
@TableName("flow_node_condition")
public class FlowNodeCondition implements Serializable {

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
     * 字段的对应key
     */
    private String conditionAttrKey;

    /**
     * 条件描述/字段title/属性名
     */
    @TableField(exist = false)
    private String conditionAttrName;

    /**
     * 属性类型(number/string/textarea/date/selete_radio/selete_table_radio/selete_checkbox/selete_table_checkbox/user_select)
     */
    @TableField(exist = false)
    private String conditionAttrType;

    /**
     * 条件判断运算符
     */
    private String conditionOperator;

    /**
     * 表单字段数据来源(1主表字段，2F表格字段)
     */
    private Integer conditionDataFrom;

    /**
     * 字段条件判断
     */
    private String conditionTargetValue;

    /**
     * 条件id组
     */
    private Integer conditionGroup;

    /**
     * 组名称
     */
    private String conditionGroupName;

    /**
     * 组内判断,1.且2.或
     */
    private Integer groupInOperator;

    /**
     * 组外判断,1.且2.或
     */
    private Integer groupOutOperator;


    /**
     * Null until an insert writes back the database-generated key under IdType.AUTO, or the setter
     * fills it.
     */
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

    /**
     * A String, matching FlowNode's caller-chosen String key, while id and flowId are Integer.
     */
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

    /**
     * Not a column, so MyBatis-Plus never stores it, and a row read from flow_node_condition
     * leaves it null until code sets it.
     */
    public String getConditionAttrName() {
        return conditionAttrName;
    }

    public void setConditionAttrName(String conditionAttrName) {
        this.conditionAttrName = conditionAttrName;
    }

    /**
     * Also not a column. The type names in its field note are plain strings, so nothing here
     * checks that a value is one of them.
     */
    public String getConditionAttrType() {
        return conditionAttrType;
    }

    public void setConditionAttrType(String conditionAttrType) {
        this.conditionAttrType = conditionAttrType;
    }

    public String getConditionOperator() {
        return conditionOperator;
    }

    /**
     * A free String, unlike the Integer groupInOperator and groupOutOperator, so no value is
     * checked here.
     */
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

    /**
     * An Integer here but a String on FlowNode, so values moving between the two must be
     * converted.
     */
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

    /**
     * An Integer wrapper, so null is possible besides the 1 and 2 in its note; unboxing a null
     * into int throws NullPointerException.
     */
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
