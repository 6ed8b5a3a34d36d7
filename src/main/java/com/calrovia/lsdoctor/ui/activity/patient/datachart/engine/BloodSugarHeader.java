/*
 * Fills a blood-sugar header from one record. Both constructors look up the update, value, level
 * and meal text views. showRecord writes the meal period, glucose value and level name, and
 * colours the meal and value text by level through levelColor. showUpdateTime renders the
 * measurement time as relative text.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.engine;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarRecord;
import com.calrovia.lsdoctor.ui.fragment.base.ViewHelper;
import com.calrovia.lsdoctor.util.DateUtils;

import java.util.Date;

public class BloodSugarHeader extends ViewHelper {

    private TextView updateView;
    private TextView valueView;
    private TextView levelView;
    private TextView mealView;
    int layoutId = R.layout.blood_sugar_data_header;

    public BloodSugarHeader(Activity activity) {
        super(activity);
        findViews();
    }

    public BloodSugarHeader(View view) {
        super(view);
        findViews();
    }

    private void findViews() {
        updateView = (TextView) findView(R.id.tvUpdate);
        valueView = (TextView) findView(R.id.tvBS);
        levelView = (TextView) findView(R.id.tvLevel);
        mealView = (TextView) findView(R.id.tvName);
    }

    public void showRecord(BloodSugarRecord createRecord) {
        showUpdateTime(createRecord.getMeasurementDate());
        mealView.setText(createRecord.getMealPeroidName());
        // Concatenating an empty string turns the glucose value into text, whatever its numeric
        // type.
        valueView.setText(createRecord.getGlucoseConcentration()+"");
        levelView.setText(createRecord.getLevelName());
        // The level name keeps its own colour; only the meal and value text take the level colour.
        int bsColor = levelColor(context,createRecord);
        mealView.setTextColor(bsColor);
        valueView.setTextColor(bsColor);
    }

    /**
     * Levels 0 and 1 share the low colour, 2 is normal, 3 is high and 4 uses the exce colour. Any
     * other level keeps the default black.
     */
    public static int levelColor(Context context, BloodSugarRecord createRecord) {
        int bsColor = ContextCompat.getColor(context, R.color.tx_black_default);
        switch (createRecord.getLevel()) {
            case 0:
            case 1:
                bsColor = ContextCompat.getColor(context, R.color.status_text_low);
                break;
            case 2:
                bsColor = ContextCompat.getColor(context, R.color.status_text_normal);
                break;
            case 3:
                bsColor = ContextCompat.getColor(context, R.color.status_text_high);
                break;
            case 4:
                bsColor = ContextCompat.getColor(context, R.color.status_text_exce);
                break;
        }
        return bsColor;
    }

    public void showUpdateTime(Date createDate) {
        // When no update view was found, the time is skipped.
        if(updateView==null)return;
        if (createDate == null) {
            updateView.setText("");
        } else {
            // The relative time from DateUtils is inserted into the text_update string resource.
            String value = context.getResources().getString(R.string.text_update, DateUtils.formatRelativeTime(createDate.getTime()));
            updateView.setText(value);
        }
    }

}
