package com.teldatro.organize.common.model.mo;

import java.util.List;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls.
 */
public class UsersSimpleMo {

    private Integer groupId;

    private List<Integer> userIdList;

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public List<Integer> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<Integer> userIdList) {
        this.userIdList = userIdList;
    }
}
