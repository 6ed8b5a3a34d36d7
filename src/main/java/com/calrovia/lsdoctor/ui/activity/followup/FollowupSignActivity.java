/*
 * Edits the vital signs of the follow-up report held by FollowupManager. Blood pressure, weight,
 * BMI and heart rate are chosen from generated value lists, and the remaining text is typed
 * freely. The page works on sign, which is taken from the report through clone() or created new,
 * and fills the four labels and the text box from it. A row click builds that row's value list and
 * calls showPicker, which preselects the current value and gives the confirm button the label to
 * update plus a callback for the matching sign field. Saving is left to
 * FollowupSignSubmitListener.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovia.library.picker.DateTimePickerDialog;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.followup.bean.Sign;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 体征：血压、体重、体质指数、心率从选择框选取，其他为自由填写
 */
public class FollowupSignActivity extends BaseActivity implements View.OnClickListener {

    Sign sign;

    @Override
    protected int getLayoutId() {
        return R.layout.followup_sign_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.followup_sign);
        setBackButton();
        Sign old = FollowupManager.getManager().item.getFollowupReports().getSign();
        // A report with no Sign yet starts from a new Sign, so the field is never null for the
        // getters below or for the pickers.
        sign = old == null ? new Sign() : old.clone();
        ((TextView) findViewById(R.id.tx_bp)).setText(sign.getBloodpressure());
        ((TextView) findViewById(R.id.tx_weight)).setText(sign.getWeight());
        ((TextView) findViewById(R.id.tx_bmi)).setText(sign.getBmi());
        ((TextView) findViewById(R.id.tx_hr)).setText(sign.getHeartRate());
        ((EditText) findViewById(R.id.elsecontent)).setText(sign.getOther());
        findViewById(R.id.ly_bp).setOnClickListener(this);
        findViewById(R.id.ly_weight).setOnClickListener(this);
        findViewById(R.id.ly_bmi).setOnClickListener(this);
        findViewById(R.id.ly_hr).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(new FollowupSignSubmitListener(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Closes any keyboard opened for the free-text box before a picker is shown.
        hideSoftInput();
        int id = v.getId();
        if (id == R.id.ly_bp) {
            List<String> values = new ArrayList<>();
            // Pairs run from 90 to 180 and from 60 to 110 in steps of 5, keeping low below high:
            // 90 gives 90/60 to 90/85 (6 values), and from 115 up every high gets all 11 lows.
            for (int high = 90; high <= 180; high += 5) {
                for (int low = 60; low <= 110 && low < high; low += 5) {
                    values.add(high + "/" + low);
                }
            }
            showPicker(values, R.string.followup_sign_bp, sign.getBloodpressure(), R.id.tx_bp, new FollowupSignBloodPressureCallback(this));
        } else if (id == R.id.ly_weight) {
            List<String> values = new ArrayList<>();
            // 30 to 150 kg in whole numbers, 121 values; a saved weight must read exactly like
            // "72" to be preselected.
            for (int kg = 30; kg <= 150; kg++) {
                values.add(String.valueOf(kg));
            }
            showPicker(values, R.string.followup_sign_weight, sign.getWeight(), R.id.tx_weight, new FollowupSignWeightCallback(this));
        } else if (id == R.id.ly_bmi) {
            List<String> values = new ArrayList<>();
            // Tenths from 150 to 400 in steps of 5 become float strings "15.0", "15.5" up to
            // "40.0", 51 values, so a saved BMI must have the same form, such as "22.5", to be
            // preselected.
            for (int tenth = 150; tenth <= 400; tenth += 5) {
                values.add(String.valueOf(tenth / 10f));
            }
            showPicker(values, R.string.followup_sign_bmi, sign.getBmi(), R.id.tx_bmi, new FollowupSignBmiCallback(this));
        } else if (id == R.id.ly_hr) {
            List<String> values = new ArrayList<>();
            // 40 to 180 beats per minute in whole numbers, 141 values.
            for (int rate = 40; rate <= 180; rate++) {
                values.add(String.valueOf(rate));
            }
            showPicker(values, R.string.followup_sign_hr, sign.getHeartRate(), R.id.tx_hr, new FollowupSignHeartRateCallback(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 选择框停在当前值上；确定后写入 viewId 的文本和 callback 对应的体征项
     */
    void showPicker(List<String> values, int titleId, String current, int viewId, FollowupManager.FollowupErrorListener callback) {
        DateTimePickerDialog picker = new DateTimePickerDialog(this, values.toArray(new String[0]));
        // indexOf gives -1 when the current value is null or not exactly one of the strings, and
        // then the picker keeps its own default position.
        int index = values.indexOf(current);
        if (index >= 0) {
            picker.setSelectedIndex(index);
        }
        picker.setTitle(getString(titleId));
        // The confirm listener receives the picker itself, the label found by viewId and the field
        // callback, so a single listener class serves all four rows.
        picker.setConfirmButton(getString(R.string.str_confirm),
                new FollowupSignPickerConfirmListener(this, (TextView) findViewById(viewId), picker, callback));
    }

    public void showToast(int messageId) {
        showToastRes(messageId);
    }

    void closePage() {
        closeActivity();
    }
}
