package com.teldatro.privilege.pojo;

/**
 * Stand-in for the maker's privilege SDK, written from this project's calls.
 */
public class RolePojo {

    private Integer id;

    private String roleName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
