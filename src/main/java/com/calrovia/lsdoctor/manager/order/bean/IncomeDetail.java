/*
 * JsonSerializable bean with a doctor's total and available amounts as floats.
 */
package com.calrovia.lsdoctor.manager.order.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class IncomeDetail implements JsonSerializable {

    private float totalAmount;
    private float availableAmount;


    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * The getAvaibleAmount and setAvaibleAmount pair reads and writes the availableAmount field.
     */
    public float getAvaibleAmount() {
        return availableAmount;
    }

    public void setAvaibleAmount(float avaibleAmount) {
        this.availableAmount = avaibleAmount;
    }
}
