/*
 * Maps one row of flow_instance_action: one approval task that one user performs on one node of a
 * flow instance. It is tied to the instance by instanceId and to the flow by flowId. The previous,
 * current and next node ids let callers follow the route an instance took, and step separates the
 * rounds of one instance after resubmission. Many fields copy node settings onto the action, such
 * as approval type and strategy, return and add-sign rules, time limits and the empty-approver
 * strategy. Only previous and locale are not table columns. The class holds no logic, so callers
 * interpret every code.
 */
package com.teldatro.flow.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Locale;
import java.util.Map;

/**
 * <p>
 * 流程实例节点审批动作
 * </p>
 *
 */
@TableName("flow_instance_action")
public class FlowInstanceAction implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after recompiling, as long as field changes
     * remain compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until inserted. The database generates the key and MyBatis-Plus copies it back into the
     * object after the insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 实例id
     */
    private Integer instanceId;

    /**
     * 流程id
     */
    private Integer flowId;

    /**
     * 流程节点名称
     */
    private String flowNodeName;

    /**
     * 流程节点id
     */
    private String flowNodeId;

    /**
     * 流程节点type
     */
    private Integer flowNodeType;

    /**
     * 当前节点审批通过下一节点id, 如果是多分支选中其中一条
     */
    private String flowNextNodeId;

    /**
     * 当前节点审批通过下一节点类型, type 同上
     */
    private Integer flowNextNodeType;

    /**
     * 上一个节点id
     */
    private String flowPreNodeId;

    /**
     * 动作用户id
     */
    private Integer actionUser;

    /**
     * 动作用户姓名
     */
    private String actionUserName;

    /**
     * 动作开始时间
     */
    private LocalDateTime startTime;

    /**
     * 动作结束时间
     */
    private LocalDateTime finishTime;

    /**
     * V2: 关联流程中内置:j_approver_user <br>
     * 任务类型:
     * <ul>
     *     <li>1:单人审批</li>
     *     <li>2:抢先审批</li>
     *     <li>3:会签</li>
     * </ul>
     */
    private Integer approvalType;

    /**
     * 待办人数
     */
    private Integer todoUserNum;

    /**
     * 是否完成 0待实例状态 <br>
     * 10 已发送给用户做处理 <br>
     * <p>
     * 20 同意 <br>
     * 21 加签审批/转签审批 <br>
     * 23 系统自动审批 <br>
     * 25 不同意 <br>
     * 27 已读知悉 <br>
     * 29 无法审批自动驳回 <br>
     * <p>
     * 30 已经驳回 <br>
     * <p>
     * 40系统继续远行中<br>
     * 50 撤销<br>
     * 60 终止<br>
     * 70结束<br>
     */
    private Integer status;

    /**
     * 审批状态 0待实例状态， 10 已提交， 20自动同意<br>
     * <p>
     * 30驳回 <br>
     * 40 不同意 <br>
     * 50 撤销 <br>
     * 60终止, 70结束<br>
     * 80 加签审批<br>
     * 90 转签审批<br>
     * 100 自动审批 <br>
     * 110 已读知悉 <br>
     * 120 无法审批自动驳回
     */
    private Integer approvalStatus;

    /**
     * 流程审批意见
     */
    private String comment;

    /**
     * V2:关联流程中内置:j_approver_strategy<br>
     * 审批策略:
     * <p> 0 无审批策略 10 同意自动后续第一个相同节点自动审批 20 所有人同意 30 大多数同意 40 一人同意 50 一票否决</p>
     */
    private Integer approvalStrategy;

    /**
     * 在此实例下的流程步骤，重新提交时 该值加1
     */
    private Integer step;

    /**
     * 审批节点名称， 不存数据库
     */
    @TableField(exist = false)
    private Map<String, String> previous;

    /**
     * 国际化
     */
    @TableField(exist = false)
    private Locale locale;

    /**
     * V2: j_approver_user_sort<br>
     * 用户审批顺序
     */
    private Integer userSort;

    /**
     * 阅读时间
     */
    private LocalDateTime readTime;

    /**
     * 0：未读
     * 1：已读
     */
    private Boolean isRead;

    /**
     * V2: 关联审批节点id
     */
    private String approvalRelationNodeId;

    /**
     * 指定人范围 0:走全局企业配置<br>
     * 10:全局企业通讯录<br>
     * 20:上一节点通讯录 <br>
     * 30:申请通讯录<br>
     * 40: 本节点发起通讯录
     */
    private Integer appointRangeType;

    /**
     * V2:关联流程中内置:j_back_switch<br>
     * true为打开
     */
    private Boolean backSwitch;

    /**
     * V2:关联流程中内置:j_back_strategy<br>
     * 退回策略<br>
     * 10：退回上一节点<br>
     * 20：退回发起人<br>
     * 40：不允许退回
     */
    private Integer backType;

    /**
     * 退回指定节点id (已废弃)
     */
    private String backNodeId;

    /**
     * 转交开关 (废弃)
     */
    private Boolean forwardSwitch;

    /**
     * 转交策略 (废弃)
     */
    private Integer forwardType;

    /**
     * 转交指定节点id
     */
    private String forwardNodeId;

    /**
     * 事件类型
     * add:增加事件
     * update:修改事件
     * remove:删除事件
     */
    private Integer eventType;

    /**
     * 表单用户组件 form_user_key
     */
    private String formUserKey;

    /**
     * v2:关联流程中内置:j_allow_add_sign_switch<br>
     * 是否允许加签功能<br>
     * true为打开
     */
    private Boolean allowAddSign;

    /**
     * v2:关联流程中内置:j_add_sign<br>
     * 加签类型<br>
     * 10：向前加签<br>
     * 20：向后加签<br>
     * 40：不允许加签
     */
    private Integer addSignType;

    /**
     * 上级审批人关联几级上级
     */
    private Integer superiorNum;

    /**
     * 是否不间断审批
     * 用于jumpApply-将审批设置为继续审批
     */
    private Boolean continuous;

    /**
     * 时间 秒
     */
    private Integer limitSeconds;

    /**
     * 是否开启时间 用于自动审批 ，计算自动审批的剩余时间
     */
    private Boolean timeLimit;

    /**
     * 转交源用户id
     */
    private Integer sourceId;

    /**
     * 源节点id
     */
    private String sourceNodeId;

    /**
     * 是否加签 是:就不在走通用逻辑，继承上一个节点去处理
     */
    private Boolean added;

    /**
     * 被条件触发的审批节点<br>
     * true:该审批无需再次审批
     */
    private Boolean conditionTriggerNode;

    /**
     * 入参：审批人赋值为空时的策略<br>
     * 前台送过来的数据列表为空节点:<br>
     * 10: 默认，表单配就是表单配置，流程配置就是流程配置<br>
     * 20: 自动通过<br>
     * 30: 自动放弃
     */
    private Integer approvalUserEmptyStrategy;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Not unique, because step and the per-user fields let one instance own several actions, so
     * lookups by instance must expect a list.
     */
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


    public String getFlowNodeId() {
        return flowNodeId;
    }

    public void setFlowNodeId(String flowNodeId) {
        this.flowNodeId = flowNodeId;
    }

    /**
     * Where the node branches, this holds only the branch taken. Following it from action to
     * action therefore traces the path actually run rather than the whole flow design.
     */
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

    /**
     * Uses the same type codes as flowNodeType, so the two values can be compared directly.
     */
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

    /**
     * Uses a different code set from approvalStatus. A refusal is 25 here but 40 there, while a
     * rejection is 30 in both, so never copy one field into the other without mapping the codes.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Codes 80 to 120 exist only in this field. By their documented meaning, 80 and 90 correspond
     * to status 21, 100 to 23, 110 to 27 and 120 to 29.
     */
    public Integer getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(Integer approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Boxed like the other codes, so null means no value was copied from the node. That is not the
     * same as the documented 0, which means no strategy.
     */
    public Integer getApprovalStrategy() {
        return approvalStrategy;
    }

    public void setApprovalStrategy(Integer approvalStrategy) {
        this.approvalStrategy = approvalStrategy;
    }

    /**
     * Grows by one on each resubmission, so the actions of the current round are those with the
     * instance's highest step.
     */
    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public String getFlowNodeName() {
        return flowNodeName;
    }

    public void setFlowNodeName(String flowNodeName) {
        this.flowNodeName = flowNodeName;
    }

    public String getActionUserName() {
        return actionUserName;
    }

    public void setActionUserName(String actionUserName) {
        this.actionUserName = actionUserName;
    }

    /**
     * The bean does not enforce unique or continuous values, so code that sorts users by it should
     * handle equal or null entries.
     */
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

    /**
     * The getter name gives a JavaBean property called isRead. The value is null when never
     * written, so test it with Boolean.TRUE.equals rather than by unboxing.
     */
    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public String getApprovalRelationNodeId() {
        return approvalRelationNodeId;
    }

    public void setApprovalRelationNodeId(String approvalRelationNodeId) {
        this.approvalRelationNodeId = approvalRelationNodeId;
    }

    public Integer getAppointRangeType() {
        return appointRangeType;
    }

    public void setAppointRangeType(Integer appointRangeType) {
        this.appointRangeType = appointRangeType;
    }

    /**
     * Null when the node did not set it, and unboxing null throws. Read it together with backType,
     * whose code 40 forbids returns even if this switch is true.
     */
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

    public Boolean getAllowAddSign() {
        return allowAddSign;
    }

    public void setAllowAddSign(Boolean allowAddSign) {
        this.allowAddSign = allowAddSign;
    }

    /**
     * Code 40 forbids adding signers by itself, so both the allowAddSign switch and this type have
     * to permit it.
     */
    public Integer getAddSignType() {
        return addSignType;
    }

    public void setAddSignType(Integer addSignType) {
        this.addSignType = addSignType;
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

    /**
     * A duration in seconds, not a timestamp: a one-hour limit is stored as 3600. The timeLimit
     * flag marks whether the limit is switched on.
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

    public Boolean getAdded() {
        return added;
    }

    public void setAdded(Boolean added) {
        this.added = added;
    }

    public Boolean getConditionTriggerNode() {
        return conditionTriggerNode;
    }

    public void setConditionTriggerNode(Boolean conditionTriggerNode) {
        this.conditionTriggerNode = conditionTriggerNode;
    }

    /**
     * Not a column, so it is null on every loaded action. Set it in memory before any step that
     * needs the language setting.
     */
    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * Not a column either. The getter returns the stored map itself, so changes made through the
     * returned map are seen by this object, and the map is null after a load from the database.
     */
    public Map<String, String> getPrevious() {
        return previous;
    }

    public void setPrevious(Map<String, String> previous) {
        this.previous = previous;
    }

    /**
     * Null is not the documented default of 10, so code that reads this field must decide what
     * null means before choosing a strategy.
     */
    public Integer getApprovalUserEmptyStrategy() {
        return approvalUserEmptyStrategy;
    }

    public void setApprovalUserEmptyStrategy(Integer approvalUserEmptyStrategy) {
        this.approvalUserEmptyStrategy = approvalUserEmptyStrategy;
    }
}
