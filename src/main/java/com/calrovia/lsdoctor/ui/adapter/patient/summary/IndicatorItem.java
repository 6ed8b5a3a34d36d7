/*
 * Describes one patient health indicator. Its icon resource, title and unit are fixed at
 * construction, and its main and secondary values are set later. createItems builds the seven
 * standard indicators from string resources and keys them by index in a SparseArray: blood
 * pressure 0, blood sugar 1, steps 2, weight 3, temperature 4, heart rate 5 and sleep 6.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.summary;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.calrovia.lsdoctor.R;

public class IndicatorItem {
    /**
     * A drawable resource id, not a Drawable object.
     */
    private int icon;
    private String title;
    private String value;
    private String secondaryValue; // 副值
    private String unit;

    public IndicatorItem(int icon, String title, String unit) {
        this.icon = icon;
        this.title = title;
        this.unit = unit;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returned exactly as stored, so it is null until setValue is called, unlike the secondary
     * value.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSecondaryValue() {
        // A null or empty secondary value falls back to a placeholder, so an unset value displays
        // as "--".
        return TextUtils.isEmpty(secondaryValue) ? "--" : secondaryValue;
    }

    public void setSecondaryValue(String secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Builds new items on every call, so values set on one returned array never show up in
     * another. The Context is needed to resolve each title and unit string.
     */
    public static SparseArray<IndicatorItem> createItems(Context context) {
        SparseArray<IndicatorItem> items = new SparseArray<IndicatorItem>();

        // 血压
        IndicatorItem item = new IndicatorItem(R.drawable.icon_pacient_bp, context.getString(R.string.str_bp), context.getString(R.string.dmmHg));
        items.put(0, item);
        // 血糖
        item = new IndicatorItem(R.drawable.icon_pacient_bloodsurge, context.getString(R.string.str_blood_sugar), context.getString(R.string.mmol_l));
        items.put(1, item);
        // 步数
        item = new IndicatorItem(R.drawable.icon_pacient_fit, context.getString(R.string.str_walk), context.getString(R.string.step_unit));
        items.put(2, item);
        // 体重
        item = new IndicatorItem(R.drawable.icon_pacient_weight, context.getString(R.string.str_weight), context.getString(R.string.weight_unit));
        items.put(3, item);
        // 体温
        item = new IndicatorItem(R.drawable.icon_temperature_, context.getString(R.string.str_temp), context.getString(R.string.temp_unit));
        items.put(4, item);
        item = new IndicatorItem(R.drawable.icon_pacient_heart, context.getString(R.string.str_heart_rate), context.getString(R.string.heart_rate_unit));
        items.put(5, item);
        item = new IndicatorItem(R.drawable.icon_pacient_sleep, context.getString(R.string.str_sleep), context.getString(R.string.sleep_time_unit));
        items.put(6, item);
        return items;
    }
}
