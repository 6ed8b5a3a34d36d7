/*
 * Department selection page: titled with the department string, and it edits the activity's
 * department list through BaseSelectFragment's copy-and-save flow.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;

import java.util.List;

/**
 * 选取科室页面
 */
public class DepartmentsFragment extends BaseSelectFragment {

    @Override
    protected void setTitle() {
        setTitleRes(R.string.department);
    }

    @Override
    protected List<HospitalStructure> getStructures() {
        // Returns the activity's list itself, not a copy, so saveSelection in the base class
        // writes into it.
        return activity.getDepartments();
    }
}
