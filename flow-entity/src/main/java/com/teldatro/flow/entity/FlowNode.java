/*
 * Maps one row of flow_node for MyBatis-Plus as a mutable bean: a node of a flow, keyed by a
 * String id the caller chooses. Its neighbours are named through String node ids. It also carries
 * approver, condition, back, forward, add-sign, event and time-limit settings as plain columns.
 * Every accessor only reads or writes its field, with no checks or defaults, so any field may be
 * null. The conditions list is not a column and lives only in memory.
 */
package com.teldatro.flow.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

/**
 * <p>
 * 流程模板
 * </p>
 */
@TableName("flow_node")
public class FlowNode implements Serializable {

    /**
     * Fixed so that adding fields does not by itself change the serialized class identity.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IdType.INPUT means MyBatis-Plus generates nothing for this key, so the caller must set id
     * before insert. The other String node-id fields in this class use the same form.
     */
    @TableId(value = "id", type = IdType.INPUT)
    private String id;

    private String nodeName;

    private Integer nodeType;

    private Integer flowId;

    private Integer step;

    /**
     * Holds another node's String id, in the same form as id, so changing a node's id means
     * updating the rows that point to it.
     */
    private String preNodeId;

    /**
     * Also a String node id; nothing in this class checks that it names a node with the same
     * flowId.
     */
    private String nextNodeId;

    /**
     * Stored beside nextNodeId rather than read from that node, so nothing here keeps the two in
     * step when the next node changes.
     */
    private Integer nextNodeType;

    /**
     * 人员指定范围（1为按照角色指定，2为按照人员指定）
     */
    private Integer appointRangeType;

    /**
     * 审批人
     */
    private String appointUsers;

    /**
     * 审批角色
     */
    private String appointRoles;

    /**
     * 指定审批对象
     */
    private String appointObjects;

    /**
     * 审批关联节点id，即某个节点审批人与当前节点审批人相同
     */
    private String approvalRelationNodeId;

    /**
     * 审批策略(1按层级审批)
     */
    private Integer approvalStrategy;

    /**
     * 审批类型(1依次审批)
     */
    private Integer approvalType;

    /**
     * 审批人为空的处理策略（1「人员为空」处理，2自动操作策略）
     */
    private Integer approvalUserEmptyStrategy;

    /**
     * 人员为空的处理对象
     */
    private String userEmptyObjects;

    /**
     * 往上查找几级上级
     */
    private Integer superiorNum;

    /**
     * 表单部门对应字段key
     */
    private String formDeptKey;

    /**
     * 表单人员对应字段key;表单字段选择人员类型
     */
    private String formUserKey;

    /**
     * 消息类型
     */
    private Integer msgType;

    /**
     * 节点条件判断(1与2或)
     */
    private String conditionOperator;

    /**
     * 表单字段数据来源(1主表字段，2F表格字段)
     */
    private Integer conditionDataFrom;

    /**
     * 条件属性key
     */
    private String conditionAttrKey;

    /**
     * 条件属性名
     */
    private String conditionAttrName;

    /**
     * 表单控件ID，用于手机端流程遍历使用，手机端需传入此参数对应控件
     */
    private String conditionGroup;


    /**
     * exist = false keeps MyBatis-Plus from putting this field in any generated insert, update or
     * select. It therefore stays null after a plain select until code attaches FlowNodeCondition
     * objects to it.
     */
    @TableField(exist = false)
    private List<FlowNodeCondition> conditions;
    /**
     * Returns the stored list itself, so changes a caller makes to it change this node's list.
     */
    public List<FlowNodeCondition> getConditions() {
		return conditions;
	}

	/**
	 * Keeps the reference given, with no copy; a null argument leaves the node with no list.
	 */
	public void setConditions(List<FlowNodeCondition> conditions) {
		this.conditions = conditions;
	}

	/**
     * 字段条件判断
     */
    private String conditionTargetValue;

    /**
     * 条件排序值(默认0不排序，从大到小排序)
     */
    private Integer conditionSort;

    private LocalDateTime updateTime;

    /**
     * Like updateTime, filled only by the code that saves the node.
     */
    private Integer updateUser;

    /**
     * 是否是空降审批节点
     */
    private Boolean isAggNode;

    /**
     * 回退开关 0.关 1.开
     */
    private Boolean backSwitch;

    /**
     * 回退类型 0.上一节点 1.发起人 2.上一审批节点 3.指定节点
     */
    private Integer backType;

    /**
     * 发起人回退 0.清空数据 1.保留数据（需判断是否在发起节点）；指定节点回退节点id
     */
    private String backNodeId;

    
    	/**
     * 转发开关 0.关 1.开
     */
    private Boolean forwardSwitch;

    /**
     * 转发人 0.指定角色 1.指定人员
     */
    private Integer forwardType;

    /**
     * 转发节点id，用于转发流程附带文件
     */
    private String forwardNodeId;

    /**
     *  流程事件：0 无事件 1 流程结束
     */
    private Integer eventType;
    
    public Integer getForwardType() {
		return forwardType;
	}

	public void setForwardType(Integer forwardType) {
		this.forwardType = forwardType;
	}

	public String getForwardNodeId() {
		return forwardNodeId;
	}

	public void setForwardNodeId(String forwardNodeId) {
		this.forwardNodeId = forwardNodeId;
	}

	/**
     * 遇相同审批人连续审批
     */
    private Boolean continuous;

    /**
     * 允许加签
     */
    private Boolean allowAddSign;

    /**
     * 加签类型 0.审批前加签 1.审批后加签
     */
    private Integer addSignType;


    /**
     * 服务周期
     */
    private Boolean timeLimit;

    /**
     * A Boolean wrapper that returns null when unset. Unboxing it in an if or with ! throws
     * NullPointerException, so compare with Boolean.TRUE.equals.
     */
    public Boolean getContinuous() {
		return continuous;
	}

	public void setContinuous(Boolean continuous) {
		this.continuous = continuous;
	}

	public Boolean getAllowAddSign() {
		return allowAddSign;
	}

	public void setAllowAddSign(Boolean allowAddSign) {
		this.allowAddSign = allowAddSign;
	}

	public Integer getAddSignType() {
		return addSignType;
	}

	public void setAddSignType(Integer addSignType) {
		this.addSignType = addSignType;
	}

	public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public Integer getNodeType() {
        return nodeType;
    }

    public void setNodeType(Integer nodeType) {
        this.nodeType = nodeType;
    }

    public Integer getFlowId() {
        return flowId;
    }

    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public String getPreNodeId() {
        return preNodeId;
    }

    public void setPreNodeId(String preNodeId) {
        this.preNodeId = preNodeId;
    }

    public String getNextNodeId() {
        return nextNodeId;
    }

    public void setNextNodeId(String nextNodeId) {
        this.nextNodeId = nextNodeId;
    }

    public Integer getNextNodeType() {
        return nextNodeType;
    }

    public void setNextNodeType(Integer nextNodeType) {
        this.nextNodeType = nextNodeType;
    }

    public Integer getAppointRangeType() {
        return appointRangeType;
    }

    public void setAppointRangeType(Integer appointRangeType) {
        this.appointRangeType = appointRangeType;
    }

    /**
     * Held as a single String; this class does not parse or check its contents.
     */
    public String getAppointUsers() {
        return appointUsers;
    }

    public void setAppointUsers(String appointUsers) {
        this.appointUsers = appointUsers;
    }

    public String getAppointRoles() {
        return appointRoles;
    }

    public void setAppointRoles(String appointRoles) {
        this.appointRoles = appointRoles;
    }

    public String getApprovalRelationNodeId() {
        return approvalRelationNodeId;
    }

    public void setApprovalRelationNodeId(String approvalRelationNodeId) {
        this.approvalRelationNodeId = approvalRelationNodeId;
    }

    public Integer getApprovalStrategy() {
        return approvalStrategy;
    }

    public void setApprovalStrategy(Integer approvalStrategy) {
        this.approvalStrategy = approvalStrategy;
    }

    public Integer getApprovalType() {
        return approvalType;
    }

    public void setApprovalType(Integer approvalType) {
        this.approvalType = approvalType;
    }

    public Integer getApprovalUserEmptyStrategy() {
        return approvalUserEmptyStrategy;
    }

    public void setApprovalUserEmptyStrategy(Integer approvalUserEmptyStrategy) {
        this.approvalUserEmptyStrategy = approvalUserEmptyStrategy;
    }

    public String getUserEmptyObjects() {
        return userEmptyObjects;
    }

    public void setUserEmptyObjects(String userEmptyObjects) {
        this.userEmptyObjects = userEmptyObjects;
    }

    /**
     * A count with no bound checked here, so null, zero or negative values reach the caller
     * unchanged.
     */
    public Integer getSuperiorNum() {
        return superiorNum;
    }

    public void setSuperiorNum(Integer superiorNum) {
        this.superiorNum = superiorNum;
    }

    public String getFormDeptKey() {
        return formDeptKey;
    }

    public void setFormDeptKey(String formDeptKey) {
        this.formDeptKey = formDeptKey;
    }

    public String getFormUserKey() {
        return formUserKey;
    }

    public void setFormUserKey(String formUserKey) {
        this.formUserKey = formUserKey;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    /**
     * Kept as a String even though its note lists 1 and 2, so comparisons must be made against the
     * text "1" and "2", not numbers.
     */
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

    public String getConditionAttrKey() {
        return conditionAttrKey;
    }

    public void setConditionAttrKey(String conditionAttrKey) {
        this.conditionAttrKey = conditionAttrKey;
    }

    public String getConditionAttrName() {
        return conditionAttrName;
    }

    public void setConditionAttrName(String conditionAttrName) {
        this.conditionAttrName = conditionAttrName;
    }

    /**
     * A String here, while FlowNodeCondition.conditionGroup is an Integer, so comparing the two
     * needs a conversion.
     */
    public String getConditionGroup() {
        return conditionGroup;
    }

    public void setConditionGroup(String conditionGroup) {
        this.conditionGroup = conditionGroup;
    }

    public String getConditionTargetValue() {
        return conditionTargetValue;
    }

    public void setConditionTargetValue(String conditionTargetValue) {
        this.conditionTargetValue = conditionTargetValue;
    }

    /**
     * May be null as well as 0, so any sort on this value must decide where null falls.
     */
    public Integer getConditionSort() {
        return conditionSort;
    }

    public void setConditionSort(Integer conditionSort) {
        this.conditionSort = conditionSort;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(Integer updateUser) {
        this.updateUser = updateUser;
    }

    /**
     * Because the getter is getIsAggNode on a Boolean wrapper, Java bean rules name this property
     * isAggNode. Like the other flags, it may be null.
     */
    public Boolean getIsAggNode() {
        return isAggNode;
    }

    public void setIsAggNode(Boolean isAggNode) {
        this.isAggNode = isAggNode;
    }

    public Boolean getBackSwitch() {
        return backSwitch;
    }

    public void setBackSwitch(Boolean backSwitch) {
        this.backSwitch = backSwitch;
    }

    /**
     * Returned as stored; nothing here limits it to the values listed on the field, so other codes
     * pass through.
     */
    public Integer getBackType() {
        return backType;
    }

    public void setBackType(Integer backType) {
        this.backType = backType;
    }

    /**
     * Read it together with backType, since the field's own note gives it different meanings under
     * different back types.
     */
    public String getBackNodeId() {
        return backNodeId;
    }

    public void setBackNodeId(String backNodeId) {
        this.backNodeId = backNodeId;
    }

    public Integer getEventType() {
        return eventType;
    }

    public Boolean getForwardSwitch() {
		return forwardSwitch;
	}

	public void setForwardSwitch(Boolean forwardSwitch) {
		this.forwardSwitch = forwardSwitch;
	}

	public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }


    public Boolean getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(Boolean timeLimit) {
		this.timeLimit = timeLimit;
	}

	public String getAppointObjects() {
		return appointObjects;
	}

	public void setAppointObjects(String appointObjects) {
		this.appointObjects = appointObjects;
	}
	
}
