/*
 * Shows the normal patient list from ContactManager with a letter side bar, lets the doctor tick
 * patients, and keeps the ticked IDs in the static selectedIds list for the next page to read. On
 * create it first shows whatever list the manager already holds, then asks for a fresh contact
 * list; the StatusEvent answer is handed to a runnable on the list view. Ticks live on the Patient
 * objects themselves, so patients, the adapter and the selected count all read the same flags.
 * Within this class selectedIds is written only by saveSelection, so ticks that are not confirmed
 * are lost when the list is rebuilt.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.status.StatusEvent;
import com.calrovia.lsdoctor.manager.contact.ContactManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.patient.PatientFilterAdapter;
import com.calrovia.lsdoctor.ui.widget.WaveSideBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择随访患者：按字母索引的患者列表，可全选；确定后所选患者 ID 存于 selectedIds
 */
public class FollowupSelectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /** 最近一次确定的选择，新建随访页读取 */
    static final ArrayList<String> selectedIds = new ArrayList<>();

    SwipeRefreshLayout refreshLayout;
    ListView listView;
    PatientFilterAdapter adapter;
    boolean allSelected = false;
    /**
     * One list instance for the page's lifetime: it is cleared and refilled rather than replaced,
     * and the same object is handed to the adapter each time.
     */
    final List<Patient> patients = new ArrayList<>();

    /**
     * The caller gets the result under its own requestCode and reads the chosen IDs from
     * selectedIds, not from the result Intent.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FollowupSelectActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.followup_select_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.title_select_patient);
        setBackButton();
        setLeftIconListener(new FollowupSelectDoneListener(this));
        setRightText(R.string.followup_select_all);
        setRightTextListener(new FollowupSelectToggleListener(this));
        findViewById(R.id.bt_confirm).setOnClickListener(new FollowupSelectConfirmListener(this));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) findViewById(R.id.lv_patient);
        adapter = new PatientFilterAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FollowupSelectItemClickListener(this));
        ((WaveSideBarView) findViewById(R.id.side_bar)).setOnTouchLetterChangeListener(new FollowupSelectSideBarListener(this));

        // Registered before the contact request goes out, so the StatusEvent it triggers cannot
        // arrive while nobody is listening.
        EventBus.getDefault().register(this);
        // Fills the list from the manager's cached patients straight away, so the page is not
        // empty while the network refresh below runs.
        onRefreshSuccess();
        // The spinner is turned on by hand because calling onRefresh directly does not start the
        // SwipeRefreshLayout animation.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        ContactManager.getManager().requestContactListOnly();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPatients(StatusEvent event) {
        // Posting to the list view's queue delays the handling until after the current main-thread
        // work, such as a layout pass, has finished.
        listView.post(new FollowupSelectLoadRunnable(this, event));
    }

    /**
     * 患者列表已更新：重新显示，之前确定过的患者保持勾选
     */
    void onRefreshSuccess() {
        patients.clear();
        for (Patient patient : ContactManager.getManager().getNormalPatientList()) {
            // A patient is pre-ticked only if its ID was in the last confirmed selection; any
            // other tick is cleared, even one the user made before this reload.
            patient.setCheck(selectedIds.contains(patient.getId()));
            patients.add(patient);
        }
        adapter.setData(patients);
        refreshSelection();
    }

    void onRefreshFailed(String message) {
        showToast(message);
    }

    /**
     * Sets every patient to the same state and pushes the list to the adapter again so the check
     * boxes redraw, then recounts.
     */
    void selectAll(boolean selected) {
        for (Patient patient : patients) {
            patient.setCheck(selected);
        }
        adapter.setData(patients);
        refreshSelection();
    }

    /** 底部显示已选人数 */
    void refreshSelection() {
        // Counts ticks over patients, for example 3 ticked out of 10 gives 3 for the
        // followup_selected_count format.
        int count = 0;
        for (Patient patient : patients) {
            if (patient.isCheck()) {
                count++;
            }
        }
        ((TextView) findViewById(R.id.tv_selected)).setText(getString(R.string.followup_selected_count, count));
    }

    void saveSelection() {
        // Replaces the whole previous selection, so confirming with nothing ticked leaves
        // selectedIds empty.
        selectedIds.clear();
        for (Patient patient : adapter.getSelectedPatients()) {
            selectedIds.add(patient.getId());
        }
    }

    void closePage() {
        closeActivity();
    }

    void playExitAnimation() {
        // Enter animation 0 and bottom_out as exit; Android applies this only when it is called
        // right after the activity finishes.
        overridePendingTransition(0, R.anim.bottom_out);
    }
}
