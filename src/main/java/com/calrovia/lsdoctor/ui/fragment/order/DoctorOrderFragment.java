/*
 * Shows a paged list of order records for one order type, with load-more as the only way to fetch
 * data. The fragment owns the paging state (the orders list, adapter, cursor time and page
 * counter), and OrderLoadCallback updates that state after each response. onContentViewReady reads
 * the type from the arguments, binds the list view and then starts the first load. loadOrders must
 * run after initListView because it sets the adapter on the list view.
 */
package com.calrovia.lsdoctor.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.order.OrderManager;
import com.calrovia.lsdoctor.manager.order.bean.OrderRecord;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.ui.activity.order.adapter.OrderRecordAdapter;
import com.calrovia.lsdoctor.ui.fragment.base.LazyToolbarFragment;
import com.calrovia.lsdoctor.ui.widget.list.xlist.XListView;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class DoctorOrderFragment extends LazyToolbarFragment implements XListViewListener
{
    /**
     * Goes through the argument constructor so the order type is also stored in the arguments.
     */
    public static DoctorOrderFragment newInstance(int status)
    {
        return new DoctorOrderFragment(status);
    }
    /**
     * 每页记录数
     */
    int                    pageSize = 10;
    /**
     * 当前是第几页
     */
    int                    pageIndex;
    /**
     * 上次保存的订单时间
     */
    private long           savedOrderTime;
    /**
     * 根据这个时间查询
     */
    long                   nextPageTime;
    /**
     * The same list object the adapter displays; the callback appends to it in place and then
     * notifies the adapter.
     */
    List<OrderRecord>      orders;
    XListView              listView;
    OrderRecordAdapter     adapter;
    private View           emptyView;
    private int            orderType;
    /**
     * One callback instance serves the first load and every load-more request.
     */
    private ListResponseCallback<OrderRecord> recordCallback = new OrderLoadCallback(this, OrderRecord.class);
    
    /**
     * With this constructor the order type comes only from the arguments, which onContentViewReady
     * reads.
     */
    public DoctorOrderFragment()
    {
    }

    public DoctorOrderFragment(int orderType)
    {
        this.orderType = orderType;
        // Kept in the arguments too, so a fragment that the system recreates shows the same type.
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        setArguments(args);
    }
    
    @Override
    public void onRefresh()
    {
        // 下拉刷新已禁用
    }
    
    @Override
    public void onLoadMore()
    {
        // Sends the cursor left by the last successful page, so each request continues after the
        // last record already shown.
        OrderManager.getManager().getOrderRecordList(nextPageTime, pageSize, orderType, recordCallback);
    }

    @Override
    public void onContentViewReady(View view)
    {
        super.onContentViewReady(view);
        // Overwrites the field from the arguments, so a recreated fragment gets back the type it
        // was created with.
        orderType = getArguments().getInt("orderType");
        initListView(view);
        loadOrders();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent)
    {
        return inflater.inflate(R.layout.doctor_order_fragment, parent, false);
    }

    private void initListView(View view)
    {
        listView = (XListView) view.findViewById(R.id.lvOrder);
        listView.setPullLoadEnable(true);
        // 取消刷新
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        emptyView = view.findViewById(R.id.noRecord);
        // Hidden until a response arrives, so the "no record" view does not show before the first
        // load finishes.
        emptyView.setVisibility(View.GONE);
    }

    private void loadOrders()
    {
        OrderManager.getManager().setChangeIncome(false);
        // The first page is keyed by the current time; the callback saves this same value as the
        // last order time on the first success.
        nextPageTime = System.currentTimeMillis();
        orders = new ArrayList<>();
        savedOrderTime = OrderManager.getManager().getOrderRecordLastTime();
        // The adapter keeps a reference to the orders list created just above, so later appends
        // appear after a notify.
        adapter = new OrderRecordAdapter(getActivity(), savedOrderTime,orders);
        listView.setAdapter(adapter);
        OrderManager.getManager().getOrderRecordList(nextPageTime, pageSize, orderType, recordCallback);
    }
    
    final void updateEmptyView()
    {
        // Called after both success and failure, so the empty view tracks the total of all pages
        // loaded so far, not the last response.
        emptyView.setVisibility(orders.size()==0?View.VISIBLE:View.GONE);
    }

}
