/*
 * Fills the temperature header. Both constructors look up the update-time, degree and level texts
 * through ViewHelper. showRecord writes a record's relative measurement time, its degree with a ℃
 * suffix and its level name, then colors the degree text by level.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.engine;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.TemperatureRecord;
import com.calrovia.lsdoctor.ui.fragment.base.ViewHelper;
import com.calrovia.lsdoctor.util.DateUtils;

import java.util.Date;

/**
 * 体温的头部文字显示
 */
public class TemperatureHeaderEngine extends ViewHelper {

    //更新体温的时间
    private TextView updateText;

    //体温的文字
    private TextView tempText;

    //体温等级的文字
    private TextView levelText;

    int layoutId = R.layout.temperature_data_header;

    //由activity创建
    public TemperatureHeaderEngine(Activity activity) {
        super(activity);
        bindViews();
    }

    //由view创建
    public TemperatureHeaderEngine(View view) {
        super(view);
        bindViews();
    }

    private void bindViews() {
        updateText = (TextView) findView(R.id.tvUpdate);
        tempText = (TextView) findView(R.id.tvTemp);
        levelText = (TextView) findView(R.id.tvLevel);
    }

    public void showRecord(TemperatureRecord temperatureRecord) {
        // The record must not be null; its measurement time is passed to formatRelativeTime as
        // milliseconds.
        Date date = new Date(temperatureRecord.getMeasurementDate());
        String update = context.getString(R.string.text_update, DateUtils.formatRelativeTime(date.getTime()));
        if (update != null) {
            updateText.setText(update);
        }
        tempText.setText(temperatureRecord.getDegree() + "℃");
        levelText.setText(temperatureRecord.getLevelName());
        int level = temperatureRecord.getLevel();//体温的等级
        // Starts at the default black, which is kept for any level other than 1 to 4; each case
        // replaces it with its status color. Only the degree text is recolored, and the level text
        // keeps its own color.
        int textColorId = ContextCompat.getColor(context,R.color.tx_black_default);
        switch (level){
            case 1://体温正常
                textColorId = ContextCompat.getColor(context,R.color.temp_status_text_normal);
                break;
            case 2://体温偏低
                textColorId = ContextCompat.getColor(context,R.color.temp_status_text_low);
                break;
            case 3://微热
                textColorId = ContextCompat.getColor(context,R.color.temp_status_text_exce);
                break;
            case 4://发热
                textColorId = ContextCompat.getColor(context,R.color.temp_status_text_high);
                break;
            default:

                break;
        }
        tempText.setTextColor(textColorId);
    }
}
