package com.teldatro.organize.common.model.mo;

import java.util.List;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls.
 * organizeIds hold "O_<organisation>" or "S_<store>".
 */
public class UsersAndOrgsMo {

    private List<String> organizeIds;

    private Integer groupId;

    public List<String> getOrganizeIds() {
        return organizeIds;
    }

    public void setOrganizeIds(List<String> organizeIds) {
        this.organizeIds = organizeIds;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }
}
