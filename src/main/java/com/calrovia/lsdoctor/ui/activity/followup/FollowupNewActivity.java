/*
 * Collects patients, a date and a follow-up plan, then asks FollowupManager to create follow-ups
 * for the current doctor. Selected patients live in the static FollowupSelectActivity.selectedIds,
 * which this screen clears on open, fills through the select screen, and reads both to show names
 * and to submit. The plan list is requested at startup and kept on this screen and on the manager,
 * and the plan picker will not open until it arrives. On success the home counts are reset and
 * RESULT_OK is returned.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrovia.library.picker.DatePicker;
import com.calrovia.library.picker.DateTimePickerDialog;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.followup.bean.DictStructure;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.util.CalendarUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 新建随访：选择患者、随访日期和随访方案，提交后返回 RESULT_OK
 */
public class FollowupNewActivity extends BaseActivity implements View.OnClickListener {

    static final int REQUEST_SELECT = 82;
    static final String TYPE_CONTENT = "followup_content";

    long followupDate = 0;
    DictStructure content;
    List<DictStructure> contents;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FollowupNewActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.followup_new_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.followup_new);
        setBackButton();
        // The selection is static and shared, so it is cleared here to keep patients from an
        // earlier visit out of this one.
        FollowupSelectActivity.selectedIds.clear();
        findViewById(R.id.ly_patient).setOnClickListener(this);
        findViewById(R.id.ly_time).setOnClickListener(this);
        findViewById(R.id.ly_content).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
        // Plans are requested once when the screen opens, and ContentCallback fills contents.
        FollowupManager.getManager().getFollowupServiceByType(this, TYPE_CONTENT, new ContentCallback());
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.ly_patient) {
            FollowupSelectActivity.startForResult(this, REQUEST_SELECT);
        } else if (id == R.id.ly_time) {
            final DatePicker picker = new DatePicker(this, 2, false);
            picker.setConfirmButton(getString(R.string.str_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    picker.dismiss();
                    ((TextView) findViewById(R.id.tx_time)).setText(picker.getValue());
                    // The confirmed text is parsed as yyyy-MM-dd into milliseconds. followupDate
                    // stays 0 until then, which submit treats as missing.
                    followupDate = CalendarUtils.parseToMillis("yyyy-MM-dd", picker.getValue());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else if (id == R.id.ly_content) {
            showContentPicker();
        } else if (id == R.id.bt_submit) {
            submit();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    void showContentPicker() {
        // Until ContentCallback delivers the plans, tapping the row only shows the loading
        // message.
        if (contents == null || contents.isEmpty()) {
            showToastRes(R.string.followup_dict_loading);
            return;
        }
        final DateTimePickerDialog picker = new DateTimePickerDialog(this, FollowupManager.getListItemNames(contents));
        picker.setTitle(getString(R.string.followup_content));
        picker.setConfirmButton(getString(R.string.str_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                picker.dismiss();
                // The selected index refers to contents, the same list whose names fill the
                // picker.
                content = contents.get(picker.getSelectedIndex());
                ((TextView) findViewById(R.id.tx_content)).setText(content.getName());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 患者、日期、方案都须选择
     */
    void submit() {
        // Checks run in the order patient, date, plan, and only the first missing one is reported.
        if (FollowupSelectActivity.selectedIds.isEmpty()) {
            showToastRes(R.string.followup_no_patient);
        } else if (followupDate <= 0) {
            showToastRes(R.string.followup_no_date);
        } else if (content == null) {
            showToastRes(R.string.followup_no_content);
        } else {
            DialogHelper.showLoading(this);
            // All selected patient ids go in one request together with the current doctor's id,
            // the date and the plan code.
            String[] ids = FollowupSelectActivity.selectedIds.toArray(new String[0]);
            FollowupManager.getManager().createFollowup(this, DoctorManager.getManager().getDoctor().getId(), ids,
                    followupDate, content.getCode(), new CreateCallback());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT) {
            // Runs whatever the result code and rebuilds the label from the shared selection. Ids
            // with no known patient are skipped, and names are joined with '、'.
            StringBuilder names = new StringBuilder();
            for (String id : FollowupSelectActivity.selectedIds) {
                Patient patient = PatientManager.getManager().getPatient(id);
                if (patient != null) {
                    if (names.length() > 0) {
                        names.append('、');
                    }
                    names.append(patient.getName());
                }
            }
            ((TextView) findViewById(R.id.tx_patient)).setText(names.toString());
        }
    }

    /** 随访方案列表 */
    class ContentCallback extends ListResponseCallback<DictStructure> {
        ContentCallback() {
            super(DictStructure.class);
        }

        @Override
        public void onListSuccess(List<DictStructure> list) {
            // The plan list is kept here for the picker and on the manager in followupContents.
            contents = list;
            FollowupManager.getManager().followupContents = list;
        }

        @Override
        public void onFailure(int code, String msg) {
            showToast(msg);
        }
    }

    /** 新建结果：成功后首页计数重新加载并返回 */
    class CreateCallback extends SimpleResponseCallback {
        @Override
        public void onSuccess(Object data) {
            // Success dismisses the loading dialog, shows the server message, resets the home
            // counts and returns RESULT_OK.
            DialogHelper.dismiss();
            showToast(getMsg());
            FollowupManager.getManager().resetHomeCount();
            setResult(RESULT_OK);
            closeActivity();
        }

        @Override
        public void onFailure(int code, String msg) {
            // On failure the screen stays open with its choices intact, so submit can be tapped
            // again.
            DialogHelper.dismiss();
            showToast(msg);
        }
    }
}
