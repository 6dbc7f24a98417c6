package com.teldatro.organize.common.model.pojo;

import java.util.List;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls.
 * The organisation ids on one path from a user's organisation to the root.
 */
public class SonOrganizePojo {

    private List<Integer> organizeIds;

    public List<Integer> getOrganizeIds() {
        return organizeIds;
    }

    public void setOrganizeIds(List<Integer> organizeIds) {
        this.organizeIds = organizeIds;
    }
}
