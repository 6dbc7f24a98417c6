/*
 * Carries a list of old user ids, one new user id, a category, an objectTypeTodo string and an
 * enterprise id as a Serializable bean.
 */
package com.teldatro.flow.vo;

import java.io.Serializable;
import java.util.List;

/**
 * @package: com.teldatro.flow.vo
 */
public class UserDataMigrationVo implements Serializable {

    /**
     * Nothing here rejects a null or empty oldUserIds, duplicate ids in it, or a newUserId that
     * also appears in it; each setter stores exactly what it is given.
     */
    private List<Integer> oldUserIds;

    private Integer newUserId;

    private String category;

    private String objectTypeTodo;

    private Integer enterpriseId;

    public List<Integer> getOldUserIds() {
        return oldUserIds;
    }

    public void setOldUserIds(List<Integer> oldUserIds) {
        this.oldUserIds = oldUserIds;
    }

    public Integer getNewUserId() {
        return newUserId;
    }

    public void setNewUserId(Integer newUserId) {
        this.newUserId = newUserId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getObjectTypeTodo() {
        return objectTypeTodo;
    }

    public void setObjectTypeTodo(String objectTypeTodo) {
        this.objectTypeTodo = objectTypeTodo;
    }

    public Integer getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
