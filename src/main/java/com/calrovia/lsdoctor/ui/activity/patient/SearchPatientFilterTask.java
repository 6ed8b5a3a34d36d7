/*
 * Runnable that filters the activity's patient list by a keyword fixed at construction. It
 * replaces the adapter's data with the patients that match, in their original list order.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.text.TextUtils;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;

import java.util.ArrayList;
import java.util.List;

/**过滤数据任务
 */
class SearchPatientFilterTask implements Runnable {

    final SearchPatientActivity activity;
    final String keyword;

    SearchPatientFilterTask(SearchPatientActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        // A null or empty keyword returns early, leaving the adapter and the current list
        // untouched.
        if(TextUtils.isEmpty(keyword)) return;

        List<Patient> items = new ArrayList<>();
        // A null or empty patient list produces an empty result, which still replaces the adapter
        // data.
        if(activity.patients != null && !activity.patients.isEmpty()) {
            for (Patient patient : activity.patients) {
                // Whether a patient matches is decided entirely by Patient.isMatch.
                if(patient.isMatch(keyword)) {
                    items.add(patient);
                }
            }
        }
        activity.adapter.setData(items);
    }
}
