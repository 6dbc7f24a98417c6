/*
 * Bundles a list of FlowInstanceVo with the flowId, formId, formVersion and enterpriseId they
 * share, as a plain Serializable holder whose setters store what they are given.
 */
package com.teldatro.flow.vo;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 待办实例柜
 * @package: com.teldatro.flow.vo
 */
public class FlowTaskVo implements Serializable {

    private Integer flowId;

    /**
     * formVersion is a String while the ids beside it are Integers, so ordering versions with
     * compareTo is lexical: "10" sorts before "9".
     */
    private String formVersion;

    private Integer formId;

    private Integer enterpriseId;

    /**
     * instanceVos is null until set, and getInstanceVos returns the stored list itself, so changes
     * through it reach this object.
     */
    private List<FlowInstanceVo> instanceVos;

    public Integer getFlowId() {
        return flowId;
    }

    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    public String getFormVersion() {
        return formVersion;
    }

    public void setFormVersion(String formVersion) {
        this.formVersion = formVersion;
    }

    public Integer getFormId() {
        return formId;
    }

    public void setFormId(Integer formId) {
        this.formId = formId;
    }

    public Integer getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public List<FlowInstanceVo> getInstanceVos() {
        return instanceVos;
    }

    public void setInstanceVos(List<FlowInstanceVo> instanceVos) {
        this.instanceVos = instanceVos;
    }
}
