/*
 * Carries counts that summarize temperature measurements, received and sent through
 * JsonSerializable; it only stores these values and computes none of them.
 */
package com.calrovia.lsdoctor.manager.data.bean.record;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 体温记录数据统计
 */
public class TemperatureDegree implements JsonSerializable {
    private int highBs;
    /**
     * 高于最大值的个数
     */
    private int highSide;
    /**
     * 正常的个数
     */
    private int normal;
    /**
     * 低于最小值的个数
     */
    private int lowSide;
    private int lowBs;
    /**
     * 测量的总次数
     */
    private int total;
    /**
     * 异常的次数
     */
    private int abnormal;

    /**
     * Plain accessors; a fresh instance reports 0 for every count until it is set.
     */
    public int getHighBs() {
        return highBs;
    }

    public void setHighBs(int highBs) {
        this.highBs = highBs;
    }

    public int getHighSide() {
        return highSide;
    }

    public void setHighSide(int highSide) {
        this.highSide = highSide;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getLowSide() {
        return lowSide;
    }

    public void setLowSide(int lowSide) {
        this.lowSide = lowSide;
    }

    public int getLowBs() {
        return lowBs;
    }

    public void setLowBs(int lowBs) {
        this.lowBs = lowBs;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
    }
}
