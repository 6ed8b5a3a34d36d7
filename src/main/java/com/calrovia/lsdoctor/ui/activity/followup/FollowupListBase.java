/*
 * Base screen for a paged follow-up list. Subclasses supply the backing list, the mode and the
 * page loader. This class builds the list view, routes refresh and load-more to loadPage, and
 * opens the report screen for a tapped entry. The noMoreData flag is shared between load-more,
 * refresh and updateListState, so subclasses set it when a short page arrives and then call
 * updateListState. A RESULT_OK from the report screen posts a reload from the first page.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.followup.bean.FollowupItem;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.followup.FollowupListAdapter;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.ui.widget.list.mplist.MPListView;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;

import java.util.List;

/**
 * 随访列表基类：按日期分组的可下拉刷新、上拉加载列表，点击一项打开随访报告
 */
public abstract class FollowupListBase extends BaseActivity implements XListViewListener {

    /** 打开随访报告的请求码 */
    static final int REQUEST_MAKE = 81;

    FollowupListView listView;
    FollowupListAdapter adapter;
    /** 最后一页不足 PAGE_SIZE 条时为 true，不再加载更多 */
    boolean noMoreData = false;

    /** 列表数据 */
    abstract List<FollowupItem> getItems();

    /** 1 我的随访（显示逾期，可转出、删除），2 历史（无操作菜单） */
    abstract int getMode();

    /**
     * 加载一页；pageType 0 刷新，其他为加载更多；reload 时显示加载框
     */
    abstract void loadPage(int pageType, boolean reload);

    @Override
    protected int getLayoutId() {
        return R.layout.followup_list_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackButton();
        // The list view is created in code and inserted at index 0 of the frame, so the other
        // children of fl_list in the layout are drawn above it.
        listView = new FollowupListView(this);
        listView.setDivider(null);
        ((FrameLayout) findViewById(R.id.fl_list)).addView(listView, 0);
        listView.setRefreshEnable(true);
        adapter = new FollowupListAdapter(this, getItems(), getMode());
        listView.setAdapter(adapter);
        listView.setLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new FollowupListItemClickListener(this));
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh starts again from page 0, so the end-of-data flag is cleared before
        // loading.
        noMoreData = false;
        loadPage(0, false);
    }

    @Override
    public void onLoadMore() {
        // After the last page came back short, load-more sends no request and only stops the
        // footer with the no-more-data message.
        if (noMoreData) {
            listView.stopLoadMore(getString(R.string.followup_nomoredata), true);
        } else {
            loadPage(1, false);
        }
    }

    /**
     * 打开随访报告；报告页改动后返回 RESULT_OK，列表重新加载
     */
    void handleItem(Object item) {
        if (item == null) {
            return;
        }
        FollowupItem followupItem = (FollowupItem) item;
        // The chosen item is handed over through the FollowupManager singleton, which
        // FollowupMakeActivity reads in onCreate, so it must be set before that screen starts. The
        // position passed is the first index in the current list whose entry equals the item.
        FollowupManager.getManager().item = followupItem;
        FollowupMakeActivity.startForResult(this, getItems().indexOf(followupItem), REQUEST_MAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The reload is posted to the list view's message queue rather than run directly
            // inside onActivityResult.
            listView.post(new FollowupListRefreshTask(this));
        }
    }

    /** 空列表时显示提示；没有更多数据时关闭上拉加载 */
    void updateListState() {
        findViewById(R.id.tv_empty).setVisibility(getItems().isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
        // Load-more stays enabled only while more pages may exist.
        listView.setLoadEnable(!noMoreData);
    }

    void showLoading() {
        DialogHelper.showLoading(this);
    }

    public void dismissLoading() {
        DialogHelper.dismiss();
    }

    public void playEnterAnimation() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 随访列表控件
     */
    static class FollowupListView extends MPListView {

        final FollowupListBase base;

        FollowupListView(FollowupListBase base) {
            super(base);
            this.base = base;
        }

        /**
         * 从第一页重新加载；随访列表没有关键字筛选，keyword 为空即全部
         */
        void refresh(String keyword, boolean reload) {
            // The keyword argument is never read. Only the flag reset, re-enabling of load-more
            // and the page 0 load happen, and reload decides whether loadPage shows the loading
            // dialog.
            base.noMoreData = false;
            setLoadEnable(true);
            base.loadPage(0, reload);
        }
    }
}
