/*
 * Holds one comment and one approval status that apply to every entry of a map from an approver id
 * to a list of user ids. The fields are plain properties with getters and setters and no checks.
 */
package com.teldatro.flow.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MultiApprovalRequest implements Serializable {
    private String comment;
    private Integer approvalStatus;
    /**
     * key -> 审批人,value -> 转交人(被转交的人)
     */
    private Map<Integer, List<Integer>> multiApprovalMap;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(Integer approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public Map<Integer, List<Integer>> getMultiApprovalMap() {
        return multiApprovalMap;
    }

    /**
     * Stores the caller's map itself, so later changes to that map show through the getter.
     */
    public void setMultiApprovalMap(Map<Integer, List<Integer>> multiApprovalMap) {
        this.multiApprovalMap = multiApprovalMap;
    }
}
