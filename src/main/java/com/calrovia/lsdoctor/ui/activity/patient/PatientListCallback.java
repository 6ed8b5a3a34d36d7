/*
 * Loads one page of past patients into HistoryPatientActivity. A non-empty page replaces the list,
 * records the last row's service end time and disables load-more when it is short. The empty view
 * is then shown or hidden from the list size. Failure shows the error in the list footer.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.View;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class PatientListCallback extends ListResponseCallback<Patient> {

    final HistoryPatientActivity activity;

    PatientListCallback(HistoryPatientActivity activity, Class dataClass) {
        super(dataClass);
        this.activity = activity;
    }

    @Override
    public void onListSuccess(List<Patient> dataList) {
        // A null or empty response leaves the existing rows in place. A non-empty one clears them
        // first instead of appending.
        if (null != dataList && dataList.size() > 0) {
            activity.patientList.clear();
            activity.patientList.addAll(dataList);
            activity.adapter.notifyDataSetChanged();
            // 记录最后一项的服务结束时间
            activity.lastServiceEndTime = dataList.get(dataList.size() - 1).getLastServiceEndTime();
            activity.listView.stopLoad();
            // Fewer than 20 rows means the last page. For example, 15 rows disables load-more and
            // 20 rows keeps it on.
            if (dataList.size() < 20) {
                activity.listView.setLoadEnable(false);// 禁用加载更多
            }
        }
        // stopLoad runs on every success, including empty or null responses.
        activity.listView.stopLoad();

        // 如果列表中没有项，显示空内容布局
        if (null != activity.patientList && activity.patientList.size() != 0) {
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // 数据加载失败
        activity.listView.showLoadError(msg);
    }
}
