/*
 * Shows a paged, pull-to-refresh list of patient dynamics of one type, set by the "type" argument,
 * and opens a patient's home page on tap. Loads go through loadDynamics to DynamicManager.
 * DynamicListCallback and DynamicListUpdater then edit the package-visible dynamics, page,
 * listView and adapter, and updatePullLoad decides whether another page may exist. EventBus
 * events, delivered on the main thread, remove or flag the dynamics of one patient.
 */
package com.calrovia.lsdoctor.ui.fragment.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.keyword.KeywordEvent;
import com.calrovia.lsdoctor.event.keyword.TitleEvent;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.dynamic.DynamicManager;
import com.calrovia.lsdoctor.manager.dynamic.bean.DynamicBean;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.patient.PatientHomeActivity;
import com.calrovia.lsdoctor.ui.adapter.dynamic.DynamicListAdapter;
import com.calrovia.lsdoctor.ui.fragment.base.BaseLazyFragment;
import com.calrovia.lsdoctor.ui.widget.list.xlist.XListView;
import com.calrovia.lsdoctor.util.ActivityTransition;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicListFragment extends BaseLazyFragment implements AdapterView.OnItemClickListener {

	DynamicListAdapter adapter;
	/**
	 * Backing list shared with the adapter and edited in place, so changes show after
	 * notifyDataSetChanged.
	 */
	List<DynamicBean> dynamics;
	private int type = DynamicManager.DYNAMIC_TYPE_ABNORMAL;
	XListView listView;
	Handler handler;
	/**
	 * Index of the last loaded page, counted from 0. onLoadMore raises it before a request, and
	 * onFailure or the updater corrects it afterwards.
	 */
	int page = 0;
	private Activity activity;
	private int selectedPosition = -1;
	private View rootView;
	private View noResultView;

	public static DynamicListFragment newInstance(int type) {
		DynamicListFragment instance = new DynamicListFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		instance.setArguments(args);
		return instance;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = getActivity();
		Bundle args = getArguments();
		if (args != null) {
			type = args.getInt("type");
		}
		EventBus.getDefault().register(this);
		// Created in onCreate on the main thread, so runnables posted by DynamicListCallback run
		// there and can touch the views.
		handler = new Handler();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Paired with the register call in onCreate, so the bus keeps no reference after
		// destruction.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void loadContent() {
		// Both are built here because initViews binds this adapter and reads this list.
		dynamics = new ArrayList<>();
		adapter = new DynamicListAdapter(activity, dynamics);
		super.loadContent();
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container) {
		// Inflated without a parent, so the match-parent layout params are set by hand below.
		rootView = inflater.inflate(R.layout.dynamic_fragment, null);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(mLayoutParams);
		initViews();
		// First load: offset 0 and neither refresh nor load-more, so the updater appends and then
		// derives page from the list size.
		loadDynamics(0, false, false);
		return rootView;
	}

	private void initViews() {
		noResultView = rootView.findViewById(R.id.dynamic_no_result);
		TextView content = (TextView) rootView.findViewById(R.id.dynamic_no_result_text);
		// Picks the empty-state text by type; any other type keeps the layout's own text.
		if (type == DynamicManager.DYNAMIC_TYPE_ABNORMAL) {
			content.setText(R.string.dynamic_no_result_abnormal);
		} else if (type == DynamicManager.DYNAMIC_TYPE_UNMEASURE) {
			content.setText(R.string.dynamic_no_result_un_measure);
		}
		listView = (XListView) rootView.findViewById(R.id.dynamic_list);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		// Stays off until updatePullLoad sees a full page.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new DynamicListRefreshListener(this));
		listView.setOnItemClickListener(this);
		if (dynamics.size() > 0) {
			hideNoResult();
		} else {
			inflateContent();
		}
	}

	/**
	 * Pull-to-load stays on only while the list holds at least (page + 1) full pages. For example,
	 * if LOAD_COUNT were 10 with page 1, then 20 items keep it on. With 15 items the last page was
	 * short, so it is turned off and the final count is stored in DynamicManager for this type.
	 */
	final void updatePullLoad() {
		if (dynamics.size() < (page + 1) * DynamicManager.LOAD_COUNT) {
			listView.setPullLoadEnable(false);
			if (type == DynamicManager.DYNAMIC_TYPE_ABNORMAL) {
				DynamicManager.getManager().setAbnormalCount(dynamics.size());
			} else {
				DynamicManager.getManager().setUnMeasureCount(dynamics.size());
			}
		} else {
			listView.setPullLoadEnable(true);
		}
	}

	public void inflateContent() {
		// Both views exist only after initViews, so a call before the content view is built does
		// nothing.
		if (listView != null && noResultView != null)
			noResultView.setVisibility(View.VISIBLE);
	}

	public void hideNoResult() {
		if (listView != null && noResultView != null)
			noResultView.setVisibility(View.GONE);
	}

	final void loadDynamics(int page, final boolean refresh, final boolean loadMore) {
		final Activity activity = getActivity();
		// The page value is passed on unchanged: onLoadMore supplies page times LOAD_COUNT, while
		// refresh and the first load supply 0.
		DynamicManager.getManager().getDynamicList(activity, type, page, refresh, loadMore, new DynamicListCallback(this, DynamicBean.class, refresh, loadMore));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRemovePatientDynamic(KeywordEvent event) {
		if (dynamics != null && adapter != null) {
			// Matches are gathered first and removed afterwards, because removing inside the
			// for-each would throw ConcurrentModificationException.
			List<DynamicBean> temp = new ArrayList<>();
			for (DynamicBean bean : dynamics) {
				if (bean.patientId.equals(event.text)) {
					LogHelper.logDefaultInfo("remove and notifyDataSetChanged");
					temp.add(bean);
				}
			}
			if (temp.size() > 0)
				dynamics.removeAll(temp);
			// The empty-state view follows the new size, so removing a patient's last dynamics
			// shows it.
			adapter.notifyDataSetChanged();
			if (dynamics.size() > 0) {
				hideNoResult();
			} else {
				inflateContent();
			}
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRemovePatientDynamic(TitleEvent event) {
		if (dynamics != null && adapter != null) {
			// Unlike the KeywordEvent handler, matching dynamics stay in the list and are only
			// flagged as transferred to an assistant.
			for (DynamicBean bean : dynamics) {
				if (bean.patientId.equals(event.getText())) {
					LogHelper.logDefaultInfo("onEventRemovePatientDynamic and notifyDataSetChanged");
					bean.setTransferToAssistant(true);
					adapter.notifyDataSetChanged();
					if (dynamics.size() > 0) {
						hideNoResult();
					} else {
						inflateContent();
					}
				}

			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// Positions include the list headers, so those are subtracted; a tap on a header gives a
		// negative index and is ignored.
		int curPos = position - listView.getHeaderViewsCount();
		if (curPos < 0) {
			// Every exit path closes the trace opened by onItemClickEnter.
			NBSEventTraceEngine.onItemClickExit();
			return;
		}
		DynamicBean dynamic = dynamics.get(curPos);
		String patientId = dynamic.patientId;
		// Nothing happens if no patient with this id is found.
		Patient patient = PatientLookup.findPatientById(patientId);
		if (patient != null) {
			// An uncertified doctor gets a toast instead of the patient page.
			if (DoctorManager.getManager().getDoctor().hasCertify()) {
				PatientHomeActivity.launch(activity, patient.getId(), patient.getPatientSourceType());
				ActivityTransition.applyOpenTransition(activity);
			} else {
				getBaseActivity().showToastRes(R.string.not_permission_before_certify);
			}
		}
		NBSEventTraceEngine.onItemClickExit();
	}

}
