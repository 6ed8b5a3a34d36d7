/*
 * A patient list in FOLLOWUP mode: a row tap goes to the base adapter's item click, and the
 * checked patients are read back from the list this adapter holds.
 */
package com.calrovia.lsdoctor.ui.adapter.patient;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.patient.list.PatientListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选患者列表：按字母分组显示，点击勾选或取消勾选
 */
public class PatientFilterAdapter extends PatientListAdapter {

    /**
     * This adapter's own list of the patients last set; getSelectedPatients reads it.
     */
    private final List<Patient> patients = new ArrayList<>();

    public PatientFilterAdapter(BaseActivity context) {
        super(context, null, PatientListItem.ListMode.FOLLOWUP);
    }

    public void setData(List<Patient> list) {
        patients.clear();
        if (list != null) {
            patients.addAll(list);
        }
        // The base gets a second list holding the same Patient objects, so a check made on them is
        // seen by getSelectedPatients.
        setPatients(new ArrayList<>(patients));
    }

    /**
     * 切换该行的勾选状态
     */
    public void toggleSelection(int position) {
        // Positions outside 0 to getCount() - 1 are ignored.
        if (position >= 0 && position < getCount()) {
            onItemClick(position);
        }
    }

    /**
     * 已勾选的患者
     */
    public List<Patient> getSelectedPatients() {
        List<Patient> selected = new ArrayList<>();
        for (Patient patient : patients) {
            // The result follows the order of the list as last set, not the order of the taps.
            if (patient.isCheck()) {
                selected.add(patient);
            }
        }
        return selected;
    }
}
