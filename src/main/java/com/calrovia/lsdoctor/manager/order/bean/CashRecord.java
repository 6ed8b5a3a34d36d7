/*
 * Holds one cash settlement record for a doctor as a JsonSerializable bean: its id and doctor id,
 * the amount and after-tax amount as floats, a cycle string and the settlement time as a Date. The
 * accessors store and return fields without checks.
 */
package com.calrovia.lsdoctor.manager.order.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.Date;

public class CashRecord implements JsonSerializable {

    private String id;
    private String doctorId;
    private float amount;
    private String cycle;
    private Date settlementTime;
    private float afterTaxAmount;

    public float getAfterTaxAmount() {
        return afterTaxAmount;
    }

    /**
     * Unlike the other setters, this one returns this, so calls can be chained:
     * record.setAfterTaxAmount(80f).getAfterTaxAmount() yields 80.
     */
    public CashRecord setAfterTaxAmount(float afterTaxAmount) {
        this.afterTaxAmount = afterTaxAmount;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public Date getSettlementTime() {
        return settlementTime;
    }

    public void setSettlementTime(Date settlementTime) {
        this.settlementTime = settlementTime;
    }
}
