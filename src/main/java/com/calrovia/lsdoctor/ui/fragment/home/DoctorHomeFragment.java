/*
 * Builds the doctor home list: a header row with the doctor's photo, name, title, certification
 * icon and hospital, followed by eight labeled rows. Widget clicks passed through the adapter go
 * to DoctorHomeClickListener, and row clicks go to DoctorHomeItemClickListener. Every resume and
 * every pull-to-refresh runs onRefresh. It asks the system-message, device, doctor and order
 * managers to refresh, then schedules DoctorHomeRefreshTask two seconds later. Sticky EventBus
 * events redraw the header (DoctorEvent) and set the adapter's checked markers (FlagEvent).
 */
package com.calrovia.lsdoctor.ui.fragment.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.device.DoctorDeviceManager;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.order.OrderManager;
import com.calrovia.lsdoctor.manager.order.bean.IncomeDetail;
import com.calrovia.lsdoctor.manager.sysmsg.SysMsgManager;
import com.calrovia.lsdoctor.schedule.ScheduleHelper;
import com.calrovia.lsdoctor.event.doctor.DoctorEvent;
import com.calrovia.lsdoctor.event.flag.FlagEvent;
import com.calrovia.lsdoctor.ui.adapter.doctor.MixedListAdapter;
import com.calrovia.lsdoctor.ui.fragment.base.LazyToolbarFragment;
import com.calrovia.lsdoctor.ui.item.DetailItem;
import com.calrovia.lsdoctor.ui.item.LabeledItem;
import com.calrovia.lsdoctor.ui.item.ListItem;
import com.calrovia.lsdoctor.ui.widget.list.xlist.XListView;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListItemClickListener;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorHomeFragment extends LazyToolbarFragment implements XListViewListener {
    XListView listView;
    MixedListAdapter adapter;
    private View.OnClickListener clickListener;
    private XListItemClickListener itemClickListener;
    /**
     * Always the first entry of items; it is null until initItems runs, which updateDoctorHeader
     * checks for.
     */
    private DetailItem headerItem;
    /**
     * Filled only in initItems (header first, then the labeled rows) and passed to
     * MixedListAdapter there.
     */
    private List<ListItem> items = new ArrayList<ListItem>();

    public static DoctorHomeFragment newInstance() {
        return new DoctorHomeFragment();
    }

    @Override
    public void onContentViewReady(View root) {
        super.onContentViewReady(root);
        // Listeners are created first because initListView and initItems hand them to the list and
        // the adapter; creating them later would attach null listeners.
        initListeners();
        initListView(root);
        initItems();
        loadData();

        // Registration comes last because both subscribers are sticky. The latest DoctorEvent and
        // FlagEvent are delivered right at registration, so headerItem and adapter must already
        // exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.doctor_home_fragment, container, false);
    }

    private void initListView(View root) {
        listView = (XListView) root.findViewById(R.id.lvDoctorInfolist);
        listView.setOnItemClickListener(itemClickListener);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
    }

    private void initItems() {
        headerItem = new DetailItem();
        items.add(headerItem);

        String[] strs = getResources().getStringArray(R.array.doctor_home_item);
        int[] icons = new int[]{
                R.drawable.icon_me_qrcode,
                R.drawable.icon_team,
                R.drawable.icon_me_order,
                R.drawable.icon_me_income,
                R.drawable.icon_me_visit,
                R.drawable.icon_me_cal,
                R.drawable.icon_me_device,
                R.drawable.icon_me_setting};
        // ids pair by index with icons and with the first eight strings of doctor_home_item, so
        // that array needs at least eight entries. Only id 8, the last row, starts checked.
        int[] ids = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
        for (int i = 0, n = icons.length; i < n; i++) {
            LabeledItem it = new LabeledItem(icons[i], strs[i], ids[i]);
            items.add(it);
            if (ids[i] == 8) {
                it.setChecked(true);
            }
        }

        adapter = new MixedListAdapter(getBaseActivity(), items);
        adapter.setItemClickListener(clickListener);
        listView.setAdapter(adapter);
    }

    private void initListeners() {
        clickListener = new DoctorHomeClickListener(this);
        this.itemClickListener = new DoctorHomeItemClickListener(this);
    }

    private void loadData() {
        updateDoctorHeader();
    }

    public void updateDoctorHeader() {
        // Does nothing before initItems has created the header, or while DoctorManager has no
        // doctor.
        if (headerItem != null) {
            Doctor doctor = DoctorManager.getManager().getDoctor();
            if (null != doctor) {
                headerItem.setDetail(doctor.getHeadimgurlWithDefaultSize());
                String name = doctor.getName();
                String title = doctor.getTitle();
                name = TextUtils.isEmpty(name) ? getActivity().getString(R.string.no_name) : name;
                title = TextUtils.isEmpty(title) ? "" : title;
                // Long names are cut. A seven-character name keeps its first six characters and
                // gains "...", giving nine characters; names of six or fewer are kept whole.
                if (name.length() > 6) {
                    name = name.substring(0, 6) + "...";
                }
                headerItem.setTitle(getActivity().getString(R.string.set_doctor_info, name, title));

                //是否认证的状态
                int status = doctor.getCertificationStatus();
                int[] icons = new int[]{R.drawable.icon_unauth, R.drawable.icon_authing, R.drawable.icon_auth, R.drawable.icon_auth_failed};
                // The certification status indexes the icon array, so it is expected to be 0 to 3:
                // 0 unauth, 1 authing, 2 auth, 3 auth_failed.
                headerItem.setCount(icons[status]);
                headerItem.setEnabled(doctor.hasCertify());

                headerItem.setSubtitle(doctor.getHospitalName());
                // The setters only change the item; this call makes the list redraw the header.
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void refreshOrderStatus() {
        // The order-change result comes back through DoctorHomeOrderListener. The income-change
        // flag is read directly and applied at once to the adapter's checked marker 4.
        OrderManager.getManager().isChangeOrder(new DoctorHomeOrderListener(this));
        boolean incomeStatus = OrderManager.getManager().isChangeIncome();
        if (adapter != null) {
            adapter.setItemChecked(4, incomeStatus);
        }

        // The income detail is requested with false and handed to DoctorHomeIncomeCallback, which
        // is given IncomeDetail as the type to produce.
        OrderManager.getManager().getIncomeDetail(false, new DoctorHomeIncomeCallback(this, IncomeDetail.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshMsgTips(FlagEvent event) {
        // Because the subscription is sticky, the last posted FlagEvent also arrives on
        // registration; its flag sets the adapter's checked marker 0.
        LogHelper.logDefaultError("refreshMsgTips SystemMsgTipsEvent " + event.getEnabled());
        if (adapter != null)
            adapter.setItemChecked(0, event.getEnabled());
    }

    @Override
    public void loadContent() {
        super.loadContent();
        LogHelper.logDefaultError("第一次切换到可见");
        // On top of the base behaviour, this only asks for a device list update; the full refresh
        // runs through onRefresh.
        DoctorDeviceManager.getManager().updateDeviceList();
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        LogHelper.logDefaultError("切换到用户可见");
        // Every resume performs the same full refresh as a pull-to-refresh.
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshDoctor(DoctorEvent event) {
        updateDoctorHeader();
    }

    @Override
    public void onRefresh() {
        SysMsgManager.getManager().refreshSysMsgUnreaded();
        DoctorDeviceManager.getManager().updateDeviceList();
        DoctorManager.getManager().refresh();
        refreshOrderStatus();
        // 2 * 1000 ms is two seconds; DoctorHomeRefreshTask runs on the main thread after that
        // delay.
        delayRefresh(2 * 1000);
    }

    @Override
    public void onLoadMore() {

    }

    private void delayRefresh(long millis) {
        ScheduleHelper.scheduleOnMainThreadDelayed(new DoctorHomeRefreshTask(this), millis);
    }

}
