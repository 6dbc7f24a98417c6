package com.teldatro.organize.common.model.pojo;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls.
 * id is the leader user id of the organisation.
 */
public class SimpleOrganizePojo {

    private Integer organizeId;

    private Integer id;

    public Integer getOrganizeId() {
        return organizeId;
    }

    public void setOrganizeId(Integer organizeId) {
        this.organizeId = organizeId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
