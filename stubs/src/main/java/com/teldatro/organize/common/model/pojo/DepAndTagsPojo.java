package com.teldatro.organize.common.model.pojo;

import java.util.List;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls.
 * isFrozen 0 or 1 keeps users with that flag, 2 keeps all.
 */
public class DepAndTagsPojo {

    private List<Integer> tagIds;

    private Integer groupId;

    private Integer isFrozen;

    public List<Integer> getTagIds() {
        return tagIds;
    }

    public void setTagIds(List<Integer> tagIds) {
        this.tagIds = tagIds;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getIsFrozen() {
        return isFrozen;
    }

    public void setIsFrozen(Integer isFrozen) {
        this.isFrozen = isFrozen;
    }
}
