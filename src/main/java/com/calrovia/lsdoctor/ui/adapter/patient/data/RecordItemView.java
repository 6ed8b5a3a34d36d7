/*
 * Row helper for the shared data_chart_item layout used by the blood pressure, temperature and
 * blood sugar lists. The constructor passes that layout to ViewHelper and caches its views. One of
 * the bind methods then fills the same two value slots and side labels in the way that suits the
 * record type, and each bind method sets the divider from the row position. Date labels come from
 * DateUtils.formatDayLabel, and times come from a SimpleDateFormat with the hour pattern, built
 * anew on each call.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.data;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.TemperatureRecord;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.BloodSugarHeader;
import com.calrovia.lsdoctor.ui.fragment.base.ViewHelper;
import com.calrovia.lsdoctor.util.DateUtils;
import com.calrovia.lsdoctor.util.NumberFormatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordItemView extends ViewHelper {
    TextView dateView;
    TextView timeView;
    TextView valueView;
    TextView valueSideView;
    TextView value2View;
    TextView valueSide2View;
    View dividerView;
    /**
     * Blood sugar status names, read from resources on the first bindBloodSugar call and kept for
     * later binds of this view.
     */
    String[] statusNames;

    public RecordItemView(Context context) {
        super(context, R.layout.data_chart_item);
        dateView = (TextView) findView(R.id.tvDate);
        timeView = (TextView) findView(R.id.tvTime);
        valueView = (TextView) findView(R.id.tvValue);
        valueSideView = (TextView) findView(R.id.tvValueSide);
        value2View = (TextView) findView(R.id.tvValue2);
        valueSide2View = (TextView) findView(R.id.tvValueSide2);
        dividerView = findView(R.id.vDivider);
    }

    public void bindBp(BpRecord bp, int position) {
        dateView.setText(formatDate(bp.getMeasurementDate()));
        timeView.setText(formatTime(bp.getMeasurementDate()));
        // Systolic and diastolic pressure are joined by a slash, so 120 and 80 become 120/80. The
        // heart rate goes in the second value slot, and units come from string resources.
        valueView.setText(bp.getSystolicPressure() + "/" + bp.getDiastolicPressure());
        valueSideView.setText(R.string.followup_unit_bp);
        value2View.setText(Integer.toString(bp.getHeartRate()));
        valueSide2View.setText(R.string.followup_unit_hr);
        // The first row of a section hides the divider and later rows show it. Both states are set
        // because a reused view may carry the other one.
        if (position == 0) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    public void bindTemperature(TemperatureRecord temp, int position) {
        // The measurement time is a millisecond value here, so it is wrapped into a Date before
        // the date and time are formatted.
        dateView.setText(formatDate(new Date(temp.getMeasurementDate())));
        timeView.setText(formatTime(new Date(temp.getMeasurementDate())));

        // The degree is shown with one decimal place followed by the temperature unit, and the
        // first side label is hidden.
        String value = NumberFormatUtil.format(temp.getDegree(), 1);
        String unit = context.getString(R.string.temp_unit);
        valueView.setText(value + unit);
        valueSideView.setVisibility(View.GONE);

        int textColor = ContextCompat.getColor(context, R.color.tx_black_default);
        // Levels 1 to 4 each pick a status color for the level name; any other level keeps the
        // default black text color.
        switch (temp.getLevel()) {
        case 4: // 异常高温
            textColor = ContextCompat.getColor(context, R.color.temp_status_text_high);
            break;
        case 3: // 高温
            textColor = ContextCompat.getColor(context, R.color.temp_status_text_exce);
            break;
        case 2: // 低温
            textColor = ContextCompat.getColor(context, R.color.temp_status_text_low);
            break;
        case 1: // 正常
            textColor = ContextCompat.getColor(context, R.color.temp_status_text_normal);
            break;
        default:
            break;
        }
        value2View.setTextColor(textColor);
        value2View.setText(temp.getLevelName());

        valueSide2View.setVisibility(View.GONE);
        if (position == 0) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    public void bindBloodSugar(BloodSugarRecord bs, int position) {
        if (statusNames == null)
            statusNames = context.getResources().getStringArray(R.array.bs_status);
        dateView.setText(formatDate(bs.getMeasurementDate()));
        timeView.setText(formatTime(bs.getMeasurementDate()));
        // The level name replaces the main value text only when the level is below the number of
        // status names.
        if (bs.getLevel() < statusNames.length) {
            valueView.setText(bs.getLevelName());
        }
        // The color of the main value comes from BloodSugarHeader.levelColor for this record and
        // is set whatever the level is.
        valueView.setTextColor(BloodSugarHeader.levelColor(context, bs));

        valueSideView.setText(bs.getMealPeroidName());
        valueSideView.setTextColor(context.getResources().getColor(R.color.divice_black_text_16));
        // The second slot shows the glucose concentration followed by the unit string, and its
        // side label is hidden.
        value2View.setText(bs.getGlucoseConcentration() + context.getString(R.string.mmol_l));
        valueSide2View.setVisibility(View.GONE);
        if (position == 0) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Builds a new formatter on each call, so this method shares no format state with other rows
     * or adapters. A null date gives an empty string.
     */
    protected String formatTime(Date date) {
        String value = "";
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.hour_format), Locale.getDefault());
            dateFormat.applyPattern(context.getString(R.string.hour_format));
            value = dateFormat.format(date);
        }
        return value;
    }

    protected String formatDate(Date date) {
        return DateUtils.formatDayLabel(date);
    }
}
