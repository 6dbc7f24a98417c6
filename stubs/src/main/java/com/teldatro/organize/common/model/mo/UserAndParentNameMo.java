package com.teldatro.organize.common.model.mo;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls.
 */
public class UserAndParentNameMo {

    private Integer userId;

    private String name;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
