/*
 * Carries one node of a flow definition together with its branches, so a whole flow can be held as
 * a tree of these objects. childNode links to the next node, conditionNodes holds the branches
 * under a node, and branchPreNodeVo points to another node of the same type. Besides these object
 * links, preNodeId and nextNodeId name neighbours by String id, and nothing in the class keeps the
 * two kinds of link in step. All state is plain fields behind getters and setters with no checks,
 * so any field may be null and each setter only replaces its own field.
 */
package com.teldatro.flow.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives one from the
 * class shape; changing its fields or methods changes that value, and streams written before the
 * change then fail to read with InvalidClassException.
 */
public class FlowNodeVo implements Serializable {

    /**
     * Node ids are Strings, as are preNodeId, nextNodeId, approvalRelationNodeId, backNodeId and
     * forwardNodeId, so a link is followed by matching one of these strings against another node's
     * id.
     */
    private String id;

    private String nodeName;

    /**
     * nodeType and the other Integer fields below are codes with no mapping defined in this class;
     * being wrappers, each is null until set, and unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer nodeType;

    private Integer flowId;

    private Integer step;

    private String  preNodeId;

    private String nextNodeId;

    private Integer nextNodeType;

    private Integer appointRangeType;

    /**
     * appointUsers and appointRoles hold users and roles as single Strings, while users, roles and
     * appointObjects hold them as lists; no setter updates one form from the other, so both forms
     * can disagree.
     */
    private String appointUsers;

    private String appointRoles;

    private List<AppointObjects> appointObjects;

    private List<UserVo> users;

    private List<RoleVo> roles;

    private String approvalRelationNodeId;

    private Integer approvalStrategy;

    private Integer approvalType;

    private Integer approvalUserEmptyStrategy;

    private String userEmptyObjects;

    private Integer superiorNum;

    private String formDeptKey;

    private String formUserKey;

    private Integer msgType;

    private String conditionOperator;

    private Integer conditionDataFrom;

    private String conditionAttrKey;

    private String conditionAttrName;

    private String conditionGroup;

    /**
     * conditions holds a list of FlowNodeConditionVo next to the single-condition fields above
     * (operator, attribute key and name, target value); nothing here ties the two together, so
     * both may be set at once.
     */
    private List<FlowNodeConditionVo> conditions;

    private String conditionTargetValue;

    private Integer conditionSort;

    /**
     * conditionNodes and childNode make the class recursive: each branch in conditionNodes is
     * itself a FlowNodeVo with its own childNode chain, so a walk over a flow descends through
     * both fields, and a chain ends where childNode is null.
     */
    private List<FlowNodeVo> conditionNodes;

    private FlowNodeVo childNode;

    /**
     * This and the other Boolean wrappers below (backSwitch, forwardSwitch, continuous,
     * allowAddSign, timeLimit) have three states: true, false and null when unset; if (x) throws
     * NullPointerException on null, so Boolean.TRUE.equals(x) treats null as false.
     */
    private Boolean isAggNode;

    private Boolean backSwitch;

    private Integer  backType;

    private String backNodeId;

    private Boolean forwardSwitch;

    private Integer forwardType;

    private String forwardNodeId;

    /**
     * removeNodes holds Long values while node ids in this class are Strings, so matching one
     * against id needs a conversion such as Long.parseLong or String.valueOf.
     */
    private List<Long> removeNodes;

    private List<FlowNodeFormPrivilegeVo> flowNodeFormPrivileges;

    /**
     * flowNodeTimeLimit is a nested object while timeLimit below is a separate Boolean; the
     * setters do not derive one from the other.
     */
    private FlowNodeTimeLimitVo flowNodeTimeLimit;


    private Integer eventType;

    private Boolean continuous;

    private Integer userId;

    private Boolean allowAddSign;

    private Integer addSignType;

    private Boolean timeLimit;


    /**
     * When branchPreNodeVo refers to a node already in the same tree, Java serialization writes
     * that object once and restores both references as one shared instance, while a hand-written
     * recursive walk that follows this field can reach the same node twice.
     */
    private FlowNodeVo branchPreNodeVo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * The list getters hand back the stored list itself, so a caller that adds to or removes from
     * it changes this node.
     */
    public List<UserVo> getUsers() {
        return users;
    }

    public void setUsers(List<UserVo> users) {
        this.users = users;
    }

    public List<RoleVo> getRoles() {
        return roles;
    }

    public void setRoles(List<RoleVo> roles) {
        this.roles = roles;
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

    public String getConditionGroup() {
        return conditionGroup;
    }

    public void setConditionGroup(String conditionGroup) {
        this.conditionGroup = conditionGroup;
    }

    public List<FlowNodeConditionVo> getConditions() {
        return conditions;
    }

    public void setConditions(List<FlowNodeConditionVo> conditions) {
        this.conditions = conditions;
    }

    public String getConditionTargetValue() {
        return conditionTargetValue;
    }

    public void setConditionTargetValue(String conditionTargetValue) {
        this.conditionTargetValue = conditionTargetValue;
    }

    public Integer getConditionSort() {
        return conditionSort;
    }

    public void setConditionSort(Integer conditionSort) {
        this.conditionSort = conditionSort;
    }

    public List<FlowNodeVo> getConditionNodes() {
        return conditionNodes;
    }

    public void setConditionNodes(List<FlowNodeVo> conditionNodes) {
        this.conditionNodes = conditionNodes;
    }

    public FlowNodeVo getChildNode() {
        return childNode;
    }

    public void setChildNode(FlowNodeVo childNode) {
        this.childNode = childNode;
    }

    public List<FlowNodeFormPrivilegeVo> getFlowNodeFormPrivileges() {
        return flowNodeFormPrivileges;
    }

    public void setFlowNodeFormPrivileges(List<FlowNodeFormPrivilegeVo> flowNodeFormPrivileges) {
        this.flowNodeFormPrivileges = flowNodeFormPrivileges;
    }

    public FlowNodeTimeLimitVo getFlowNodeTimeLimit() {
        return flowNodeTimeLimit;
    }

    public void setFlowNodeTimeLimit(FlowNodeTimeLimitVo flowNodeTimeLimit) {
        this.flowNodeTimeLimit = flowNodeTimeLimit;
    }

    public List<Long> getRemoveNodes() {
        return removeNodes;
    }

    public void setRemoveNodes(List<Long> removeNodes) {
        this.removeNodes = removeNodes;
    }

    /**
     * Named getIsAggNode and setIsAggNode, the accessors form the bean property isAggNode, the
     * same as the field; the setter's parameter is aggNode, so the assignment needs no this
     * prefix.
     */
    public Boolean getIsAggNode() {
        return isAggNode;
    }

    public void setIsAggNode(Boolean aggNode) {
        isAggNode = aggNode;
    }

    public Boolean getBackSwitch() {
        return backSwitch;
    }

    public void setBackSwitch(Boolean backSwitch) {
        this.backSwitch = backSwitch;
    }

    public Integer getBackType() {
        return backType;
    }

    public void setBackType(Integer backType) {
        this.backType = backType;
    }

    public String getBackNodeId() {
        return backNodeId;
    }

    public void setBackNodeId(String backNodeId) {
        this.backNodeId = backNodeId;
    }

    public Boolean getForwardSwitch() {
        return forwardSwitch;
    }

    public void setForwardSwitch(Boolean forwardSwitch) {
        this.forwardSwitch = forwardSwitch;
    }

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

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public Boolean getContinuous() {
        return continuous;
    }

    public void setContinuous(Boolean continuous) {
        this.continuous = continuous;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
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

    public Boolean getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(Boolean timeLimit) {
        this.timeLimit = timeLimit;
    }

    public FlowNodeVo getBranchPreNodeVo() {
        return branchPreNodeVo;
    }

    public void setBranchPreNodeVo(FlowNodeVo branchPreNodeVo) {
        this.branchPreNodeVo = branchPreNodeVo;
    }

    public List<AppointObjects> getAppointObjects() {
        return appointObjects;
    }

    public void setAppointObjects(List<AppointObjects> appointObjects) {
        this.appointObjects = appointObjects;
    }
}
