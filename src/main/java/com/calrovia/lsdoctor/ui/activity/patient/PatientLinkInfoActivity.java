/*
 * Shows a read-only profile of one patient: avatar, name, a line of sex, age and phone, birthday,
 * height and weight. start() puts the Patient into the Intent as a parcelable extra, and onCreate
 * reads it back under the same key. If the extra is missing, the screen closes before any view is
 * touched. Fields that are unset, null or not positive are shown as blank text, not as
 * placeholders.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.util.CalendarUtils;

/**
 * 发起关联请求的患者的基本信息（只读）
 */
public class PatientLinkInfoActivity extends BaseActivity {

    /**
     * start() and onCreate share this key, so renaming it in only one place would make onCreate
     * always find null and close the screen.
     */
    static final String EXTRA_PATIENT = "patient";

    Patient patient;

    public static void start(Context context, Patient patient) {
        Intent intent = new Intent(context, PatientLinkInfoActivity.class);
        intent.putExtra(EXTRA_PATIENT, patient);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.patient_link_info_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.title_patient_info);
        setBackButton();
        patient = getIntent().getParcelableExtra(EXTRA_PATIENT);
        // Without a patient every line below would dereference null, so the screen finishes and
        // returns at once.
        if (patient == null) {
            finish();
            return;
        }
        ImageView avatar = (ImageView) findViewById(R.id.iv_patient_head);
        // An empty avatar URL skips the network load and shows the bundled default drawable.
        if (TextUtils.isEmpty(patient.getHeadImgurl())) {
            avatar.setImageResource(R.drawable.img_avarta_default);
        } else {
            // Loads the URL from getHeadimgurlWithDefaultSize, not the raw getHeadImgurl value
            // tested above.
            ImageLoader.loadBitmapImage(this, avatar, patient.getHeadimgurlWithDefaultSize());
        }
        ((TextView) findViewById(R.id.tv_name)).setText(patient.getName());
        ((TextView) findViewById(R.id.tv_info)).setText(getString(R.string.patient_info, patient.getSexStr(),
                String.valueOf(patient.getAge()), patient.getPhone() == null ? "" : patient.getPhone()));
        ((TextView) findViewById(R.id.tv_birthday)).setText(patient.getBirthday() == null ? ""
                : CalendarUtils.format("yyyy-MM-dd", patient.getBirthday().getTime()));
        ((TextView) findViewById(R.id.tv_height)).setText(patient.getHeight() > 0 ? getString(R.string.cm_value, patient.getHeight()) : "");
        ((TextView) findViewById(R.id.tv_weight)).setText(patient.getWeight() > 0 ? getString(R.string.kg_value, patient.getWeight()) : "");
    }
}
