/*
 * Holds the fields of one message as a mutable bean, filled either by the nine-argument
 * constructor or by the no-argument constructor followed by setters.
 */
package com.teldatro.flow.vo;

/**
 * Unlike the Serializable holders beside it, this class does not implement Serializable, so
 * ObjectOutputStream rejects an instance with NotSerializableException.
 */
public class McMsgBody {

    private String title;

    private String content;

    private String objectType;

    private String categoryType;

    private Long objectId;

    private Long subId;

    private String jumpUrl;

    /**
     * mcHidden is a primitive boolean, so it is false after the no-argument constructor and can
     * never be null; its getter is isMcHidden, giving the bean property mcHidden.
     */
    private boolean mcHidden;

    /**
     * jsonData is kept as a raw String; nothing here parses or validates it.
     */
    private String jsonData;

    public McMsgBody(){}

    /**
     * Arguments are positional: six are Strings and objectId and subId are both Long, so swapping
     * two of the same type still compiles and silently stores values in the wrong fields.
     */
    public McMsgBody(String title, String content, String objectType, String categoryType, Long objectId, Long subId, String jumpUrl, boolean mcHidden, String jsonData) {
        this.title = title;
        this.content = content;
        this.objectType = objectType;
        this.categoryType = categoryType;
        this.objectId = objectId;
        this.subId = subId;
        this.jumpUrl = jumpUrl;
        this.mcHidden = mcHidden;
        this.jsonData = jsonData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public Long getSubId() {
        return subId;
    }

    public void setSubId(Long subId) {
        this.subId = subId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public boolean isMcHidden() {
        return mcHidden;
    }

    public void setMcHidden(boolean mcHidden) {
        this.mcHidden = mcHidden;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
