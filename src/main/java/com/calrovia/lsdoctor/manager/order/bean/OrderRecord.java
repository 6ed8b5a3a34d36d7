/*
 * Describes one service order as a JsonSerializable bean: order, doctor, user and patient
 * identity, the service name, pay and end dates, money fields, status codes and the doctor team
 * name. OrderChangeCallback reads the pay date of the first record in a list to decide whether
 * orders changed. Apart from plain accessors, the only logic is getShowTeamName, which formats the
 * team name for display.
 */
package com.calrovia.lsdoctor.manager.order.bean;

import android.text.TextUtils;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.Date;

public class OrderRecord implements JsonSerializable {

    /**
     * Public int codes 0, 1 and 2; no accessor in this class checks a status value against them.
     */
    public static final int IN_SERVICE = 0;
    public static final int FINISH = 1;
    public static final int REFUND = 2;

    private String orderId;
    private String doctorId;
    private String serviceName;
    private String patientName;
    private String userId;
    /**
     * OrderChangeCallback compares this date, through getTime, with the last order time kept by
     * OrderManager.
     */
    private Date payDate;
    private Date endDate;
    private int proportion;
    private float total;
    private float amount;
    private int orderProcessStatus;
    private String doctorTeamName;
    private int serviceStatus;
    private String serviceStatusText;


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Date getPayDate() {
        return payDate;
    }

    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int getOrderProcessStatus() {
        return orderProcessStatus;
    }

    public void setOrderProcessStatus(int orderProcessStatus) {
        this.orderProcessStatus = orderProcessStatus;
    }

    public String getDoctorTeamName() {
        return doctorTeamName;
    }

    public void setDoctorTeamName(String doctorTeamName) {
        this.doctorTeamName = doctorTeamName;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getServiceStatusText() {
        return serviceStatusText;
    }

    public void setServiceStatusText(String serviceStatusText) {
        this.serviceStatusText = serviceStatusText;
    }

    /**
     * Returns the team name wrapped in parentheses, or an empty string when the name is null or
     * empty, so callers can append it without a null check. For example, "Team A" gives "(Team
     * A)".
     */
    public String getShowTeamName() {
        StringBuffer temp = new StringBuffer();
        // TextUtils.isEmpty covers both null and zero-length names.
        if (TextUtils.isEmpty(doctorTeamName))
            return temp.toString();
        temp.append("(");
        temp.append(doctorTeamName);
        temp.append(")");
        return temp.toString();
    }
}
