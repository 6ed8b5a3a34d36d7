/*
 * Lets a doctor pick, reorder, delete or add quick replies. onCreate wires the list and then loads
 * it through Observable.create(this): subscribe runs on an io thread, keeps the emitter and runs
 * QuickFeedbackLoadTask, and the result is handed to QuickFeedbackLocalLoadCallback on the main
 * thread. The editing flag is shared by the methods that switch modes. toggleEditMode either
 * enters edit mode, sends the changes through syncFeedback, or returns to the plain list through
 * refreshEditState. syncFeedback sends kept replies with their new sort values, followed by the
 * removed ones.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.chat.ChatTextEvent;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.chat.bean.QuickFeedback;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.schedule.ScheduleHelper;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.chat.QuickFeedbackAdapter;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeDragListView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 快捷回复: the doctor's reply phrases, from the local store or else the server. A tap picks a
 * reply into the chat; in edit mode rows are dragged into a new order or swiped away, and the
 * result is saved to the server and then locally.
 */
public class QuickFeedbackActivity extends BaseActivity implements ObservableOnSubscribe<List<QuickFeedback>>,
        QuickFeedbackAdapter.OnFeedbackActionListener {

    /**
     * Used as both the request code and the expected result code in onActivityResult.
     */
    static final int REQUEST_ADD = 222;

    /**
     * The list in the order shown; syncFeedback rewrites each sort value from its index here.
     */
    List<QuickFeedback> feedbacks = new ArrayList<>();
    /**
     * Read by syncFeedback, which appends each entry marked deleted after the kept ones.
     */
    List<QuickFeedback> deletedFeedbacks = new ArrayList<>();
    QuickFeedbackAdapter adapter;
    /**
     * Set in subscribe before QuickFeedbackLoadTask runs, so it is in place for the whole load.
     */
    ObservableEmitter<List<QuickFeedback>> feedbackEmitter;
    SwipeDragListView listView;
    TextView addButton;
    TextView syncButton;
    /**
     * True from entering edit mode until refreshEditState clears it.
     */
    boolean editing;

    public static void start(Context context) {
        context.startActivity(new Intent(context, QuickFeedbackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_quick_feedback_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.chat_quick_feedback_title);
        setBackButton();

        listView = (SwipeDragListView) findViewById(R.id.lv_quick_feedback);
        addButton = (TextView) findViewById(R.id.tv_add_feedback);
        syncButton = (TextView) findViewById(R.id.tv_sync_feedback);
        addButton.setOnClickListener(new QuickFeedbackAddClickListener(this));
        syncButton.setOnClickListener(new QuickFeedbackSyncClickListener(this));

        adapter = new QuickFeedbackAdapter(this, feedbacks);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setDropListener(new QuickFeedbackDragListener(this));
        listView.setDeleteListener(new QuickFeedbackSwipeListener(this));
        // Starts in the plain mode; since the list is still empty here, setupEditMode hides the
        // edit button.
        refreshEditState();

        DialogHelper.showLoading(this);
        // Observable.create(this) calls subscribe on the io thread, and results are observed on
        // the main thread.
        Observable.create(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuickFeedbackLocalLoadCallback(this));
    }

    @Override
    public void subscribe(ObservableEmitter<List<QuickFeedback>> e) throws Exception {
        feedbackEmitter = e;
        // Runs synchronously on the io thread, so onComplete comes only after run returns.
        new QuickFeedbackLoadTask(this).run();
        e.onComplete();
    }

    void loadFromNetwork() {
        ChatManager.getManager().requestQuickFeedbacks(new QuickFeedbackNetworkCallback(this, QuickFeedback.class));
    }

    /**
     * The edit button shows once there are replies; hiding it drops its listener, so showing it
     * sets the listener again.
     */
    void setupEditMode() {
        if (feedbacks.isEmpty()) {
            hideRightText();
        } else {
            setRightText(editing ? R.string.chat_quick_feedback_done : R.string.chat_quick_feedback_edit);
            setRightTextListener(new QuickFeedbackActionClickListener(this));
        }
    }

    /**
     * Entering edit mode lets rows be moved and swiped; leaving it saves the changes, if any.
     */
    void toggleEditMode() {
        if (!editing) {
            editing = true;
            adapter.setEditMode();
            listView.setDragEnabled(true);
            // While editing, the add button gives way to the sync button.
            addButton.setVisibility(View.GONE);
            syncButton.setVisibility(View.VISIBLE);
            setupEditMode();
        } else if (adapter.isDirty() || !deletedFeedbacks.isEmpty()) {
            syncFeedback();
        } else {
            // Nothing was moved or removed, so it goes back to the plain list without a server
            // request.
            refreshEditState();
        }
    }

    /**
     * Back to the plain list.
     */
    void refreshEditState() {
        editing = false;
        adapter.setNormalMode();
        listView.setDragEnabled(false);
        listView.resetSwipe();
        addButton.setVisibility(View.VISIBLE);
        syncButton.setVisibility(View.GONE);
        setupEditMode();
    }

    /**
     * Sends the list in its new order, with the swiped-away replies marked deleted.
     */
    void syncFeedback() {
        // Example: three kept rows get sort 0, 1 and 2, and then any removed replies follow them
        // in the list.
        List<QuickFeedback> list = new ArrayList<>();
        for (int i = 0; i < feedbacks.size(); i++) {
            // setSort changes the shared objects, so feedbacks also carries the new order once the
            // request is made.
            feedbacks.get(i).setSort(i);
            list.add(feedbacks.get(i));
        }
        for (QuickFeedback deleted : deletedFeedbacks) {
            deleted.markDeleted();
            list.add(deleted);
        }
        DialogHelper.showLoading(this);
        // QuickFeedbackCallback handles the server's answer.
        ChatManager.getManager().requestSaveQuickFeedbacks(list, new QuickFeedbackCallback(this));
    }

    void saveToLocal() {
        // The local save runs off the main thread through ScheduleHelper.
        ScheduleHelper.scheduleAsync(new QuickFeedbackPersistTask(this));
    }

    @Override
    public void onFeedbackClick(int position, View view, int mode) {
        // Only the plain list picks a reply; in edit mode a tap does nothing.
        if (editing || position < 0 || position >= feedbacks.size()) {
            return;
        }
        // The chosen text goes out as a ChatTextEvent on the default EventBus, and this screen
        // closes.
        EventBus.getDefault().post(new ChatTextEvent(feedbacks.get(position).getWord()));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, other result codes, or a missing intent are ignored.
        if (requestCode == REQUEST_ADD && resultCode == REQUEST_ADD && data != null) {
            QuickFeedback feedback = new QuickFeedback();
            feedback.setId(data.getStringExtra("extra_quick_feedback_id"));
            feedback.setWord(data.getStringExtra("extra_msg"));
            // If extra_index is absent, the reply goes at the end; with four replies its sort is
            // 4.
            feedback.setSort(data.getIntExtra("extra_index", feedbacks.size()));
            feedback.setDoctorId(DoctorManager.getManager().getDoctorId());
            feedbacks.add(feedback);
            adapter.notifyDataSetChanged();
            // The list is now non-empty, so the edit button shows.
            setupEditMode();
            // The new reply is stored off the main thread while it already shows in the list.
            ScheduleHelper.scheduleAsync(new QuickFeedbackAddTask(this, feedback));
        }
    }

    /**
     * The same screen, opened so that the caller can receive a result.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, QuickFeedbackActivity.class), requestCode);
    }
}
