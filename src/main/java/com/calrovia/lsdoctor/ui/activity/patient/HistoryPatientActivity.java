/*
 * Shows the doctor's past paid-consultation patients in a pull-to-refresh list, and tapping a row
 * opens that patient's home page. Each request goes to HospitalLaterManager with
 * lastServiceEndTime as the page cursor and a PatientListCallback bound to this activity. A
 * refresh resets the cursor to 0 and clears the manager's patient list first, while load-more
 * reuses the current cursor. PatientListView wraps the list widget's stop and enable calls, so
 * both the refresh header and the load-more footer can be ended with one call.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.hospital.later.HospitalLaterManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.patient.PatientAdapter;
import com.calrovia.lsdoctor.ui.widget.list.xlist.XListView;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListItemClickListener;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史付费问诊患者：按服务结束时间分页，点击打开患者主页
 */
public class HistoryPatientActivity extends BaseActivity implements XListViewListener {

    /**
     * The adapter is built over this same list instance, so the rows show whatever this list holds
     * when the adapter is notified.
     */
    List<Patient> patientList = new ArrayList<>();

    PatientAdapter adapter;

    PatientListView listView;

    View emptyView;

    /** 已加载的最后一个患者的服务结束时间，作为下一页的起点 */
    long lastServiceEndTime = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HistoryPatientActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.history_patient_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.title_history_patient);
        setBackButton();
        emptyView = findViewById(R.id.tv_empty);
        // Built in code and inserted at index 0 of the frame, so it sits beneath the frame's other
        // children.
        listView = new PatientListView(this);
        listView.setDivider(null);
        ((FrameLayout) findViewById(R.id.fl_list)).addView(listView, 0);
        adapter = new PatientAdapter(this, patientList);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new XListItemClickListener() {
            @Override
            public void onXListItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any position outside 0..size-1 is ignored, so a stray index never reaches get().
                if (position >= 0 && position < patientList.size()) {
                    Patient patient = patientList.get(position);
                    PatientHomeActivity.start(HistoryPatientActivity.this, patient.getId(), patient.getPatientSourceType());
                }
            }
        });
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from cursor 0 and turns load-more back on, so paging works again
        // even if it had been switched off.
        lastServiceEndTime = 0;
        listView.setLoadEnable(true);
        HospitalLaterManager.getManager().clearPatientList();
        HospitalLaterManager.getManager().historyPaidConsultPatientList(lastServiceEndTime, new PatientListCallback(this, Patient.class));
    }

    @Override
    public void onLoadMore() {
        HospitalLaterManager.getManager().historyPaidConsultPatientList(lastServiceEndTime, new PatientListCallback(this, Patient.class));
    }

    /**
     * 可分页加载的患者列表
     */
    static class PatientListView extends XListView {

        PatientListView(Context context) {
            super(context);
        }

        /** 结束刷新和加载更多 */
        void stopLoad() {
            // Ends both indicators in their success state, whichever one started the request.
            stopRefresh(null, true);
            stopLoadMore(null, true);
        }

        void setLoadEnable(boolean enable) {
            setPullLoadEnable(enable);
        }

        void showLoadError(String message) {
            // Same as stopLoad, but it passes the message and false so that both indicators end in
            // their failed state.
            stopRefresh(message, false);
            stopLoadMore(message, false);
        }
    }
}
