/*
 * Opens the tapped patient-study article in WebViewActivity. The study is recorded as the
 * activity's selectedStudy, and the launch passes the study title, a send-button label and the
 * activity's requestCode.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyBean;
import com.calrovia.lsdoctor.manager.webview.patientstudy.PatientStudyPreLoadParams;
import com.calrovia.lsdoctor.ui.activity.WebViewActivity;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListItemClickListener;

class PatientStudySelectItemClickListener extends XListItemClickListener {

    final PatientStudySelectActivity activity;

    PatientStudySelectItemClickListener(PatientStudySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onXListItemClick(AdapterView<?> parent, View view, int position, long id) {
        PatientStudyBean item = (PatientStudyBean) activity.studyAdapter.getItem(position); // 单个实体
        // Stored on the activity rather than kept local, so other code in the activity can read
        // which study was chosen.
        activity.selectedStudy = item;
        // The preload params carry only the study id and its article URL, both read from
        // selectedStudy.
        PatientStudyPreLoadParams params = new PatientStudyPreLoadParams(activity.selectedStudy.getId(), activity.selectedStudy.getArticleUrl());
        WebViewActivity.start(activity, params, item.getTitle(), activity.getString(R.string.chat_word_send), activity.requestCode);
    }
}
