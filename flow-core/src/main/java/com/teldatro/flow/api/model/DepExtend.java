package com.teldatro.flow.api.model;

import java.io.Serializable;

/**
 * A store's extra data from the "approval-form" service: salesBear is the store manager's name,
 * salesBearNumber the manager's user id as text.
 */
public class DepExtend implements Serializable {

    private String salesBear;

    private String salesBearNumber;

    public String getSalesBear() {
        return salesBear;
    }

    public void setSalesBear(String salesBear) {
        this.salesBear = salesBear;
    }

    public String getSalesBearNumber() {
        return salesBearNumber;
    }

    public void setSalesBearNumber(String salesBearNumber) {
        this.salesBearNumber = salesBearNumber;
    }
}
