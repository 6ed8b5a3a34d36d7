/*
 * Lists the doctor's withdrawal records a page at a time in an XListView. onCreate sets lastTime
 * to now and requests the first page. Later pages are handed to RecordListListener. Each reply
 * goes to CashRecordListCallback, and updateEmptyView shows the no-record view when nothing is
 * listed.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.order.OrderManager;
import com.calrovia.lsdoctor.manager.order.bean.CashRecord;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.order.adapter.CashRecordAdapter;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.ui.widget.list.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录：按结算时间分页，每页10条。
 */
public class WithdrawDepositRecordActivity extends BaseActivity {

    XListView listView;
    CashRecordAdapter adapter;
    List<CashRecord> cashRecords = new ArrayList<CashRecord>();
    /**
     * Settlement time of the last record shown; the next page is older than it.
     */
    long lastTime;
    private View emptyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawDepositRecordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.withdraw_deposit_record_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.withdraw_record_title);
        setBackButton();
        emptyView = findViewById(R.id.noRecord);
        listView = (XListView) findViewById(R.id.lvRecord);
        // Only loading more is enabled; the list has no pull-to-refresh.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new RecordListListener(this));
        // The adapter shares cashRecords, so records added to that list are what the list shows.
        adapter = new CashRecordAdapter(this, cashRecords);
        listView.setAdapter(adapter);
        lastTime = System.currentTimeMillis();
        DialogHelper.showLoading(this);
        loadMore();
    }

    void loadMore() {
        // Requests up to 10 records; the page returned depends on lastTime at call time.
        OrderManager.getManager().getCashRecordList(lastTime, 10, new CashRecordListCallback(this, CashRecord.class));
    }

    void updateEmptyView() {
        emptyView.setVisibility(cashRecords.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void dismissLoading() {
        DialogHelper.dismiss();
    }
}
