/*
 * Group row for one doctor team's patients, titled with the team name and showing that team's
 * patients as base-class children. A click opens the team patient list for the team's id, with the
 * open transition.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.list;

import android.graphics.drawable.Drawable;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamIntro;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.doctorteam.DoctorTeamPatientListActivity;
import com.calrovia.lsdoctor.util.ActivityTransition;

import java.util.List;

/**
 * 团队患者条目
 */
public class TeamPatientItem extends BasePatientFuncItem {

    private DoctorTeamIntro teamIntro;
    
    public TeamPatientItem(BaseActivity activity, DoctorTeamIntro teamIntro, List<Patient> patients) {
        super(activity, patients);
        // Set after super, which only loads the children. getTitle and onClick both dereference
        // it, so it must be non-null before the row is bound or clicked.
        this.teamIntro = teamIntro;
    }

    /*
     * (non-Javadoc)
     * @see com.calrovia.lsdoctor.ui.adapter.patient.list.BasePatientFuncItem#getIcon()
     */
    @Override
    protected Drawable getIcon() {
        return activity.getResources().getDrawable(R.drawable.icon_studio);
    }
    
    /*
     * (non-Javadoc)
     * @see com.calrovia.lsdoctor.ui.adapter.patient.list.BasePatientFuncItem#getTitle()
     */
    @Override
    protected String getTitle() {
        return teamIntro.getName();
    }

    @Override
    public void onClick() {
        DoctorTeamPatientListActivity.start(activity, teamIntro.getId());
        ActivityTransition.applyOpenTransition(activity);
    }
    
}
