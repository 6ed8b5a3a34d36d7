/*
 * Holds a doctor's payout bank card as a JsonSerializable bean: the doctor id, the receiving
 * person, the bank account, the opening bank and an id card number, all kept as strings. Each
 * getter returns the stored field and each setter overwrites it without checks, so null or empty
 * values pass through unchanged.
 */
package com.calrovia.lsdoctor.manager.order.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class Bankcard implements JsonSerializable {

    private String doctorId;
    private String receiptPerson;
    private String receiptBankAccount;
    private String receiptOpenBank;
    private String idCard;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getReceiptPerson() {
        return receiptPerson;
    }

    public void setReceiptPerson(String receiptPerson) {
        this.receiptPerson = receiptPerson;
    }

    public String getReceiptBankAccount() {
        return receiptBankAccount;
    }

    public void setReceiptBankAccount(String receiptBankAccount) {
        this.receiptBankAccount = receiptBankAccount;
    }

    public String getReceiptOpenBank() {
        return receiptOpenBank;
    }

    public void setReceiptOpenBank(String receiptOpenBank) {
        this.receiptOpenBank = receiptOpenBank;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
