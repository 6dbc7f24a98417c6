package com.teldatro.organize.common.model.pojo;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls.
 */
public class UsersPojo {

    private Integer id;

    private String showName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
