/*
 * Shows the doctor's total and withdrawable income and pages through order records below it, with
 * a button that opens the withdrawal screen. onCreate paints any cached IncomeDetail at once and
 * loads the first page of orders using lastTime as the cursor. onResume re-requests the income
 * detail every time the screen returns to the front. Later pages come from XListView's load-more
 * callback. OrderRecordListCallback and IncomeDetailCallback receive the replies.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.order.OrderManager;
import com.calrovia.lsdoctor.manager.order.bean.IncomeDetail;
import com.calrovia.lsdoctor.manager.order.bean.OrderRecord;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.order.adapter.OrderRecordAdapter;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.ui.widget.list.xlist.XListView;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;
import com.calrovia.lsdoctor.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益：累计收益和可提现金额，下方分页列出订单，可去提现。
 */
public class DoctorIncomeActivity extends BaseActivity implements XListViewListener, View.OnClickListener {

    XListView listView;
    /**
     * The list the adapter draws from; updateEmptyView shows the no-record view whenever it is
     * empty.
     */
    List<OrderRecord> orderRecords = new ArrayList<OrderRecord>();
    OrderRecordAdapter adapter;
    int pageIndex = 0;
    /**
     * Number of orders asked for per request in loadOrders.
     */
    int pageSize = 10;
    /**
     * Cursor of the next page: the pay date of the last order shown, now at the start.
     */
    long lastTime;
    private TextView totalView;
    private TextView availableView;
    private View emptyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DoctorIncomeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.doctor_income_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.doctor_income_title);
        setBackButton();
        totalView = (TextView) findViewById(R.id.tvTotalIncome);
        availableView = (TextView) findViewById(R.id.tvAvailableIncome);
        emptyView = findViewById(R.id.noRecord);
        findViewById(R.id.btnWithdraw).setOnClickListener(this);
        listView = (XListView) findViewById(R.id.lvOrder);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        // The adapter is given the list instance itself, so rows added to orderRecords appear
        // after the adapter is notified.
        adapter = new OrderRecordAdapter(this, OrderManager.getManager().getOrderRecordLastTime(), orderRecords);
        listView.setAdapter(adapter);
        // Sets OrderManager's change-income flag to false each time this screen is created.
        OrderManager.getManager().setChangeIncome(false);
        IncomeDetail cached = OrderManager.getManager().getCacheIncomeDetail();
        if (cached != null) {
            showIncomeDetail(cached);
        }
        // Starting the cursor at the current time makes the first request cover the newest orders.
        lastTime = System.currentTimeMillis();
        DialogHelper.showLoading(this);
        loadOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on return, since a withdrawal changes the available amount.
        OrderManager.getManager().getIncomeDetail(false, new IncomeDetailCallback(this, IncomeDetail.class));
    }

    private void loadOrders() {
        // Used for both the first page and every load-more; the page returned depends on the
        // current value of lastTime.
        OrderManager.getManager().getOrderRecordList(lastTime, pageSize, new OrderRecordListCallback(this, OrderRecord.class));
    }

    void showIncomeDetail(IncomeDetail detail) {
        // Both amounts are formatted to 2 decimal places.
        totalView.setText(NumberFormatUtil.format(detail.getTotalAmount(), 2));
        availableView.setText(NumberFormatUtil.format(detail.getAvaibleAmount(), 2));
    }

    void updateEmptyView() {
        emptyView.setVisibility(orderRecords.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void dismissLoading() {
        DialogHelper.dismiss();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        loadOrders();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnWithdraw) {
            ApplyWithdrawDepositActivity.start(this);
        }
    }
}
