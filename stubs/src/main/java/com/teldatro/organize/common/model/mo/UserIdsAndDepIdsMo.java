package com.teldatro.organize.common.model.mo;

import java.util.List;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls.
 */
public class UserIdsAndDepIdsMo {

    private Integer depId;

    private List<Integer> roleIds;

    private Integer groupId;

    public Integer getDepId() {
        return depId;
    }

    public void setDepId(Integer depId) {
        this.depId = depId;
    }

    public List<Integer> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(List<Integer> roleIds) {
        this.roleIds = roleIds;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }
}
