/*
 * Fills the header of a doctor service screen from the doctor held by DoctorManager: avatar, name,
 * title, hospital, certification icon and label, and introduction. The constructor only inflates
 * the layout and looks up the views, so bindDoctor must be called to show data and can be called
 * again to reread the doctor. Tapping the introduction or its add prompt opens
 * DoctorIntroEditActivity.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorIntroEditActivity;
import com.calrovia.lsdoctor.ui.fragment.base.ViewHelper;
import com.calrovia.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class DoctorHeaderView extends ViewHelper implements View.OnClickListener{

    /**
     * These views are public fields, so code outside this class can change them after bindDoctor.
     */
    public ImageView avatarView;
    public TextView nameView;
    public TextView titleView;
    public TextView hospitalView;

    public ImageView authIcon;
    public TextView authText;


    public View introAddView;
    public TextView introView;



    public DoctorHeaderView(Context context) {
        super(context, R.layout.doctor_service_activity_header);
        initViews();
    }

    private void initViews(){
        avatarView = (ImageView)findView(R.id.ivHead);
        nameView = (TextView)findView(R.id.tvName);
        titleView = (TextView)findView(R.id.tvTitle);
        hospitalView = (TextView)findView(R.id.tvHospital);

        authIcon = (ImageView)findView(R.id.ivAuth);
        authText = (TextView)findView(R.id.ivAuthText);

        introAddView = findView(R.id.llAddIntro);
        introView  = (TextView)findView(R.id.tvIntro);

        // The add prompt and the introduction text share this class's onClick, which treats them
        // the same way.
        introAddView.setOnClickListener(this);
        introView.setOnClickListener(this);
    }

    public void bindDoctor(){
        Doctor doctor = DoctorManager.getManager().getDoctor();

        // With no doctor, bindDoctor leaves every view as the layout defined it.
        if(doctor != null){

            String doctorHospitalName = doctor.getHospitalName();
            ImageLoader.loadAvatar(context, avatarView,doctor.getHeadimgurl());
            nameView.setText(doctor.getName());
            titleView.setText(doctor.getTitle());

            // The status string array and the icon array are indexed by the same certification
            // status, so both need an entry for it; for example, status 1 shows icon_authing with
            // the array's second label.
            String[] statusStringArray = context.getResources().getStringArray(R.array.array_certify);

            int[] statusIconArray = new int[]{R.drawable.icon_unauth,R.drawable.icon_authing,R.drawable.icon_auth,R.drawable.icon_auth_failed};

            authIcon.setImageResource(statusIconArray[doctor.getCertificationStatus()]);
            authText.setText(statusStringArray[doctor.getCertificationStatus()]);

            if(TextUtils.isEmpty(doctorHospitalName)){
                hospitalView.setVisibility(View.GONE);

            }
            else{
                hospitalView.setVisibility(View.VISIBLE);
                hospitalView.setText(doctorHospitalName);
            }

            String introduction = doctor.getIntroduction();
            // Exactly one of the introduction text and the add prompt is visible: non-empty text
            // shows the text, otherwise the prompt is shown.
            if(!StringUtils.isEmpty(introduction)){
                introView.setText(introduction);
                introView.setVisibility(View.VISIBLE);
                introAddView.setVisibility(View.GONE);

            }
            else{
                introView.setVisibility(View.GONE);
                introAddView.setVisibility(View.VISIBLE);

            }

        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.llAddIntro:
            case R.id.tvIntro:
                DoctorIntroEditActivity.start(context);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
