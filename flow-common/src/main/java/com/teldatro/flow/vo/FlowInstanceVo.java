/*
 * Carries one flow instance, or a query over instances, as a plain bean: identity, business key,
 * applicant and timestamps, form data, action records, current node and approvers, read, reject,
 * urge and permission flags, and list-query inputs such as keyword, time ranges and sort order.
 * Nearly every accessor reads or writes a single field. The exception is the business key, held in
 * two fields that setBusinessKey writes together and that getBusinessKey resolves with the older
 * spelling first. Response timestamps carry a Jackson text pattern, query time bounds carry a
 * Spring binding pattern, and several fields start with defaults that an explicit null overwrites.
 */
package com.teldatro.flow.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * Extends BaseVo, so instances also carry whatever that class declares in addition to the fields
 * below.
 */
public class FlowInstanceVo extends BaseVo {

    private Integer id;

    private String no;

    private String title;

    /**
     * Marked deprecated but still read first by getBusinessKey, so removing it changes what that
     * getter returns for any object filled through setBussinessKey.
     */
    @Deprecated
    private String bussinessKey;

    /**
     * Written together with bussinessKey by setBusinessKey, so after that call both fields hold
     * the same value.
     */
    private String businessKey;

    private Integer applyUser;

    private String applyUserName;

    /**
     * Jackson writes and reads this as text in the yyyy-MM-dd HH:mm:ss pattern with no zone or
     * fraction, so any sub-second part is dropped in JSON output.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;

    /**
     * Same text pattern as createTime, applied to both serialization and deserialization.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime applyTime;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime finishTime;

    private Integer approvalStatus;

    private Integer status;

    private Integer formId;

    private String formVersion;

    private Integer flowId;

    private String flowNo;

    private Integer enterpriseId;

    private Integer depId;

    /**
     * Flat list of action records; stepActions and preActions are separate fields, and nothing in
     * this class derives one from another or keeps them in step.
     */
    private List<FlowInstanceActionVo> actions;

    /**
     * Groups action lists under an Integer key; it is set independently of actions, so the two can
     * disagree if callers fill only one.
     */
    private Map<Integer, List<FlowInstanceActionVo>> stepActions;

    private Integer currentStep;

    /**
     * Role ids, department ids and tags are lists, but userPostIds holds a single Integer;
     * department ids are Strings while the others are Integers.
     */
    private List<Integer> userRoleIds;

    private List<String> userDeptIds;

    private List<Integer> userTags;

    private Integer userPostIds;

    /**
     * Form content kept as one String; this class never parses or validates it.
     */
    private String formData;

    private Integer userId;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startCreateTime;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endCreateTime;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startApplyTime;

    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endApplyTime;

    /**
     * Approver names are one String while approver ids are a list; nothing here keeps the two
     * consistent.
     */
    private String currentApprovalUserNames;

    private List<Integer> currentApprovalUserIds;

    /**
     * 当前抄送人ids
     */
    private List<Integer> currentCCUserIds;

    private Integer currentApprovalType;

    private Integer currentNodeType;

    private String applyUserRoleNames;

    private Boolean isRead;

    private String flowNodeId;

    private String startNodeId;

    private String startNodeName;

    private String relationNo;

    private LocalDateTime rejectedReadTime;

    private Boolean rejectedIsRead;

    private String remark;

    private List<FlowInstanceActionVo> preActions;

    private Integer newFlowId;

    private Boolean allowAddSign;

    private Boolean allowTransferSign;

    private Integer activeStep;

    private String rejectedRemark;

    //查询出来的待办或抄送表taskId
    private Integer taskId;

    private Boolean canCancelFinished;

    private Boolean canBeModified;

    private String category;

    private String objectType;

    /**
     * dynamic starts null while dynamicEnd starts FALSE, so a fresh object reports null for the
     * first and false for the second.
     */
    private Boolean dynamic;

    private Boolean dynamicEnd = Boolean.FALSE;

    //查询出来的待办用户所在的节点id
    private String currentUserNodeId;

    private Integer currentUserNodeType;

    private String editId;

    /**
     * 搜索关键字
     */
    private String keyword;

    /**
     * 关键字搜索类型: 0-全部, 1-名称, 2-状态, 3-审批人
     */
    private Integer keywordType = 0;

    /**
     * Starts as TRUE; a JSON body or bound request that omits the field keeps TRUE, but an
     * explicit null passed to the setter replaces it.
     */
    private Boolean openComment = Boolean.TRUE;

    private Integer commentRequiredType;

    private Integer count;

    private LocalDate day;

    /**
     * 附件操作标志位,0无操作附件相关
     * 1 更新附件类型日志 2:新增附件日志 3:删除附件日志 4:下载附件 5:审批意见附件
     */
    private Integer attachFlag = 0;

    private String operateType;

    /**
     * urge, urgeType and canUrge have no initial values and stay null until set.
     */
    private Boolean urge;

    private Integer urgeType;

    private Boolean canUrge;

    /**
     * 附加消息
     */
    private String extraInfo;

    private Integer cancelUser;

    /**
     * 修改时显示已经修改前后字段
     */
    private List<ModifyInstanceActionLogVo> modifyData;

    private Integer isUpdate;

    /*
    1-待办任务
    2-抄送
    3-我申请的
    4-我审批的
    5-全部流程
     */
    private Integer orderColumn = 1;

    /*
        1-升序
        2-降序
     */
    private Integer orderType = 2;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns only the old field, so it can differ from getBusinessKey: after setBusinessKey("A")
     * then setBussinessKey(null), this returns null while getBusinessKey returns "A".
     */
    public String getBussinessKey() {
        return bussinessKey;
    }

    /**
     * Writes only the old field; because getBusinessKey reads it first, setBusinessKey("A")
     * followed by setBussinessKey("B") makes getBusinessKey return "B".
     */
    public void setBussinessKey(String bussinessKey) {
        this.bussinessKey = bussinessKey;
    }

    /**
     * Resolves the key from both fields: the deprecated one wins whenever it is non-null,
     * otherwise businessKey is returned, which may itself be null.
     */
    public String getBusinessKey() {
        if (bussinessKey != null){
            return bussinessKey;
        }
        return businessKey;
    }

    /**
     * Writes both fields so that both getters agree; setBusinessKey(null) clears both, and
     * getBusinessKey then returns null.
     */
    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
        // Because this also overwrites bussinessKey, a JSON body carrying both properties ends
        // with whichever setter runs last.
        this.bussinessKey = businessKey;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public Integer getApplyUser() {
        return applyUser;
    }

    public void setApplyUser(Integer applyUser) {
        this.applyUser = applyUser;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    public LocalDateTime getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(LocalDateTime applyTime) {
        this.applyTime = applyTime;
    }

    public LocalDateTime getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(LocalDateTime finishTime) {
        this.finishTime = finishTime;
    }

    public Integer getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(Integer approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getFormId() {
        return formId;
    }

    public void setFormId(Integer formId) {
        this.formId = formId;
    }

    public String getFormVersion() {
        return formVersion;
    }

    public void setFormVersion(String formVersion) {
        this.formVersion = formVersion;
    }

    public Integer getFlowId() {
        return flowId;
    }

    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    public Integer getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public Integer getDepId() {
        return depId;
    }

    public void setDepId(Integer depId) {
        this.depId = depId;
    }

    public List<FlowInstanceActionVo> getActions() {
        return actions;
    }

    public void setActions(List<FlowInstanceActionVo> actions) {
        this.actions = actions;
    }

    public Map<Integer, List<FlowInstanceActionVo>> getStepActions() {
        return stepActions;
    }

    public void setStepActions(Map<Integer, List<FlowInstanceActionVo>> stepActions) {
        this.stepActions = stepActions;
    }

    public Integer getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(Integer currentStep) {
        this.currentStep = currentStep;
    }

    public List<Integer> getUserRoleIds() {
        return userRoleIds;
    }

    public void setUserRoleIds(List<Integer> userRoleIds) {
        this.userRoleIds = userRoleIds;
    }

    public String getFormData() {
        return formData;
    }

    public void setFormData(String formData) {
        this.formData = formData;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public LocalDateTime getStartCreateTime() {
        return startCreateTime;
    }

    public void setStartCreateTime(LocalDateTime startCreateTime) {
        this.startCreateTime = startCreateTime;
    }

    public LocalDateTime getEndCreateTime() {
        return endCreateTime;
    }

    public void setEndCreateTime(LocalDateTime endCreateTime) {
        this.endCreateTime = endCreateTime;
    }

    public LocalDateTime getStartApplyTime() {
        return startApplyTime;
    }

    public void setStartApplyTime(LocalDateTime startApplyTime) {
        this.startApplyTime = startApplyTime;
    }

    public LocalDateTime getEndApplyTime() {
        return endApplyTime;
    }

    public void setEndApplyTime(LocalDateTime endApplyTime) {
        this.endApplyTime = endApplyTime;
    }

    public String getCurrentApprovalUserNames() {
        return currentApprovalUserNames;
    }

    public void setCurrentApprovalUserNames(String currentApprovalUserNames) {
        this.currentApprovalUserNames = currentApprovalUserNames;
    }

    public List<Integer> getCurrentApprovalUserIds() {
        return currentApprovalUserIds;
    }

    public void setCurrentApprovalUserIds(List<Integer> currentApprovalUserIds) {
        this.currentApprovalUserIds = currentApprovalUserIds;
    }

    public List<Integer> getCurrentCCUserIds() {
        return currentCCUserIds;
    }

    public void setCurrentCCUserIds(List<Integer> currentCCUserIds) {
        this.currentCCUserIds = currentCCUserIds;
    }

    /**
     * Named getIsRead, so bean-based mappers such as Jackson expose the property as isRead.
     */
    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public String getApplyUserRoleNames() {
        return applyUserRoleNames;
    }

    public void setApplyUserRoleNames(String applyUserRoleNames) {
        this.applyUserRoleNames = applyUserRoleNames;
    }

    public String getFlowNodeId() {
        return flowNodeId;
    }

    public void setFlowNodeId(String flowNodeId) {
        this.flowNodeId = flowNodeId;
    }

    public String getFlowNo() {
        return flowNo;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }

    public String getStartNodeId() {
        return startNodeId;
    }

    public void setStartNodeId(String startNodeId) {
        this.startNodeId = startNodeId;
    }

    public String getRelationNo() {
        return relationNo;
    }

    public void setRelationNo(String relationNo) {
        this.relationNo = relationNo;
    }

    public LocalDateTime getRejectedReadTime() {
        return rejectedReadTime;
    }

    public void setRejectedReadTime(LocalDateTime rejectedReadTime) {
        this.rejectedReadTime = rejectedReadTime;
    }

    public Boolean getRejectedIsRead() {
        return rejectedIsRead;
    }

    public void setRejectedIsRead(Boolean rejectedIsRead) {
        this.rejectedIsRead = rejectedIsRead;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<FlowInstanceActionVo> getPreActions() {
        return preActions;
    }

    public void setPreActions(List<FlowInstanceActionVo> preActions) {
        this.preActions = preActions;
    }

    public Integer getNewFlowId() {
        return newFlowId;
    }

    public void setNewFlowId(Integer newFlowId) {
        this.newFlowId = newFlowId;
    }

    public Boolean getAllowAddSign() {
        return allowAddSign;
    }

    public void setAllowAddSign(Boolean allowAddSign) {
        this.allowAddSign = allowAddSign;
    }

    public Boolean getAllowTransferSign() {
        return allowTransferSign;
    }

    public void setAllowTransferSign(Boolean allowTransferSign) {
        this.allowTransferSign = allowTransferSign;
    }

    public Integer getActiveStep() {
        return activeStep;
    }

    public void setActiveStep(Integer activeStep) {
        this.activeStep = activeStep;
    }

    public String getRejectedRemark() {
        return rejectedRemark;
    }

    public void setRejectedRemark(String rejectedRemark) {
        this.rejectedRemark = rejectedRemark;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public Boolean getCanCancelFinished() {
        return canCancelFinished;
    }

    public void setCanCancelFinished(Boolean canCancelFinished) {
        this.canCancelFinished = canCancelFinished;
    }

    public Boolean getCanBeModified() {
        return canBeModified;
    }

    public void setCanBeModified(Boolean canBeModified) {
        this.canBeModified = canBeModified;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Boolean getDynamic() {
        return dynamic;
    }

    public void setDynamic(Boolean dynamic) {
        this.dynamic = dynamic;
    }

    public String getCurrentUserNodeId() {
        return currentUserNodeId;
    }

    public void setCurrentUserNodeId(String currentUserNodeId) {
        this.currentUserNodeId = currentUserNodeId;
    }

    public Integer getCurrentApprovalType() {
        return currentApprovalType;
    }

    public void setCurrentApprovalType(Integer currentApprovalType) {
        this.currentApprovalType = currentApprovalType;
    }

    public Integer getCurrentNodeType() {
        return currentNodeType;
    }

    public void setCurrentNodeType(Integer currentNodeType) {
        this.currentNodeType = currentNodeType;
    }

    public Integer getCurrentUserNodeType() {
        return currentUserNodeType;
    }

    public void setCurrentUserNodeType(Integer currentUserNodeType) {
        this.currentUserNodeType = currentUserNodeType;
    }

    public String getEditId() {
        return editId;
    }

    public void setEditId(String editId) {
        this.editId = editId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Boolean getOpenComment() {
        return openComment;
    }

    public void setOpenComment(Boolean openComment) {
        this.openComment = openComment;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public LocalDate getDay() {
        return day;
    }

    public void setDay(LocalDate day) {
        this.day = day;
    }

    /**
     * Starts at 0, which the field comment lists as searching all fields; passing null here
     * removes that default.
     */
    public Integer getKeywordType() {
        return keywordType;
    }

    public void setKeywordType(Integer keywordType) {
        this.keywordType = keywordType;
    }

    /**
     * Starts at 0, which the field comment lists as no attachment operation; callers set one of
     * the listed codes to mark an attachment action.
     */
    public Integer getAttachFlag() {
        return attachFlag;
    }

    public void setAttachFlag(Integer attachFlag) {
        this.attachFlag = attachFlag;
    }

    public Boolean getDynamicEnd() {
        return dynamicEnd;
    }

    public void setDynamicEnd(Boolean dynamicEnd) {
        this.dynamicEnd = dynamicEnd;
    }

    public List<ModifyInstanceActionLogVo> getModifyData() {
        return modifyData;
    }

    public void setModifyData(List<ModifyInstanceActionLogVo> modifyData) {
        this.modifyData = modifyData;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public List<String> getUserDeptIds() {
        return userDeptIds;
    }

    public void setUserDeptIds(List<String> userDeptIds) {
        this.userDeptIds = userDeptIds;
    }

    public Integer getUrgeType() {
        return urgeType;
    }

    public void setUrgeType(Integer urgeType) {
        this.urgeType = urgeType;
    }

    public Boolean getUrge() {
        return urge;
    }

    public void setUrge(Boolean urge) {
        this.urge = urge;
    }

    public String getStartNodeName() {
        return startNodeName;
    }

    public void setStartNodeName(String startNodeName) {
        this.startNodeName = startNodeName;
    }

    public Integer getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(Integer isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * Starts at 1, pending tasks per the field comment, and orderType starts at 2, descending, so
     * an untouched object asks for pending tasks in descending order.
     */
    public Integer getOrderColumn() {
        return orderColumn;
    }

    public void setOrderColumn(Integer orderColumn) {
        this.orderColumn = orderColumn;
    }

    /**
     * Only the values 1 and 2 are listed in the field comment; the setter stores any Integer,
     * including null, without checking.
     */
    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public List<Integer> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<Integer> userTags) {
        this.userTags = userTags;
    }

    public Integer getUserPostIds() {
        return userPostIds;
    }

    public void setUserPostIds(Integer userPostIds) {
        this.userPostIds = userPostIds;
    }

    public Integer getCommentRequiredType() {
        return commentRequiredType;
    }

    public void setCommentRequiredType(Integer commentRequiredType) {
        this.commentRequiredType = commentRequiredType;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public Integer getCancelUser() {
        return cancelUser;
    }

    public void setCancelUser(Integer cancelUser) {
        this.cancelUser = cancelUser;
    }

    /**
     * Returns null until set, since canUrge has no initial value; callers that unbox it to boolean
     * must check for null first.
     */
    public Boolean getCanUrge() {
        return canUrge;
    }

    public void setCanUrge(Boolean canUrge) {
        this.canUrge = canUrge;
    }
}
