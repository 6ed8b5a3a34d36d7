/*
 * Mutable holder for one indicator's display values: a name, a numeric amount, a count, a
 * subtitle, a unit string and an icon drawable, each read and written through plain accessors. The
 * numeric fields stay zero and the others stay null until they are set.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.summary;

import android.graphics.drawable.Drawable;

public class IndicatorData {
    private int count;
    private String name;
    private double amount;
    private String subtitle;
    private String unit;
    private Drawable icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

}
