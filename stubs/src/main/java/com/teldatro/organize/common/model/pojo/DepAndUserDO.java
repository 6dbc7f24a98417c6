package com.teldatro.organize.common.model.pojo;

import java.util.List;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls.
 */
public class DepAndUserDO {

    private Integer userId;

    private Integer depId;

    private List<Integer> userIds;

    private List<Integer> roleIds;

    private List<Integer> tagIds;

    private List<Integer> organizeIds;

    private List<Integer> depIds;

    private List<Integer> dutiesIds;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getDepId() {
        return depId;
    }

    public void setDepId(Integer depId) {
        this.depId = depId;
    }

    public List<Integer> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Integer> userIds) {
        this.userIds = userIds;
    }

    public List<Integer> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(List<Integer> roleIds) {
        this.roleIds = roleIds;
    }

    public List<Integer> getTagIds() {
        return tagIds;
    }

    public void setTagIds(List<Integer> tagIds) {
        this.tagIds = tagIds;
    }

    public List<Integer> getOrganizeIds() {
        return organizeIds;
    }

    public void setOrganizeIds(List<Integer> organizeIds) {
        this.organizeIds = organizeIds;
    }

    public List<Integer> getDepIds() {
        return depIds;
    }

    public void setDepIds(List<Integer> depIds) {
        this.depIds = depIds;
    }

    public List<Integer> getDutiesIds() {
        return dutiesIds;
    }

    public void setDutiesIds(List<Integer> dutiesIds) {
        this.dutiesIds = dutiesIds;
    }
}
