/*
 * Carries the data needed to start a flow instance: who applies and when, which form and form
 * version with its data, the flow, the enterprise, the category and extra message parameters.
 * Instances are meant to be assembled through the nested Builder. Its build call passes the
 * builder to the private constructor, which copies every value and rejects a missing applyUser,
 * formId, enterpriseId or category. The public no-argument constructor skips those checks and
 * leaves every field null except locale. The class has only getters, so values set at construction
 * can't be changed through its own methods.
 */
package com.teldatro.flow.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Locale;
import java.util.Objects;

import org.springframework.format.annotation.DateTimeFormat;

public class ApplyInstanceRequest implements Serializable {

    private String title;

    private String businessKey;

    private Integer applyUser;

    /**
     * The same pattern governs Jackson's JSON text and Spring's binding of request parameters, so
     * both annotations must change together. The pattern has no fractional seconds, so a time of
     * 09:15:30.250 is written as 09:15:30.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime applyTime;

    private Integer formId;

    private String formVersion;

    private String formData;

    private Integer flowId;

    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 业务应用需要传的参数,自己放模块点击返回的时候模块需要返回的业务id
     */
    private String remark;

    private String category;

    /**
     * 拓展信息
     */
    private String extraInfo;

    /**
     * 消息模板需要的参数
     */
    private String msgParam;

    /**
     * This default matters only for the no-argument constructor, because the builder constructor
     * overwrites it with the builder's own locale, which has the same default.
     */
    private Locale locale = Locale.SIMPLIFIED_CHINESE;

    private ApplyInstanceRequest(Builder builder) {
        this.title = builder.title;
        this.businessKey = builder.businessKey;
        // The four required values are checked in this order. A builder missing both applyUser and
        // category therefore fails here with the apply-user message and never reports the
        // category.
        this.applyUser = Objects.requireNonNull(builder.applyUser, "Apply user cannot be null");
        this.applyTime = builder.applyTime;
        this.formId = Objects.requireNonNull(builder.formId, "Form ID cannot be null");
        this.formVersion = builder.formVersion;
        this.formData = builder.formData;
        this.flowId = builder.flowId;
        this.enterpriseId = Objects.requireNonNull(builder.enterpriseId, "Enterprise ID cannot be null");
        this.remark = builder.remark;
        this.category = Objects.requireNonNull(builder.category, "Category cannot be null");
        this.extraInfo = builder.extraInfo;
        this.msgParam = builder.msgParam;
        // Copied without a null check, so calling locale(null) on the builder yields a request
        // whose locale is null rather than the default.
        this.locale = builder.locale;
    }

    /**
     * Leaves the required fields null, and nothing in this class validates an instance created
     * this way.
     */
    public ApplyInstanceRequest() {
    }

    public String getTitle() {
        return title;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public Integer getApplyUser() {
        return applyUser;
    }

    public LocalDateTime getApplyTime() {
        return applyTime;
    }

    public Integer getFormId() {
        return formId;
    }

    public String getFormVersion() {
        return formVersion;
    }

    public String getFormData() {
        return formData;
    }

    public Integer getFlowId() {
        return flowId;
    }

    public Integer getEnterpriseId() {
        return enterpriseId;
    }

    public String getRemark() {
        return remark;
    }

    public String getCategory() {
        return category;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getMsgParam() {
        return msgParam;
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * Collects values through chained calls that each return the same builder. Nothing is checked
     * until build, and the builder can be reused, with each build creating a new request from its
     * current values.
     */
    public static class Builder {
        private String title;

        private String businessKey;

        private Integer applyUser;

        private LocalDateTime applyTime;

        private Integer formId;

        private String formVersion;

        private String formData;

        private Integer flowId;

        /**
         * 企业id
         */
        private Integer enterpriseId;

        /**
         * 业务应用需要传的参数,自己放模块点击返回的时候模块需要返回的业务id
         */
        private String remark;

        /**
         * 类型: 0-自己的审批 1-待办 2-抄送 3-已审批
         */
        private String category;

        /**
         * 拓展信息
         */
        private String extraInfo;

        /**
         * 消息模板需要的参数 用||(不常见的分割符) 组合格式1:{param1}||{param2}||{param3} 格式2:{param1}:{param2} 格式3:{type}:{...}
         */
        private String msgParam;

        /**
         * 用户语言环境
         */
        private Locale locale = Locale.SIMPLIFIED_CHINESE;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder businessKey(String businessKey) {
            this.businessKey = businessKey;
            return this;
        }

        public Builder applyUser(Integer applyUser) {
            this.applyUser = applyUser;
            return this;
        }

        public Builder applyTime(LocalDateTime applyTime) {
            this.applyTime = applyTime;
            return this;
        }

        public Builder formId(Integer formId) {
            this.formId = formId;
            return this;
        }

        public Builder formVersion(String formVersion) {
            this.formVersion = formVersion;
            return this;
        }

        public Builder formData(String formData) {
            this.formData = formData;
            return this;
        }

        public Builder flowId(Integer flowId) {
            this.flowId = flowId;
            return this;
        }

        public Builder enterpriseId(Integer enterpriseId) {
            this.enterpriseId = enterpriseId;
            return this;
        }

        public Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder category(String category) {
            this.category = category;
            return this;
        }

        public Builder extraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public Builder msgParam(String msgParam) {
            this.msgParam = msgParam;
            return this;
        }

        public Builder locale(Locale locale) {
            this.locale = locale;
            return this;
        }

        /**
         * Throws NullPointerException with the matching message when applyUser, formId,
         * enterpriseId or category was never set or was set to null.
         */
        public ApplyInstanceRequest build() {
            return new ApplyInstanceRequest(this);
        }
    }
}
