/*
 * Group row for regular patients. It supplies the icon and title string, while the base class
 * wraps the passed patients into CUSTOM-mode child rows whose count drives the bottom line and
 * content text. Its click handler performs no action of its own.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.list;

import android.graphics.drawable.Drawable;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

import java.util.List;

/**
 * 普通患者条目
 */
public class NormalPatientItem extends BasePatientFuncItem {

    
    public NormalPatientItem(BaseActivity activity, List<Patient> patients) {
        super(activity, patients);
    }

    /*
     * (non-Javadoc)
     * @see com.calrovia.lsdoctor.ui.adapter.patient.list.BasePatientFuncItem#getIcon()
     */
    @Override
    protected Drawable getIcon() {
        return activity.getResources().getDrawable(R.drawable.icon_averagepatient);
    }
    
    /*
     * (non-Javadoc)
     * @see com.calrovia.lsdoctor.ui.adapter.patient.list.BasePatientFuncItem#getTitle()
     */
    @Override
    protected String getTitle() {
        return activity.getResources().getString(R.string.normal_person_patient);
    }

    @Override
    public void onClick() {
        
    }

}
