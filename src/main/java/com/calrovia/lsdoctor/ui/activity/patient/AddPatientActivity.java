/*
 * Builds a new Patient from a form and adds it through PatientManager. Text fields hold name and
 * phone. The sick type, sex, birthday and height come from picker dialogs opened in onClick, and
 * their confirm listeners write back into dateIndex, optionIndex, birthday and height. savePatient
 * checks the required values, sets submitting, shows a loading dialog and calls addPatient with
 * AddPatientCallback. KeyboardLayoutListener watches the root layout.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovia.library.picker.DatePicker;
import com.calrovia.library.picker.DateTimePickerDialog;
import com.calrovia.library.picker.NumberPickerDialog;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.util.IdCardValidator;
import com.calrovia.util.CalendarUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Date;

/**
 * 添加患者：姓名、手机号、性别、出生日期、身高、基础疾病；保存后患者出现在患者列表中
 */
public class AddPatientActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read and trimmed by savePatient; an empty name stops the save.
     */
    EditText nameEdit;
    EditText phoneEdit;
    /** 基础疾病（选择项从1开始，对应Patient.SICK_*） */
    TextView tvDateValue;
    /** 性别（选择项从0开始：男、女） */
    TextView tvOptionValue;
    TextView tvBirthdayValue;
    /** 键盘弹出时隐藏的底部保存区域 */
    View hotAreaLayout;

    /** 选中的基础疾病，0为未选择 */
    int dateIndex = 0;
    /** 选中的性别，-1为未选择 */
    int optionIndex = -1;
    /** 身高(cm)，0为未选择 */
    int height = 0;
    /**
     * Null until the birthday picker is confirmed; savePatient refuses to save while it is null.
     */
    Date birthday;
    /** 正在提交，防止重复提交 */
    boolean submitting = false;

    /**
     * Kept in fields so onValueSelected can dismiss whichever of the two pickers is showing.
     */
    private DateTimePickerDialog sickPicker;
    private DateTimePickerDialog sexPicker;
    /**
     * Kept in a field because the inline confirm listener reads its date and value after onClick
     * returns.
     */
    private DatePicker birthdayPicker;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddPatientActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_patient_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.add_patient);
        setBackButton();

        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        tvDateValue = (TextView) findViewById(R.id.tvDateValue);
        tvOptionValue = (TextView) findViewById(R.id.tvOptionValue);
        tvBirthdayValue = (TextView) findViewById(R.id.tvBirthdayValue);
        hotAreaLayout = findViewById(R.id.ly_hot_area);

        // One listener instance serves both text fields.
        AddPatientEditorActionListener editorActionListener = new AddPatientEditorActionListener(this);
        nameEdit.setOnEditorActionListener(editorActionListener);
        phoneEdit.setOnEditorActionListener(editorActionListener);
        findViewById(R.id.ly_sick).setOnClickListener(this);
        findViewById(R.id.ly_sex).setOnClickListener(this);
        findViewById(R.id.ly_birthday).setOnClickListener(this);
        findViewById(R.id.ly_height).setOnClickListener(this);
        // The save button has its own listener; the picker rows share this activity's onClick.
        findViewById(R.id.btn_bottom).setOnClickListener(new AddPatientClickListener(this));
        findViewById(android.R.id.content).getViewTreeObserver()
                .addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Hides the keyboard before any picker opens so it does not sit over the dialog.
        hideSoftInput();
        switch (v.getId()) {
            case R.id.ly_sick:
                sickPicker = new DateTimePickerDialog(this, getResources().getStringArray(R.array.patient_sick_type));
                // dateIndex counts from 1 and the picker from 0, so a stored 3 selects item 2;
                // when dateIndex is 0 the picker keeps its default selection.
                if (dateIndex > 0) {
                    sickPicker.setSelectedIndex(dateIndex - 1);
                }
                sickPicker.setTitle(getString(R.string.title_sick_type));
                sickPicker.setConfirmButton(getString(R.string.str_confirm), new DatePickerListener(this, sickPicker));
                break;
            case R.id.ly_sex:
                // The two options are male then female, so index 0 is male and index 1 is female.
                sexPicker = new DateTimePickerDialog(this, new String[]{getString(R.string.str_male), getString(R.string.str_female)});
                if (optionIndex >= 0) {
                    sexPicker.setSelectedIndex(optionIndex);
                }
                sexPicker.setTitle(getString(R.string.title_sex));
                sexPicker.setConfirmButton(getString(R.string.str_confirm), new OptionPickerListener(this, sexPicker));
                break;
            case R.id.ly_birthday:
                birthdayPicker = new DatePicker(this, 100, true);
                // Preselects the stored birthday as yyyy-MM-dd, or 1970-01-01 when none is chosen
                // yet.
                birthdayPicker.setDate(birthday != null ? CalendarUtils.format("yyyy-MM-dd", birthday.getTime()) : "1970-01-01");
                birthdayPicker.setConfirmButton(getString(R.string.str_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // Both the Date used for saving and the text shown are taken from the
                        // picker at confirm time.
                        birthday = birthdayPicker.getDate();
                        tvBirthdayValue.setText(birthdayPicker.getValue());
                        birthdayPicker.dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
            case R.id.ly_height:
                // Offers 50 to 250 cm and starts at 165 when no height has been chosen.
                NumberPickerDialog heightPicker = new NumberPickerDialog(this, "cm", 50, 250);
                heightPicker.setValue(height > 0 ? height : 165);
                heightPicker.setConfirmButton(getString(R.string.str_confirm), new HeightPickerListener(this, heightPicker));
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 选择器确认后关闭选择器
     */
    void onValueSelected() {
        if (sickPicker != null && sickPicker.isShowing()) {
            sickPicker.dismiss();
        }
        if (sexPicker != null && sexPicker.isShowing()) {
            sexPicker.dismiss();
        }
    }

    /**
     * 校验并提交新患者；姓名、手机号、性别和出生日期必填
     */
    void savePatient() {
        // Ignores taps while a request is in flight; submitting is set just before addPatient is
        // called.
        if (submitting) {
            return;
        }
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.tip_input_name);
            return;
        }
        // The phone must pass IdCardValidator.isMobile, so an empty phone also fails here.
        if (!IdCardValidator.isMobile(phone)) {
            showToast(R.string.tip_input_correct_mobile);
            return;
        }
        // The checks run in the order name, phone, sex, birthday, and the first failure shows its
        // toast and stops.
        if (optionIndex < 0) {
            showToast(R.string.tip_select_sex);
            return;
        }
        if (birthday == null) {
            showToast(R.string.tip_select_birthday);
            return;
        }
        Patient patient = new Patient();
        patient.setName(name);
        patient.setPhone(phone);
        // Sex is stored counting from 1, so picker index 0 saves 1 and index 1 saves 2.
        patient.setSex(optionIndex + 1);
        patient.setBirthday(birthday);
        // Height can be 0 here, since it is not required.
        patient.setHeight(height);
        // With no sick type chosen (0), Patient.SICK_NORMAL is stored instead.
        patient.setSickType(dateIndex > 0 ? dateIndex : Patient.SICK_NORMAL);
        patient.setRelationCreateTime(System.currentTimeMillis());
        patient.setPatientSourceType(Patient.TYPE_PATIENT_SOURCE_NORMAL);
        submitting = true;
        DialogHelper.showLoading(this);
        PatientManager.getManager().addPatient(this, patient, new AddPatientCallback(this));
    }

    public void showToast(int messageId) {
        showToastRes(messageId);
    }

    public void showMessage(String message) {
        DialogHelper.showMessage(this, message);
    }

    public void dismissLoading() {
        DialogHelper.dismiss();
    }

    public void finishPage() {
        closeActivity();
    }
}
