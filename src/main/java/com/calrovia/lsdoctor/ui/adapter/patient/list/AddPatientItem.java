/*
 * Function row that starts adding a patient. It holds no patients, so its count stays zero, and it
 * overrides the base binding to hide the content text and show the bottom divider. A click logs an
 * analytics event and then opens the add-patient screen only for a certified doctor, showing a
 * toast otherwise.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.patient.AddPatientActivity;
import com.calrovia.lsdoctor.umeng.UmengTracker;

/**
 * 添加患者的条目
 */
public class AddPatientItem extends BasePatientFuncItem {

    public AddPatientItem(BaseActivity activity) {
        super(activity, null);
    }
    
    @Override
    public void onClick() {
        startAddPatient();
    }
    
    @Override
    protected Drawable getIcon() {
        return activity.getResources().getDrawable(R.drawable.icon_increasepatient);
    }
    
    @Override
    protected String getTitle() {
        return activity.getResources().getString(R.string.add_patient);
    }
    
    @Override
    protected void updateContentVisibility() {
        // Hidden unconditionally, because the base rule would show the content text here: this
        // row's count is always zero.
        holder.contentView.setVisibility(View.GONE);
    }
    
    @Override
    protected void updateBottomDivider() {
        holder.bottomDivider.setVisibility(View.VISIBLE);
    }
    
    
    private void startAddPatient() {
        UmengTracker.trackEvent(activity, "patient_list_add");
        if(DoctorManager.getManager().getDoctor().hasCertify()) {
            AddPatientActivity.start(activity);
            activity.applyOpenTransition();
        } else {
            activity.showToastRes(R.string.not_permission_before_certify);
        }
    }

}
