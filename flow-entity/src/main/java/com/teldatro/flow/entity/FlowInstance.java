/*
 * Maps one row of the flow_instance table to a bean. Each row is one document, drafted or
 * submitted, that runs through an approval flow, with its applicant, form version, enterprise,
 * department and timestamps. MyBatis-Plus stores each field in a column derived from its name,
 * except the two fields marked as not in the table, which exist only in memory. The class holds no
 * logic beyond accessors, so status changes, numbering and serial numbers are all set by its
 * callers. It is Serializable so that instances can be passed or stored in serialized form.
 */
package com.teldatro.flow.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.time.LocalDateTime;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * <p>
 * 流程实例
 * </p>
 *
 */
@TableName("flow_instance")
public class FlowInstance implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after recompiling, as long as field changes
     * remain compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null on a new object. The database generates the key on insert and MyBatis-Plus writes it
     * back into this field, so code that needs the new id must read it after the insert call.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 实例单号
     */
    private String no;

    /**
     * 单据标题
     */
    private String title;

    /**
     * 关联单据主键
     */
    private String bussinessKey;

    /**
     * 提交用户
     */
    private Integer applyUser;

    /**
     * 提交用户姓名
     */
    private String applyUserName;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 提交时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime applyTime;

    /**
     * 完成时间
     */
    private LocalDateTime finishTime;

    /**
     * 审批状态 0 保存草稿<br>
     * 10 审批中 <br>
     * 20 审批通过 <br>
     * 30 驳回 <br>
     * 40 不同意 <br>
     * 50 撤销<br>
     * 60 终止<br>
     * 70中止<br>
     * 80 提交
     */
    private Integer approvalStatus;

    /**
     * 流程编号
     */
    private String flowNo;

    /**
     * 流程Id
     */
    private Integer flowId;

    /**
     * 流程开始节点Id
     */
    private String startNodeId;

    /**
     * 表单Id
     */
    private Integer formId;

    /**
     * 表单版本, 保存单据时，取表单当前版本，快照保存
     */
    private String formVersion;

    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 部门id
     */
    private Integer depId;

    /**
     * 业务关联单据id
     */
    private String relationNo;

    /**
     * 驳回阅读时间
     */
    private LocalDateTime rejectedReadTime;

    /**
     * 驳回是否已阅
     */
    private Boolean rejectedIsRead;

    /**
     * 备注
     */
    private String remark;

    /**
     * 同一条流程的流水号
     */
    private Integer serialNum;

    /**
     * 任务id
     */
    private Integer taskId;

    /**
     * 分类
     */
    private String category;

    /**
     * 动态业务类型
     * 任务review:1
     */
    private String objectType;

    /**
     * 是否动态流程
     */
    private Boolean dynamic;


    /**
     * 提交用户所做动作id
     */
    @TableField(exist = false)
    private String currentUserNodeId;

    /**
     * 旧申请人id 在流程重新提交时使用
     */
    @TableField(exist = false)
    private Integer oldApplyUserId;

    /**
     * 催办类型 待审批、已审批、全部
     */
    private Integer urgeType;

    /**
     * 流程扩展内容
     */
    private String extraInfo;

    /**
     * Kept as a String although the documented value looks numeric, so compare against the text
     * form, such as "1" for a review task, never against an Integer.
     */
    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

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

    public String getBussinessKey() {
        return bussinessKey;
    }

    public void setBussinessKey(String bussinessKey) {
        this.bussinessKey = bussinessKey;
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

    /**
     * Only this time field carries the yyyy-MM-dd HH:mm:ss pattern. Jackson writes and reads it in
     * that form, and Spring binds request parameters with it. The other LocalDateTime fields have
     * no such annotation and follow the mapper's default format.
     */
    public LocalDateTime getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(LocalDateTime applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * Boxed, so null means the status was never set. Compare with equals rather than ==, because
     * == compares references on Integer objects.
     */
    public Integer getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(Integer approvalStatus) {
        this.approvalStatus = approvalStatus;
    }


    public Integer getFlowId() {
        return flowId;
    }

    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    public String getStartNodeId() {
        return startNodeId;
    }

    public void setStartNodeId(String startNodeId) {
        this.startNodeId = startNodeId;
    }

    public Integer getFormId() {
        return formId;
    }

    public void setFormId(Integer formId) {
        this.formId = formId;
    }

    /**
     * A copy of the form version taken at save time. This bean never refreshes it, so it can
     * differ from the form's current version.
     */
    public String getFormVersion() {
        return formVersion;
    }

    public void setFormVersion(String formVersion) {
        this.formVersion = formVersion;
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

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public LocalDateTime getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(LocalDateTime finishTime) {
        this.finishTime = finishTime;
    }

    public String getFlowNo() {
        return flowNo;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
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

    /**
     * Rows where the flag was never written load as null, so a test like Boolean.TRUE.equals(...)
     * avoids a NullPointerException from unboxing.
     */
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

    public Integer getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(Integer serialNum) {
        this.serialNum = serialNum;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * May be null when unset, and unboxing it directly throws NullPointerException, so test it in
     * a null-safe way.
     */
    public Boolean getDynamic() {
        return dynamic;
    }

    public void setDynamic(Boolean dynamic) {
        this.dynamic = dynamic;
    }

    /**
     * Not a column, so MyBatis-Plus neither selects nor saves it. It is null on every loaded
     * instance and only holds a value that code sets on the object in memory.
     */
    public String getCurrentUserNodeId() {
        return currentUserNodeId;
    }

    public void setCurrentUserNodeId(String currentUserNodeId) {
        this.currentUserNodeId = currentUserNodeId;
    }

    /**
     * Also not a column. A value set here is lost once the object is reloaded from the database,
     * so it must be read from the same object it was set on.
     */
    public Integer getOldApplyUserId() {
        return oldApplyUserId;
    }

    public void setOldApplyUserId(Integer oldApplyUserId) {
        this.oldApplyUserId = oldApplyUserId;
    }

    /**
     * Unlike the two in-memory fields, this one is persisted, so a value set here is stored with
     * the instance by the next insert or update that includes it.
     */
    public Integer getUrgeType() {
        return urgeType;
    }

    public void setUrgeType(Integer urgeType) {
        this.urgeType = urgeType;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

}
