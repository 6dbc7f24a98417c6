/*
 * Serializable bean holding one role's numeric id and name; node JSON fills it from a roles list,
 * where the roleId decides whether an applicant's role matches.
 */
package com.teldatro.flow.vo;

import java.io.Serializable;

public class RoleVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer roleId;

    private String roleName;

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
