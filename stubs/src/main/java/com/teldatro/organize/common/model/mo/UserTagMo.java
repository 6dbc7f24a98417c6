package com.teldatro.organize.common.model.mo;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls.
 * One tag (id) held by one user.
 */
public class UserTagMo {

    private Integer id;

    private Integer userId;

    private String showName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
