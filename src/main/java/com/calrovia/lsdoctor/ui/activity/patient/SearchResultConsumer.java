/*
 * RxJava consumer for search results. It sets the has-result flag only for a non-null, non-empty
 * list, then passes the list, even if null or empty, to the search adapter.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;

import java.util.List;

import io.reactivex.functions.Consumer;

class SearchResultConsumer implements Consumer<List<Patient>> {

    final SearchPatientActivity activity;

    SearchResultConsumer(SearchPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<Patient> patients) throws Exception {
        // 是否有搜索结果
        SearchPatientActivity.setHasResult(activity, null != patients && !patients.isEmpty());

        // 更新列表数据
        activity.searchAdapter.updateData(patients);
    }

}
