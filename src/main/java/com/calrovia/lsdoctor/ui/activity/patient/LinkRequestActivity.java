/*
 * Lists patients' association requests newest first in a swipe list, paging backward by time in
 * pages of PAGE_SIZE. A refresh asks PatientManager for requests up to the current time. Load-more
 * asks for requests before the updated time of the last item held, and the boolean given to
 * AssociationRequestCallback tells the two cases apart. updateListView syncs the adapter, the
 * footer and the empty view with requestList and noMoreData, and stopRefresh ends whichever
 * indicator is running along with the loading dialog.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.AssociationRequest;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.patient.AssociationRequestAdapter;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.XSwipeListView;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;
import com.calrovia.lsdoctor.util.ActivityTransition;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联请求列表：同意把患者加入列表，左滑拒绝；点击查看患者信息
 */
public class LinkRequestActivity extends BaseActivity implements XListViewListener {

    /** 每页请求数 */
    static final int PAGE_SIZE = 20;

    List<AssociationRequest> requestList = new ArrayList<>();

    /** 是否是下拉刷新 */
    boolean isRefresh = false;

    /** 没有更多数据 */
    boolean noMoreData = false;

    XSwipeListView listView;

    View emptyView;

    AssociationRequestAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, LinkRequestActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.link_request_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.link_request);
        setBackButton();
        listView = (XSwipeListView) findViewById(R.id.lv_request);
        emptyView = findViewById(R.id.tv_empty);
        adapter = new AssociationRequestAdapter(this, requestList);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        // Load-more stays off until updateListView turns it on from noMoreData.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AssociationItemClickListener(this));
        showLoading();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        noMoreData = false;
        // The current time is the upper bound, so the first page holds the newest requests.
        PatientManager.getManager().getAssociation(this, System.currentTimeMillis(), PAGE_SIZE,
                new AssociationRequestCallback(this, AssociationRequest.class, false));
    }

    /**
     * 从最后一条请求的时间往前加载
     */
    @Override
    public void onLoadMore() {
        // With nothing loaded there is no time to page back from, so only the footer spinner is
        // ended.
        if (noMoreData || requestList.isEmpty()) {
            stopRefresh(this, true);
            return;
        }
        long end = requestList.get(requestList.size() - 1).getUpdated();
        PatientManager.getManager().getAssociation(this, end, PAGE_SIZE,
                new AssociationRequestCallback(this, AssociationRequest.class, true));
    }

    void updateListView() {
        adapter.notifyDataSetChanged();
        // Recomputes the footer and empty-view state from requestList and noMoreData, so call it
        // after either one changes.
        listView.setPullLoadEnable(!noMoreData);
        emptyView.setVisibility(requestList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 停止刷新控件
     */
    static void stopRefresh(LinkRequestActivity activity, boolean loadMore) {
        // Closes the loading dialog shown in onCreate as well as the list indicator.
        activity.hideLoading();
        if (loadMore) {
            activity.listView.stopLoadMore(null, true);
        } else {
            activity.listView.stopRefresh(null, true);
        }
    }

    public void showLoading() {
        DialogHelper.showLoading(this);
    }

    public void hideLoading() {
        DialogHelper.dismiss();
    }

    public void overridePageTransition() {
        ActivityTransition.applyOpenTransition(this);
    }
}
