/*
 * Lists system messages from the manager in pages of 20, newest first, with pull-to-refresh and
 * load-more. The list is the manager's msgList, which both the adapter and the item click listener
 * read, and the load callback fills it. A FlagEvent that arrives while the screen is open can
 * trigger a reload from the start. Leaving the screen makes the manager refresh its unread state.
 */
package com.calrovia.lsdoctor.ui.activity.systemmsg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.flag.FlagEvent;
import com.calrovia.lsdoctor.manager.sysmsg.SysMsgManager;
import com.calrovia.lsdoctor.manager.sysmsg.bean.SysMsg;
import com.calrovia.lsdoctor.manager.sysmsg.bean.SysMsgData;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.sysmsg.SysMsgAdapter;
import com.calrovia.lsdoctor.ui.widget.list.mplist.MPListView;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 系统消息列表：按日期分组，点击查看详情（并标记已读），左滑删除
 */
public class SystemMsgActivity extends BaseActivity implements XListViewListener {

    /** 每页请求数 */
    static final int PAGE_SIZE = 20;

    /** 列表（带下拉刷新和加载更多） */
    MPListView loadingView;

    SysMsgAdapter adapter;

    View emptyView;

    /** 没有更多数据 */
    boolean noMoreData = false;

    SysMsgManager manager;

    public static void start(Context context) {
        Intent intent = new Intent(context, SystemMsgActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_msg_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.system_msg);
        setBackButton();
        manager = SysMsgManager.getManager();
        // The adapter and the click listener read the same list, the manager's.
        if (manager.msgList == null) {
            manager.msgList = new ArrayList<SysMsg>();
        }
        loadingView = (MPListView) findViewById(R.id.lv_sys_msg);
        emptyView = findViewById(R.id.tv_empty);
        // The adapter is created after msgList has been ensured, so it never holds null.
        adapter = new SysMsgAdapter(this, manager.msgList);
        adapter.setCallback(new SysMsgDeleteListener(this));
        loadingView.setAdapter(adapter);
        loadingView.setRefreshEnable(true);
        loadingView.setLoadEnable(true);
        loadingView.setXListViewListener(this);
        loadingView.setOnItemClickListener(new SysMsgItemClickListener(this, manager));
        // The activity is registered here and unregistered in onDestroy, only if it is still
        // registered.
        EventBus.getDefault().register(this);
        // The post-load flag is cleared before the first load; refreshMsgTips reloads only after
        // the flag is set again.
        manager.setPostLoad(false);
        loadMessages(true, 0);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The home screen's red dot follows what was read here.
        manager.refreshSysMsgUnreaded();
        super.onDestroy();
    }

    /**
     * page 0 reloads from the first message; any other page appends after the loaded ones.
     */
    void loadMessages(boolean showLoading, int page) {
        if (showLoading) {
            showLoadingOnUiThread();
        }
        // The offset is the number of messages already loaded: with 40 in the list, a load-more
        // asks for messages 40 to 59, sorted by createTime descending.
        int offset = page == 0 ? 0 : manager.msgList.size();
        manager.getSysMsg(this, offset, PAGE_SIZE, "createTime", "desc",
                new SysMsgListCallback(this, SysMsgData.class, showLoading, page));
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from the first page, so load-more is allowed again.
        noMoreData = false;
        loadMessages(false, 0);
    }

    @Override
    public void onLoadMore() {
        // Once the last page has been reached, no request is sent.
        if (noMoreData) {
            runOnUiThread(new ShowLoadingRunnable(this));
        } else {
            loadMessages(false, 1);
        }
    }

    /**
     * A system message pushed while the list is open is loaded at once.
     */
    public void refreshMsgTips(FlagEvent event) {
        // Both the event's flag and the manager's post-load flag must be set. Clearing the
        // post-load flag means one push causes one reload.
        if (event.getEnabled() && manager.isPostLoad()) {
            manager.setPostLoad(false);
            noMoreData = false;
            loadMessages(false, 0);
        }
    }

    /**
     * Shows the empty hint instead of the list when no message is left.
     */
    void updateEmptyView() {
        // Reads the adapter's items, which are the manager's list.
        boolean empty = adapter.getItems().isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
