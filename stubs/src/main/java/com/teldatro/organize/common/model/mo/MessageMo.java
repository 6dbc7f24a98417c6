package com.teldatro.organize.common.model.mo;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls.
 * One in-app message to one user.
 */
public class MessageMo {

    private Integer targetUserId;

    private String content;

    private String createTime;

    private Integer status;

    private Integer enterpriseId;

    private String objectType;

    private String category;

    private Integer objectId;

    private String title;

    private Integer isTodoMessage;

    private Integer subId;

    private String details;

    private Integer isExecutor;

    private String jsonText;

    public Integer getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(Integer targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getIsTodoMessage() {
        return isTodoMessage;
    }

    public void setIsTodoMessage(Integer isTodoMessage) {
        this.isTodoMessage = isTodoMessage;
    }

    public Integer getSubId() {
        return subId;
    }

    public void setSubId(Integer subId) {
        this.subId = subId;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public Integer getIsExecutor() {
        return isExecutor;
    }

    public void setIsExecutor(Integer isExecutor) {
        this.isExecutor = isExecutor;
    }

    public String getJsonText() {
        return jsonText;
    }

    public void setJsonText(String jsonText) {
        this.jsonText = jsonText;
    }
}
