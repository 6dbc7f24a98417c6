/*
 * Carries one action of a flow instance at a flow node. It records the current, next and previous
 * node, the acting user, start, finish and read times, and the approval type and outcome. It also
 * holds the back, forward and add-sign options, time limits and several user lists. Nested actions
 * of the same type can hang below it, so one object may describe a tree of tasks. Every field is a
 * plain property with no logic, so all ids and codes are whatever the caller set, and unset fields
 * stay null.
 */
package com.teldatro.flow.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

public class FlowInstanceActionVo implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization working across compatible field changes.
     * Changing it makes earlier serialized instances fail to read with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The record's own id, separate from taskId, instanceId and sourceId. The four are set
     * independently and none is derived from another here.
     */
    private Integer id;

    private Integer instanceId;

    private Integer flowId;

    private String flowNodeName;

    private String flowNodeId;

    /**
     * Node ids are strings while node types are integer codes, and the current and next node each
     * carry both.
     */
    private Integer flowNodeType;

    private String flowNextNodeId;

    private Integer flowNextNodeType;

    /**
     * Only an id is kept for the previous node, with no matching type field.
     */
    private String flowPreNodeId;

    private Integer actionUser;

    /**
     * Set separately from actionUser, and nothing here keeps the name in step with the id.
     */
    private String actionUserName;

    /**
     * Jackson reads and writes this pattern with no fraction and no zone, so a time of
     * 14:05:09.750 comes back as 14:05:09. The same holds for finishTime and readTime.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime finishTime;

    private Integer approvalType;

    /**
     * A stored count set by the caller; it is not computed from any user list in this object.
     */
    private Integer todoUserNum;

    /**
     * Status, approvalStatus and approvalType are boxed integer codes, so compare them with
     * equals. Using == on Integer compares references and can be false for equal values outside
     * the cached range -128 to 127.
     */
    private Integer status;

    private Integer approvalStatus;

    /**
     * Boolean fields here are boxed, so null means never set. Unboxing one in a condition such as
     * if (getAutoApproval()) throws NullPointerException when it is null.
     */
    private Boolean autoApproval;

    private String comment;

    /**
     * Under Java serialization, every list implementation and element type stored in these List
     * fields must itself be serializable, or writing this object throws NotSerializableException.
     */
    private List<FlowInstanceAttachmentsVo> attachments;

    /**
     * 审批节点人员,查询待办任务时使用
     */
    private List<UserVo> approvalUsers;

    /**
     * 指定人员不为空时的指定类型，指定成员还是指定主管
     */
    private Integer appointRangeType;

    /**
     * 关联审批节点id，用于查询待办任务时使用
     */
    private String approvalRelationNodeId;

    /**
     * 负责人为空时审批策略
     */
    private Integer approvalStrategy;

    private Integer step;

    private Integer userSort;

    /**
     * The fields approvalUsers, appointActionUsers, assignActionUsers and formUsers are four
     * independent UserVo lists, and filling one never fills another.
     */
    private List<UserVo> appointActionUsers;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime readTime;

    /**
     * Because the accessors are named getIsRead and setIsRead, bean-based mappers such as Jackson
     * expose this as a property called isRead.
     */
    private Boolean isRead;

    /**
     * 是否允许退回
     */
    private Boolean backSwitch;

    /**
     * 退回类型
     */
    private Integer backType;

    /**
     * 退回节点ID
     */
    private String backNodeId;

    /**
     * 是否允许转发
     */
    private Boolean forwardSwitch;

    /**
     * 转发范围
     */
    private Integer forwardType;

    /**
     * 转发节点ID
     */
    private String forwardNodeId;

    /**
     * 事件格式 1-退回 2-转发 3-加签 4-抄送 5-压单打回 6-合并子审批(主审批)7、合并子审批 8待发送 9-减签
     */
    private Integer eventType;

    private String formUserKey;

    /**
     * 是否允许加签
     */
    private Boolean allowAddSign;
    /**
     * The fields addSignType, superiorNum and continuous are plain stored values with no defaults,
     * so each is null until set.
     */
    private Integer addSignType;

    private Integer superiorNum;

    private Boolean continuous;

    /**
     * 系列任务
     */
    private List<FlowInstanceActionVo> formActions;

    /**
     * 指定办理人
     */
    private List<UserVo> assignActionUsers;

    private Integer assignApprovalType;

    /**
     * 处理时限（秒）
     */
    private Integer limitSeconds;

    /**
     * 是否限时
     */
    private Boolean timeLimit;

    /**
     * 被加签的任务id
     */
    private Integer sourceId;

    /**
     * 被加签的节点
     */
    private String sourceNodeId;

    /**
     * Kept as an unparsed string, and this class neither reads nor checks its content.
     */
    private String formData;

    /**
     * 部门id
     */
    private Integer depId;

    /**
     * 用于查询运转相关时判断编辑是遍历的key
     */
    private String editId;

    /**
     * 审批过程中，修改的人员
     */
    private List<ModifyUserVo> modifyUserVos;

    /**
     * 人员修改类型 0:打回重新选择
     */
    private String modifyType;

    private Integer taskId;

    /**
     * 审批人为空策略
     */
    private Integer approvalUserEmptyStrategy;

    /**
     * 审批人(抄送人)
     */
    private List<UserVo> formUsers;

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

    public Integer getFlowId() {
        return flowId;
    }

    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    public String getFlowNodeName() {
        return flowNodeName;
    }

    public void setFlowNodeName(String flowNodeName) {
        this.flowNodeName = flowNodeName;
    }

    public String getFlowNodeId() {
        return flowNodeId;
    }

    public void setFlowNodeId(String flowNodeId) {
        this.flowNodeId = flowNodeId;
    }

    public String getFlowNextNodeId() {
        return flowNextNodeId;
    }

    public void setFlowNextNodeId(String flowNextNodeId) {
        this.flowNextNodeId = flowNextNodeId;
    }

    public String getFlowPreNodeId() {
        return flowPreNodeId;
    }

    public void setFlowPreNodeId(String flowPreNodeId) {
        this.flowPreNodeId = flowPreNodeId;
    }

    public Integer getFlowNodeType() {
        return flowNodeType;
    }

    public void setFlowNodeType(Integer flowNodeType) {
        this.flowNodeType = flowNodeType;
    }

    public Integer getFlowNextNodeType() {
        return flowNextNodeType;
    }

    public void setFlowNextNodeType(Integer flowNextNodeType) {
        this.flowNextNodeType = flowNextNodeType;
    }

    public Integer getActionUser() {
        return actionUser;
    }

    public void setActionUser(Integer actionUser) {
        this.actionUser = actionUser;
    }

    public LocalDateTime getStartTime() {
        return startTime;
    }

    /**
     * No check ties startTime to finishTime, so a finish earlier than the start is stored as
     * given.
     */
    public void setStartTime(LocalDateTime startTime) {
        this.startTime = startTime;
    }

    public LocalDateTime getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(LocalDateTime finishTime) {
        this.finishTime = finishTime;
    }

    public Integer getApprovalType() {
        return approvalType;
    }

    public void setApprovalType(Integer approvalType) {
        this.approvalType = approvalType;
    }

    public Integer getTodoUserNum() {
        return todoUserNum;
    }

    public void setTodoUserNum(Integer todoUserNum) {
        this.todoUserNum = todoUserNum;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<FlowInstanceAttachmentsVo> getAttachments() {
        return attachments;
    }

    /**
     * Setters store, and getters return, the caller's list itself rather than a copy. Adding to a
     * list obtained from a getter therefore changes this object.
     */
    public void setAttachments(List<FlowInstanceAttachmentsVo> attachments) {
        this.attachments = attachments;
    }

    public List<UserVo> getApprovalUsers() {
        return approvalUsers;
    }

    public void setApprovalUsers(List<UserVo> approvalUsers) {
        this.approvalUsers = approvalUsers;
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

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public String getActionUserName() {
        return actionUserName;
    }

    public void setActionUserName(String actionUserName) {
        this.actionUserName = actionUserName;
    }

    public Integer getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(Integer approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public Boolean getAutoApproval() {
        return autoApproval;
    }

    public void setAutoApproval(Boolean autoApproval) {
        this.autoApproval = autoApproval;
    }

    public List<UserVo> getAppointActionUsers() {
        return appointActionUsers;
    }

    public void setAppointActionUsers(List<UserVo> appointActionUsers) {
        this.appointActionUsers = appointActionUsers;
    }

    public Integer getUserSort() {
        return userSort;
    }

    public void setUserSort(Integer userSort) {
        this.userSort = userSort;
    }

    public LocalDateTime getReadTime() {
        return readTime;
    }

    public void setReadTime(LocalDateTime readTime) {
        this.readTime = readTime;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    /**
     * The parameter is named read, so the field is assigned without this and no shadowing occurs.
     */
    public void setIsRead(Boolean read) {
        isRead = read;
    }

    public Integer getAppointRangeType() {
        return appointRangeType;
    }

    public void setAppointRangeType(Integer appointRangeType) {
        this.appointRangeType = appointRangeType;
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

    public String getFormUserKey() {
        return formUserKey;
    }

    public void setFormUserKey(String formUserKey) {
        this.formUserKey = formUserKey;
    }

    public List<FlowInstanceActionVo> getFormActions() {
        return formActions;
    }

    /**
     * Each nested action has this same type and may hold its own formActions, so serializing walks
     * the whole tree. A list that contains this object or one of its ancestors would make Jackson
     * recurse until it fails.
     */
    public void setFormActions(List<FlowInstanceActionVo> formActions) {
        this.formActions = formActions;
    }

    public Integer getSuperiorNum() {
        return superiorNum;
    }

    public void setSuperiorNum(Integer superiorNum) {
        this.superiorNum = superiorNum;
    }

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

    public List<UserVo> getAssignActionUsers() {
        return assignActionUsers;
    }

    public void setAssignActionUsers(List<UserVo> assignActionUsers) {
        this.assignActionUsers = assignActionUsers;
    }

    public Integer getAssignApprovalType() {
        return assignApprovalType;
    }

    public void setAssignApprovalType(Integer assignApprovalType) {
        this.assignApprovalType = assignApprovalType;
    }

    /**
     * The seconds are held in an int, so computing limitSeconds * 1000 in int arithmetic overflows
     * above 2,147,483 seconds, about 24.8 days. Widen the value to long before converting to
     * milliseconds.
     */
    public Integer getLimitSeconds() {
        return limitSeconds;
    }

    public void setLimitSeconds(Integer limitSeconds) {
        this.limitSeconds = limitSeconds;
    }

    public Boolean getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(Boolean timeLimit) {
        this.timeLimit = timeLimit;
    }

    /**
     * The sourceId and sourceNodeId fields are set separately, and nothing here checks that the id
     * belongs to that node.
     */
    public Integer getSourceId() {
        return sourceId;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceNodeId() {
        return sourceNodeId;
    }

    public void setSourceNodeId(String sourceNodeId) {
        this.sourceNodeId = sourceNodeId;
    }

    public String getFormData() {
        return formData;
    }

    public void setFormData(String formData) {
        this.formData = formData;
    }

    public Integer getDepId() {
        return depId;
    }

    public void setDepId(Integer depId) {
        this.depId = depId;
    }

    public String getEditId() {
        return editId;
    }

    public void setEditId(String editId) {
        this.editId = editId;
    }

    public List<UserVo> getFormUsers() {
        return formUsers;
    }

    public void setFormUsers(List<UserVo> formUsers) {
        this.formUsers = formUsers;
    }

    public List<ModifyUserVo> getModifyUserVos() {
        return modifyUserVos;
    }

    public void setModifyUserVos(List<ModifyUserVo> modifyUserVos) {
        this.modifyUserVos = modifyUserVos;
    }

    /**
     * Unlike the other type codes this one is a String, so compare it with "0" as text, not with
     * the number 0.
     */
    public String getModifyType() {
        return modifyType;
    }

    public void setModifyType(String modifyType) {
        this.modifyType = modifyType;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public Integer getApprovalUserEmptyStrategy() {
        return approvalUserEmptyStrategy;
    }

    /**
     * Stored apart from approvalStrategy, so setting one leaves the other unchanged.
     */
    public void setApprovalUserEmptyStrategy(Integer approvalUserEmptyStrategy) {
        this.approvalUserEmptyStrategy = approvalUserEmptyStrategy;
    }
}
