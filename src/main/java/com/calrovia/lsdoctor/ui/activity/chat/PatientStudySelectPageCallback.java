/*
 * Processes one page of patient-study results for the load-more list. A full page keeps load-more
 * enabled. A null response, a null list, a short page or a failure disables load-more and shows
 * the no-more-data text. Every path ends with onLoadComplete.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyBeanPage;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class PatientStudySelectPageCallback extends ObjectResponseCallback<PatientStudyBeanPage> {

    final PatientStudySelectActivity activity;

    PatientStudySelectPageCallback(PatientStudySelectActivity activity, Class<PatientStudyBeanPage> tClass) {
        super(tClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PatientStudyBeanPage response) {
        if (response == null || response.getList() == null) {
            activity.listView.setPullLoadEnable(false); // 禁用加载更多
            activity.listView.stopLoadMore(activity.getString(R.string.followup_nomoredata), true);
        } else if (response.getList().size() >= activity.pageSize) { // 本页已满
            activity.listView.stopLoadMore("", true);
        } else {
            activity.listView.setPullLoadEnable(false); // 禁用加载更多
            activity.listView.stopLoadMore(activity.getString(R.string.followup_nomoredata), true);
        }
        if (response != null) {
            activity.studyAdapter.addItems(response.getList());
        }
        // pageIndex advances on every success, including an empty or final page. A failure leaves
        // it unchanged.
        activity.pageIndex++; // 页码+1
        activity.onLoadComplete(); // 加载结束
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.listView.setPullLoadEnable(false); // 禁用加载更多
        activity.listView.stopLoadMore(activity.getString(R.string.followup_nomoredata), true);
        activity.onLoadComplete(); // 加载结束
    }
}
