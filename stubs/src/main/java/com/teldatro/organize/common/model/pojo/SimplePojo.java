package com.teldatro.organize.common.model.pojo;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls.
 */
public class SimplePojo {

    private Integer id;

    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
