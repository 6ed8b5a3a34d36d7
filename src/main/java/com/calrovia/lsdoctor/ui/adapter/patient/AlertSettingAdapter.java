/*
 * Backs the alert settings list with one row per AlertThreshold, read once from the AlertSetting
 * when the adapter is built. getView binds each row's label, switch and danger range text, and
 * attaches new listeners that call back into trackEvent, showFloatPicker and showIntPicker. The
 * picker confirm listeners write the chosen range into the shared item and call
 * notifyDataSetChanged, so the row is redrawn from the same items list. Row behaviour depends on
 * position, so the order of items returned by getItems must agree with the position checks here
 * and in AlertClickListener.
 */
package com.calrovia.lsdoctor.ui.adapter.patient;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.calrovia.library.picker.FloatRangePicker;
import com.calrovia.library.picker.RangeNumberPicker;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.patient.bean.AlertSetting;
import com.calrovia.lsdoctor.manager.patient.bean.AlertThreshold;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.calrovia.lsdoctor.util.NumberFormatUtil;

import java.util.List;

public class AlertSettingAdapter extends BaseAdapter {

    private Activity activity;
    private List<AlertThreshold> items;

    public AlertSettingAdapter(Activity activity, AlertSetting alertSetting) {
        this.activity = activity;
        items = alertSetting.getItems(activity);
    }

    /**
     * Each position is its own view type, with as many types as rows, so a recycled convertView
     * only ever comes from the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return getCount();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlertViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.patient_alert_setting_item, parent, false);
            holder = new AlertViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AlertViewHolder) convertView.getTag();
        }
        AlertThreshold item = items.get(position);
        holder.nameText.setText(item.getLabel());
        holder.switchButton.setChecked(item.isEnabled());
        // Binding sets the panel's visibility at once; only the switch listener animates it.
        if (item.isEnabled()) {
            holder.settingLayout.setVisibility(View.VISIBLE);
        } else {
            holder.settingLayout.setVisibility(View.GONE);
        }
        // getDangerLow is a Number. Float and Double values go through NumberFormatUtil.format
        // with 1 as the second argument. Whole numbers are joined to the unit as they are, so 120
        // with a unit of "mmHg" shows "120mmHg". upText shows the low bound and downText the high
        // bound.
        if (item.getDangerLow() instanceof Double || item.getDangerLow() instanceof Float) {
            holder.upText.setText(NumberFormatUtil.format(item.getDangerLow().doubleValue(), 1) + item.getUnit());
            holder.downText.setText(NumberFormatUtil.format(item.getDangerHigh().doubleValue(), 1) + item.getUnit());
        } else {
            holder.upText.setText(item.getDangerLow() + item.getUnit());
            holder.downText.setText(item.getDangerHigh() + item.getUnit());
        }
        // New listeners are made on every bind so that they hold this position's item and holder,
        // not those of an earlier bind.
        holder.switchButton.setOnCheckedChangeListener(new AlertCheckListener(this, position, item, holder));
        holder.chooseLayout.setOnClickListener(new AlertClickListener(this, position, item));
        return convertView;
    }

    /**
     * Does nothing for a disabled item. The warn low and high go to the picker's constructor, and
     * the danger low and high are the starting selection. FloatPickerConfirmListener writes the
     * choice back into the item.
     */
    void showFloatPicker(AlertThreshold item) {
        if (item.isEnabled()) {
            FloatRangePicker picker = new FloatRangePicker(activity, item.getUnit(), item.getWarnLow().floatValue(),
                    item.getWarnHigh().floatValue());
            picker.setValues(item.getDangerLow().floatValue(), item.getDangerHigh().floatValue());
            picker.setTitle(item.getLabel());
            picker.setCancelButton(activity.getString(R.string.text_cancel), null);
            picker.setConfirmButton(activity.getString(R.string.str_confirm),
                    new FloatPickerConfirmListener(this, item, picker));
            picker.show();
        }
    }

    /**
     * When inKiloSteps is true, the stored danger values are divided by 1000 with integer
     * division, so 7500 steps shows as 7 and is saved back as 7000 on confirm. The warn bounds are
     * passed unscaled.
     */
    final void showIntPicker(AlertThreshold item, boolean inKiloSteps) {
        if (item.isEnabled()) {
            RangeNumberPicker picker = new RangeNumberPicker(activity, item.getUnit(), item.getWarnLow().intValue(),
                    item.getWarnHigh().intValue());
            if (inKiloSteps) {
                // values are shown in thousands of steps
                picker.setUnits(activity.getString(R.string.k_step), activity.getString(R.string.k_step));
                picker.setValues(item.getDangerLow().intValue() / 1000, item.getDangerHigh().intValue() / 1000);
            } else {
                picker.setValues(item.getDangerLow().intValue(), item.getDangerHigh().intValue());
            }
            picker.setTitle(item.getLabel());
            picker.setCancelButton(activity.getString(R.string.text_cancel), null);
            picker.setConfirmButton(activity.getString(R.string.str_confirm),
                    new IntPickerConfirmListener(this, inKiloSteps, item, picker));
            picker.show();
        }
    }

    /**
     * Caches one row's child views, found once per inflated view and kept as that view's tag.
     */
    class AlertViewHolder {
        TextView nameText;
        TextView upText;
        TextView downText;
        View settingLayout;
        View chooseLayout;
        SwitchButton switchButton;

        AlertViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.tv_item);
            upText = (TextView) view.findViewById(R.id.tv_up);
            downText = (TextView) view.findViewById(R.id.tv_down);
            settingLayout = view.findViewById(R.id.ly_setting);
            chooseLayout = view.findViewById(R.id.ly_choose);
            switchButton = (SwitchButton) view.findViewById(R.id.btn_switch);
        }
    }

    /**
     * Maps a row position to a fixed analytics event name. Positions outside 0 to 10 send nothing.
     */
    void trackEvent(int position) {
        switch (position) {
            case 0:
                UmengTracker.trackEvent(activity, "alert_setting_sys");
                break;
            case 1:
                UmengTracker.trackEvent(activity, "alert_setting_dia");
                break;
            case 2:
                UmengTracker.trackEvent(activity, "alert_setting_FBG");
                break;
            case 3:
                UmengTracker.trackEvent(activity, "alert_setting_BMBG");
                break;
            case 4:
                UmengTracker.trackEvent(activity, "alert_setting_PBG");
                break;
            case 5:
                UmengTracker.trackEvent(activity, "alert_setting_BBBG");
                break;
            case 6:
                UmengTracker.trackEvent(activity, "alert_setting_heartrate");
                break;
            case 7:
                UmengTracker.trackEvent(activity, "alert_setting_step");
                break;
            case 8:
                UmengTracker.trackEvent(activity, "alert_setting_weight");
                break;
            case 9:
                UmengTracker.trackEvent(activity, "alert_setting_temperature");
                break;
            case 10:
                UmengTracker.trackEvent(activity, "alert_setting_sleep");
                break;
        }
    }

}
