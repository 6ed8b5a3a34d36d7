/*
 * Applies each order-page response to the fragment's shared paging state. On success it appends
 * the records, moves the cursor and stops load-more on a short page. For example, with a page size
 * of 10, a response of 7 records adds them, sets the cursor to the pay date of the seventh and
 * disables load-more.
 */
package com.calrovia.lsdoctor.ui.fragment.order;

import com.calrovia.lsdoctor.manager.order.OrderManager;
import com.calrovia.lsdoctor.manager.order.bean.OrderRecord;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.util.ToastUtils;

import java.util.List;

class OrderLoadCallback extends ListResponseCallback<OrderRecord>
{


        final DoctorOrderFragment fragment;

        OrderLoadCallback(DoctorOrderFragment fragment, Class<OrderRecord> dataType)
        {
            super(dataType);
            this.fragment = fragment;
        }

        @Override
        public void onListSuccess(List<OrderRecord> list)
        {
            if(fragment.pageIndex==0) {
                // Only the first successful response stores the request start time as the last
                // order time.
                OrderManager.getManager().saveOrderLastTime(fragment.nextPageTime);
            }
            if(list.size()>0) {
                fragment.orders.addAll(list);
                fragment.adapter.notifyDataSetChanged();
                // After addAll, the last element of the list is the last record of this page, so
                // its pay date becomes the next cursor.
                OrderRecord last = fragment.orders.get(fragment.orders.size() - 1);
                fragment.nextPageTime = last.getPayDate().getTime();
            }
            // An empty page is also shorter than pageSize, so it ends paging as well.
            if(list.size()<fragment.pageSize){
                fragment.listView.setPullLoadEnable(false);
            }
            fragment.listView.stopLoadMore("", true);
            fragment.pageIndex++;
            fragment.updateEmptyView();
        }

        @Override
        public void onFailure(int code, String errorMsg)
        {
            fragment.listView.stopLoadMore(errorMsg, false);
            // Only a failed first load shows a toast; later failures show only in the list footer.
            if(fragment.pageIndex==0) {
                ToastUtils.show(errorMsg);
            }
            fragment.updateEmptyView();
        }
    


}
