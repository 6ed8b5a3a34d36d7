/*
 * Edits a patient's AlertSetting and saves it through PatientManager. The setting arrives as a
 * Parcelable extra, or is created empty when none is passed, and a clone is kept in original.
 * AlertSettingAdapter and the unmeasured switch listener work on the same alertSetting instance.
 * onBackPressed compares it with original to decide whether to ask before leaving. confirmSetting
 * saves, and AlertSettingSaveCallback calls onSettingSaved or showSaveError.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.AlertSetting;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.patient.AlertSettingAdapter;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 警标设置：各项指标的上下限和开关，以及未测量提醒
 */
public class AlertSettingActivity extends BaseActivity {

    static final String EXTRA_ALERT_SETTING = "alert_setting";

    /**
     * The live instance shared with the adapter and switch listener; edits land here directly.
     */
    AlertSetting alertSetting;

    /** 打开时的设置，用来判断是否有修改 */
    private AlertSetting original;

    public static void start(Context context, AlertSetting alertSetting) {
        Intent intent = new Intent(context, AlertSettingActivity.class);
        intent.putExtra(EXTRA_ALERT_SETTING, alertSetting);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.alert_setting_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.menu_alert_setting);
        setBackButton();
        // Routes the top-bar back icon through onBackPressed so it also asks about unsaved
        // changes.
        setLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onBackPressed();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        setRightText(R.string.dctinfo_title_save);
        setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                confirmSetting();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        alertSetting = getIntent().getParcelableExtra(EXTRA_ALERT_SETTING);
        if (alertSetting == null) {
            alertSetting = new AlertSetting();
        }
        // A separate clone is needed because alertSetting is changed in place; comparing against
        // the same object would always match.
        original = copyOf(alertSetting);

        ListView listView = (ListView) findViewById(R.id.lv_alert);
        listView.setAdapter(new AlertSettingAdapter(this, alertSetting));
        CompoundButton unmeasuredSwitch = (CompoundButton) findViewById(R.id.btn_unmeasured);
        unmeasuredSwitch.setChecked(alertSetting.isNotMeasureEnable());
        unmeasuredSwitch.setOnCheckedChangeListener(new UnmeasuredSwitchListener(this));
    }

    private static AlertSetting copyOf(AlertSetting setting) {
        try {
            return setting.clone();
        } catch (CloneNotSupportedException e) {
            // A failed clone leaves original null, and then onBackPressed closes the page without
            // asking.
            return null;
        }
    }

    /**
     * 有修改时询问是否保存
     */
    @Override
    public void onBackPressed() {
        // resetValue runs before the comparison here and before the save in confirmSetting, so
        // both look at the setting after the same step.
        alertSetting.resetValue();
        if (original != null && !original.equals(alertSetting)) {
            DialogHelper.showChoice(this, getString(R.string.tips_save_alert_setting), getString(R.string.text_cancel),
                    getString(R.string.dctinfo_title_save), new AlertSettingCancelListener(this), new AlertSettingConfirmListener(this));
        } else {
            finishPage();
        }
    }

    /**
     * 保存设置
     */
    void confirmSetting() {
        alertSetting.resetValue();
        DialogHelper.showLoading(this);
        PatientManager.getManager().setWarningSet(this, alertSetting, new AlertSettingSaveCallback(this));
    }

    void onSettingSaved() {
        // Refreshing the baseline makes the saved values count as unchanged.
        original = copyOf(alertSetting);
        finishPage();
    }

    void showSaveError(String message) {
        DialogHelper.showMessage(this, message);
    }

    public void showToast(int messageId) {
        showToastRes(messageId);
    }

    public void dismissLoading() {
        DialogHelper.dismiss();
    }

    public void finishPage() {
        closeActivity();
    }
}
