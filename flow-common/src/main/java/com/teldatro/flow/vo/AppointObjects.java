/*
 * Plain serializable bean for one object appointed to a flow node, read from a node's
 * appointObjects JSON; it holds no logic, only the id, name, type code and sort value.
 */
package com.teldatro.flow.vo;

import java.io.Serializable;

/**
 * One appointed object of a node. objectType: 1 user, 2 role, 3 organisation ("O_" id), 4 store
 * ("S_" id), 5 post, 6 tag.
 */
public class AppointObjects implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text, not a number, because organisation and store ids carry a letter prefix while
     * user, role, post and tag ids are plain digits.
     */
    private String objectId;

    private String objectName;

    private Integer objectType;

    private Integer objectSort;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    public Integer getObjectSort() {
        return objectSort;
    }

    public void setObjectSort(Integer objectSort) {
        this.objectSort = objectSort;
    }
}
