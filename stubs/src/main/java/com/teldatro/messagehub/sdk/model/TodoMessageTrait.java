package com.teldatro.messagehub.sdk.model;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Stand-in for the maker's message hub SDK, written from this project's calls.
 */
public interface TodoMessageTrait {

    /**
     * One to-do: its targets and CC users, and the object (objectType, objectId, subId) it is kept
     * under.
     */
    class TodoMsgRequestModel {

        private List<Integer> targetUserIdList;

        private List<Integer> ccUserIdList;

        private Integer enterpriseId;

        private String content;

        private String objectType;

        private String category;

        private Integer objectId;

        private Integer subId;

        private String objectIds;

        private String details;

        private LocalDateTime endTime;

        private Integer approveFlag;

        public List<Integer> getTargetUserIdList() {
            return targetUserIdList;
        }

        public void setTargetUserIdList(List<Integer> targetUserIdList) {
            this.targetUserIdList = targetUserIdList;
        }

        public List<Integer> getCcUserIdList() {
            return ccUserIdList;
        }

        public void setCcUserIdList(List<Integer> ccUserIdList) {
            this.ccUserIdList = ccUserIdList;
        }

        public Integer getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(Integer enterpriseId) {
            this.enterpriseId = enterpriseId;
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

        public Integer getSubId() {
            return subId;
        }

        public void setSubId(Integer subId) {
            this.subId = subId;
        }

        public String getObjectIds() {
            return objectIds;
        }

        public void setObjectIds(String objectIds) {
            this.objectIds = objectIds;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public LocalDateTime getEndTime() {
            return endTime;
        }

        public void setEndTime(LocalDateTime endTime) {
            this.endTime = endTime;
        }

        public Integer getApproveFlag() {
            return approveFlag;
        }

        public void setApproveFlag(Integer approveFlag) {
            this.approveFlag = approveFlag;
        }
    }
}
