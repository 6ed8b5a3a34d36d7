/*
 * Appends one page of order records to DoctorIncomeActivity's orderRecords and advances pageIndex.
 * It sets lastTime to the pay date of the last loaded record, which serves as the paging cursor.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.util.ToastUtils;
import com.calrovia.lsdoctor.manager.order.OrderManager;
import com.calrovia.lsdoctor.manager.order.bean.OrderRecord;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class OrderRecordListCallback extends ListResponseCallback<OrderRecord> {
    final DoctorIncomeActivity activity;

    OrderRecordListCallback(DoctorIncomeActivity activity, Class dataType) {
        super(dataType);
        this.activity = activity;
    }

    @Override
    public void onListSuccess(List<OrderRecord> list) {
        activity.dismissLoading();
        // This runs before lastTime is overwritten below, so the saved value is the one held when
        // the first page came back.
        if (activity.pageIndex == 0) {
            // 保存最后读取时候最新的时间
            OrderManager.getManager().saveOrderLastTime(activity.lastTime);
        }
        if (list.size() > 0) {
            activity.orderRecords.addAll(list);
            activity.adapter.notifyDataSetChanged();
            activity.lastTime = activity.orderRecords.get(activity.orderRecords.size() - 1).getPayDate().getTime();
        }
        // A short page ends paging: with pageSize 20, a page of 7 disables load-more and shows the
        // no-more-data text.
        if (list.size() < activity.pageSize) {
            activity.listView.setPullLoadEnable(false);
            activity.listView.stopLoadMore(activity.getString(R.string.followup_nomoredata), true);
        } else {
            activity.listView.stopLoadMore("", true);
        }
        activity.pageIndex++;
        activity.updateEmptyView();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        activity.dismissLoading();
        activity.listView.stopLoadMore(message, false);
        // Only a first-page failure is toasted; on later pages the message shows only in the list
        // footer.
        if (activity.pageIndex == 0) {
            ToastUtils.show(message);
        }
        activity.updateEmptyView();
    }
}
