/*
 * Paged list of articles to send into a chat. onCreate shows the loading dialog and asks for the
 * first page, the list's load-more listener calls loadMore for later pages, and
 * PatientStudySelectPageCallback fills the adapter and ends with onLoadComplete. The chosen
 * article is held in selectedStudy. When the article page returns RESULT_OK under requestCode,
 * onActivityResult builds the message from it and posts it on EventBus.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.chat.PatientStudyMessageEvent;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyBean;
import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyBeanPage;
import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyInfoBean;
import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyMessageBean;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.chat.PatientStudyAdapter;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.ui.widget.list.xlist.XListView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 患教文章: pages of articles; one is opened to read, and its send button sends it into the chat
 * as a patient-study message.
 */
public class PatientStudySelectActivity extends BaseActivity {

    /** actionType of a patient-study custom message. */
    static final int ACTION_TYPE_PATIENT_STUDY = 3;

    /**
     * The article page must be started with this code, or its result is not accepted.
     */
    final int requestCode = 301;
    final int pageSize = 20;
    /**
     * Starts at 0; loadMore sends it unchanged.
     */
    int pageIndex;
    /**
     * True from a request until onLoadComplete, so load-more calls made in between are dropped.
     */
    boolean loading;
    PatientStudyBean selectedStudy;
    PatientStudyAdapter studyAdapter;
    XListView listView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PatientStudySelectActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_patientstudy_select_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.chat_patientstudy_title);
        setBackButton();
        listView = (XListView) findViewById(R.id.lv_patientstudy);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new PatientStudySelectRefreshListener(this));
        studyAdapter = new PatientStudyAdapter(this, new ArrayList<PatientStudyBean>());
        listView.setAdapter(studyAdapter);
        listView.setOnItemClickListener(new PatientStudySelectItemClickListener(this));
        // onLoadComplete closes this dialog when the first page is done.
        DialogHelper.showLoading(this);
        loadMore();
    }

    void loadMore() {
        // A second load-more while a page is still loading is ignored, not queued.
        if (loading) {
            return;
        }
        loading = true;
        ChatManager.getManager().requestPatientStudyList(new PatientStudySelectPageCallback(this, PatientStudyBeanPage.class), pageIndex, pageSize);
    }

    void onLoadComplete() {
        loading = false;
        DialogHelper.dismiss();
    }

    /**
     * The article page's send button ends it with RESULT_OK: the chosen article goes to the chat.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With a null selectedStudy, another code or a cancel, the list stays open and nothing is
        // sent.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && selectedStudy != null) {
            PatientStudyInfoBean info = new PatientStudyInfoBean();
            info.id = selectedStudy.getId();
            info.title = selectedStudy.getTitle();
            // The message text is a fixed tip from the resources, not the article body.
            info.content = getString(R.string.chat_patientstudy_message_tip);
            info.departmentId = selectedStudy.getDepartmentId();
            info.articleUrl = selectedStudy.getArticleUrl();
            PatientStudyMessageBean message = new PatientStudyMessageBean();
            // Marks the custom message as a patient-study message, whose value is 3.
            message.actionType = ACTION_TYPE_PATIENT_STUDY;
            message.setData(info);
            // The chat screen gets the message through this event, and then the list closes.
            EventBus.getDefault().post(new PatientStudyMessageEvent(message));
            finish();
        }
    }
}
