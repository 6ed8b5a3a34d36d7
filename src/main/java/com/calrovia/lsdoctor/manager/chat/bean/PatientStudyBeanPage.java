/*
 * One page of patient study items: the list for the page plus total, a separate int count that
 * this class does not compare with the list size.
 */
package com.calrovia.lsdoctor.manager.chat.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.List;

public class PatientStudyBeanPage implements JsonSerializable{

    private int total;
    private List<PatientStudyBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<PatientStudyBean> getList() {
        return list;
    }

    public void setList(List<PatientStudyBean> list) {
        this.list = list;
    }
}
