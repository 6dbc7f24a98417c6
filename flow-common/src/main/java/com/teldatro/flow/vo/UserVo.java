package com.teldatro.flow.vo;

import java.io.Serializable;
import java.util.Objects;

/**
 * One approver or appointed user. Two UserVo are equal when their userId is equal, so a user met
 * both directly and through a role is kept once in a HashSet.
 */
public class UserVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer userId;

    private String userName;

    private Integer userSort;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getUserSort() {
        return userSort;
    }

    public void setUserSort(Integer userSort) {
        this.userSort = userSort;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(userId, ((UserVo) o).userId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(userId);
    }
}
