/*
 * Decides whether a newer order exists from an order list response. The OrderChangeListener gets
 * true only when the first record's pay date is later than the last order time held by the
 * OrderManager singleton. An empty or null list, or a failed request, reports false, so each
 * response ends in exactly one onOrderChecked call.
 */
package com.calrovia.lsdoctor.manager.order;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.order.bean.OrderRecord;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class OrderChangeCallback extends ListResponseCallback<OrderRecord>{
    final OrderManager orderManager;
    final OrderManager.OrderChangeListener callback;
    OrderChangeCallback(OrderManager manager, Class cls, OrderManager.OrderChangeListener changeListener) {
        super(cls);
        orderManager = manager;
        callback = changeListener;
    }

    @Override
    public void onListSuccess(List<OrderRecord> data) {
        // With a null or empty list there is nothing to compare, so no change is reported.
        if (data == null || data.size() < 1) {
            callback.onOrderChecked(false);
            return;
        }
        long lastOrderTime = OrderManager.getManager().getOrderRecordLastTime();
        OrderRecord orderRecord = (OrderRecord) data.get(0);
        // Only a strictly later time counts: with a stored time of 1000 ms, a pay date of 1000
        // gives false and 1001 gives true.
        if (orderRecord.getPayDate().getTime() > lastOrderTime) {
            LogHelper.logDefaultError("data.get(0).getPayDate().getTime() " + orderRecord.getPayDate().getTime() + " lastOrderTime " + lastOrderTime);
            callback.onOrderChecked(true);
        } else
            callback.onOrderChecked(false);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LogHelper.logDefaultError("isChangeOrder " + errorMsg);
        callback.onOrderChecked(false);
    }

}
