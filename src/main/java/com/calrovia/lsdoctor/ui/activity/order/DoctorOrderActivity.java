/*
 * Hosts three order lists as tabs in a MultiPagerActivity: in service, finished and refunded. Each
 * tab is a DoctorOrderFragment created for one OrderRecord status. The tab titles come from a
 * string array resource.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.order.bean.OrderRecord;
import com.calrovia.lsdoctor.ui.activity.base.MultiPagerActivity;
import com.calrovia.lsdoctor.ui.fragment.order.DoctorOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：服务中、已完成、已退款三页。
 */
public class DoctorOrderActivity extends MultiPagerActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DoctorOrderActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.doctor_order_title);
        setBackButton();
    }

    @Override
    protected List<Fragment> getFragments() {
        // The order here must match the order of the order_statue string array, because the tabs
        // pair fragments with titles by position.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(DoctorOrderFragment.newInstance(OrderRecord.IN_SERVICE));
        fragments.add(DoctorOrderFragment.newInstance(OrderRecord.FINISH));
        fragments.add(DoctorOrderFragment.newInstance(OrderRecord.REFUND));
        return fragments;
    }

    @Override
    protected String[] getTabTitles() {
        // The array should hold three titles, one for each fragment built in getFragments.
        return getResources().getStringArray(R.array.order_statue);
    }
}
