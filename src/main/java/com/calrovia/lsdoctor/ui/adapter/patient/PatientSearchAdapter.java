/*
 * Shows search results in SEARCH mode. setData and updateData both hand the base a fresh list, and
 * a row tap goes to the base's item click.
 */
package com.calrovia.lsdoctor.ui.adapter.patient;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.patient.list.PatientListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索患者结果列表：显示匹配的患者，点击打开患者主页
 */
public class PatientSearchAdapter extends PatientListAdapter {

    public PatientSearchAdapter(BaseActivity context) {
        super(context, null, PatientListItem.ListMode.SEARCH);
    }

    /**
     * 显示过滤后的患者；列表为空时清空结果
     */
    public void setData(List<Patient> patients) {
        // A copy is sorted, so the caller's list keeps its order.
        setPatients(patients == null ? null : new ArrayList<>(patients));
    }

    /**
     * Does exactly what setData does.
     */
    public void updateData(List<Patient> patients) {
        setData(patients);
    }

    /**
     * Forwards to the base's item click for this position, as a tap on that row would.
     */
    public void onItemSelected(int position) {
        onItemClick(position);
    }
}
