/*
 * Edits a patient's remark and saves it through PatientManager. onCreate takes the Patient from
 * the Intent. It uses the instance PatientLookup finds by the same id when there is one, and falls
 * back to the parceled copy. The title bar's save text goes through RemarkClickListener to
 * onSaveClick. onSaveClick trims the text, hides the keyboard, shows a loading dialog and sends
 * the update with a RemarkSaveCallback that holds the trimmed remark. hideLoading dismisses that
 * dialog.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

/**
 * 修改患者备注
 */
public class PatientRemarkActivity extends BaseActivity {

    static final String EXTRA_PATIENT = "patient";

    Patient patient;

    EditText remarkEdit;

    public static void start(Context context, Patient patient) {
        Intent intent = new Intent(context, PatientRemarkActivity.class);
        intent.putExtra(EXTRA_PATIENT, patient);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.patient_remark_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Patient given = getIntent().getParcelableExtra(EXTRA_PATIENT);
        // No patient means nothing to edit, so the screen finishes before the title bar or views
        // are set up.
        if (given == null) {
            finish();
            return;
        }
        // 保存后的备注要显示在列表中的患者上
        patient = PatientLookup.findPatientById(given.getId());
        if (patient == null) {
            // A lookup miss falls back to the parceled copy, so saving still works with the same
            // id.
            patient = given;
        }
        setTitleRes(R.string.title_patient_remark);
        setBackButton();
        setRightText(R.string.dctinfo_title_save);
        setRightTextListener(new RemarkClickListener(this));
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        if (patient.getRemark() != null) {
            remarkEdit.setText(patient.getRemark());
            // Puts the cursor after the existing remark so typing continues it rather than
            // inserting at the start.
            remarkEdit.setSelection(remarkEdit.length());
        }
    }

    void onSaveClick() {
        // Trimming means a remark of only spaces is sent as an empty string.
        String remark = remarkEdit.getText().toString().trim();
        hideSoftInput();
        DialogHelper.showLoading(this);
        // The id comes from the looked-up instance when one was found; both carry the same id, as
        // the lookup used given.getId().
        PatientManager.getManager().updatePatient(this, patient.getId(), remark, new RemarkSaveCallback(this, remark));
    }

    public void hideLoading() {
        DialogHelper.dismiss();
    }
}
