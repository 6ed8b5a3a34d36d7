/*
 * Lets the doctor tell a patient to come into hospital. The hospital name, address and admission
 * date are collected and sent with the patient through PatientManager, and HospitalNoticeCallback
 * handles the reply. DoctorManager keeps the last hospital and address so they are prefilled next
 * time. The admission notes come from shared preferences: onCreate shows the cached copy,
 * registers noticeListener and asks DoctorTeamManager for a fresh copy, and the listener refills
 * the view whenever that key changes until onDestroy unregisters it. getNoticeText builds the chat
 * message from the same fields plus the notes.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovia.library.picker.DatePicker;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.util.Prefs;
import com.calrovia.util.CalendarUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Date;

/**
 * 通知患者入院：医院、地址和入院日期，发送后在团队聊天中发出通知
 */
public class NoticeHospitalActivity extends BaseActivity implements View.OnClickListener {

    static final String EXTRA_PATIENT = "patient";

    Patient patient;

    EditText hospitalEdit;

    EditText addressEdit;

    TextView timeText;

    /** 入院须知 */
    TextView noticeTextView;

    /**
     * Stays null until a date is confirmed in the picker, and send refuses to go on while it is
     * null.
     */
    Date noticeDate;

    private DatePicker datePicker;

    /** 入院须知的请求答复（DoctorTeamManager保存）后填入 */
    private final SharedPreferences.OnSharedPreferenceChangeListener noticeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // Other keys in the same preferences file are ignored.
            if (DoctorManager.HOSPITAL_NOTICE_CONTENT.equals(key)) {
                noticeTextView.setText(DoctorManager.getManager().getHospitalNoticeContent(NoticeHospitalActivity.this));
                // Posted so that the gravity is adjusted on a later pass of the main loop, after
                // the new text is in place.
                noticeTextView.post(new GravityAdjuster(NoticeHospitalActivity.this));
            }
        }
    };

    public static void start(Context context, Patient patient) {
        Intent intent = new Intent(context, NoticeHospitalActivity.class);
        intent.putExtra(EXTRA_PATIENT, patient);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notice_hospital_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        patient = getIntent().getParcelableExtra(EXTRA_PATIENT);
        // Without a patient there is nothing to send, so the screen closes at once.
        if (patient == null) {
            finish();
            return;
        }
        setTitleRes(R.string.notice_hospital);
        setBackButton();
        hospitalEdit = (EditText) findViewById(R.id.et_hospital);
        addressEdit = (EditText) findViewById(R.id.et_address);
        timeText = (TextView) findViewById(R.id.tv_time);
        noticeTextView = (TextView) findViewById(R.id.tv_notice);
        findViewById(R.id.ly_time).setOnClickListener(this);
        findViewById(R.id.btn_bottom).setOnClickListener(this);

        // 上次填写的医院和地址
        String[] last = DoctorManager.getManager().getHospitalNotice(this);
        // Element 0 is the hospital and element 1 is the address, the same order in which
        // saveHospitalNotice takes them; a null array leaves both fields empty.
        if (last != null) {
            hospitalEdit.setText(last[0]);
            addressEdit.setText(last[1]);
        }
        String notice = DoctorManager.getManager().getHospitalNoticeContent(this);
        // A null cached copy shows as empty text.
        noticeTextView.setText(notice == null ? "" : notice);
        noticeTextView.post(new GravityAdjuster(this));
        // 更新入院须知
        Prefs.prefs(this).registerOnSharedPreferenceChangeListener(noticeListener);
        // The listener is registered before this request, so an answer that is saved quickly is
        // not missed.
        DoctorTeamManager.getManager().requestHospitalizedNotice();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ly_time:
                hideSoftInput();
                datePicker = new DatePicker(this, 1, true);
                // The picker opens on the date already chosen, or on today while noticeDate is
                // still null.
                datePicker.setDate(CalendarUtils.format("yyyy-MM-dd", noticeDate != null ? noticeDate.getTime() : System.currentTimeMillis()));
                datePicker.setConfirmButton(getString(R.string.str_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // The Date and the shown text both come from the picker, so they always
                        // agree.
                        noticeDate = datePicker.getDate();
                        timeText.setText(datePicker.getValue());
                        datePicker.dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
            case R.id.btn_bottom:
                send();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void send() {
        String hospital = hospitalEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        // The checks run in the order hospital, address, date; the first missing one shows its
        // toast and nothing is sent.
        if (TextUtils.isEmpty(hospital)) {
            showToastRes(R.string.tips_input_hospital);
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToastRes(R.string.tips_input_address);
            return;
        }
        if (noticeDate == null) {
            showToastRes(R.string.tips_select_hospital_date);
            return;
        }
        // Saved before the request, so the fields are prefilled next time even if sending fails.
        DoctorManager.getManager().saveHospitalNotice(this, hospital, address);
        Doctor doctor = DoctorManager.getManager().getDoctor();
        DialogHelper.showLoading(this);
        // A missing doctor sends an empty name instead of stopping the send.
        PatientManager.getManager().sendToNoticeHospital(patient, hospital, doctor == null ? "" : doctor.getName(),
                address, noticeDate.getTime(), new HospitalNoticeCallback(this));
    }

    /**
     * 发到聊天中的通知内容
     */
    String getNoticeText() {
        // Requires noticeDate to be non-null, which send ensures before the request goes out.
        String text = getString(R.string.hospital_notice_message, patient.getName(),
                CalendarUtils.format("yyyy-MM-dd", noticeDate.getTime()),
                hospitalEdit.getText().toString().trim(), addressEdit.getText().toString().trim());
        CharSequence notice = noticeTextView.getText();
        // The notes are added on a new line only when there are any.
        if (!TextUtils.isEmpty(notice)) {
            text += "\n" + notice;
        }
        return text;
    }

    @Override
    protected void onDestroy() {
        // Unregistered here so the preferences stop calling into this destroyed activity.
        Prefs.prefs(this).unregisterOnSharedPreferenceChangeListener(noticeListener);
        super.onDestroy();
    }

    public void hideLoading() {
        DialogHelper.dismiss();
    }
}
