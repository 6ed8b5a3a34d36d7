/*
 * Shared base for the team patient lists, which reads the team id from the arguments in onCreate
 * and inflates the list layout. Once the content view is ready, it builds an empty adapter and
 * applies the subclass's pull-refresh and pull-load flags. It then attaches the pull listener and
 * the subclass's item click listener, and switches between the list and an empty-state view.
 * Subclasses fill the adapter, choose which pull gestures are on, and format the service-time line
 * of each row. Each row shows avatar, name, sex/age/address and that service time, and the last
 * row's divider is hidden.
 */
package com.calrovia.lsdoctor.ui.fragment.teampatient;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.fragment.base.BaseLazyFragment;
import com.calrovia.lsdoctor.ui.widget.CircleImageView;
import com.calrovia.lsdoctor.ui.widget.list.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

public abstract class TeamPatientListBaseFragment extends BaseLazyFragment {

	protected XListView listView;// the whole list
	protected TeamPatientAdapter adapter;
	private View emptyView;
	/**
	 * Team id from the "team_id" argument; it stays null when the fragment has no arguments.
	 */
	protected String teamId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readTeamIdArgument();
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container) {
		LogHelper.logDefaultInfo("TeamPatientListBaseFragment createLazyView()");
		// The layout is inflated without a parent, so explicit match-parent layout params are set
		// on the root.
		View v = inflater.inflate(R.layout.teampatient_list_fragment, null);
		v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		listView = (XListView) v.findViewById(R.id.lv_teampatient_list);
		emptyView = v.findViewById(R.id.tv_no_patient);

		return v;
	}

	@Override
	public void onContentViewReady(View createdView) {
		LogHelper.logDefaultInfo("TeamPatientListBaseFragment onLazyViewCreated()");
		// The adapter must exist before setAdapter below; inflateContent replaces any earlier
		// adapter with a new empty one, so rows held by the old adapter are dropped.
		inflateContent();
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(isPullRefreshEnabled());
		listView.setPullLoadEnable(isPullLoadEnabled());
		listView.setXListViewListener(new TeamPatientListListener(this));
		listView.setOnItemClickListener(createItemClickListener());

		// The fresh adapter is empty, so this shows the empty view unless a subclass override
		// fills the adapter first.
		refreshEmptyState();
	}

	protected void inflateContent() {
		List<Patient> patients = new ArrayList<Patient>();
		adapter = new TeamPatientAdapter(getActivity(), patients);
	}

	protected abstract boolean isPullLoadEnabled();

	protected abstract boolean isPullRefreshEnabled();

	protected abstract AdapterView.OnItemClickListener createItemClickListener();

	/**
	 * Shows the list only when the adapter has at least one row and the empty view otherwise.
	 * Before the content view exists both views are null, so it just logs.
	 */
	protected void refreshEmptyState() {
		if (emptyView != null && listView != null) {
			if (adapter != null && adapter.getCount() > 0) {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		} else {
			LogHelper.logDefaultInfo("TeamPatientListBaseFragment refreshUi() null return");
		}
	}
	
	/**
	 * No-op hooks called through TeamPatientListListener; subclasses override the gestures they
	 * enable.
	 */
	protected void onPullRefresh() {

	}

	protected void onPullLoadMore() {
	}

	private void readTeamIdArgument() {
		Bundle args = getArguments();
		if (args != null) {
			teamId = args.getString("team_id");
		}
	}
	
	/**
	 * Text for the service-time line of a row, called while binding every non-null patient.
	 */
	protected abstract String formatServiceTime(Patient patient);

	/**
	 * Row adapter over the patient list, recycling rows through a ViewHolder kept as the view tag.
	 */
	protected class TeamPatientAdapter extends ArrayAdapter<Patient> {

		public TeamPatientAdapter(Context context, List<Patient> listPersonal) {
			super(context, R.layout.teampatient_list_item, listPersonal);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ViewHolder holder = null;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.teampatient_list_item, parent, false);
				holder = new ViewHolder();
				holder.avatarView = (CircleImageView) v.findViewById(R.id.civ_head);
				holder.nameView = (TextView) v.findViewById(R.id.tv_name);
				holder.sexAgeAddressView = (TextView) v.findViewById(R.id.tv_sex_age_address);
				holder.serverAreaView = (TextView) v.findViewById(R.id.tv_server_area);
				holder.dividerView = v.findViewById(R.id.list_divider);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			Patient patient = getItem(position);
			bindItem(holder, patient);

			// Recycled rows can move between positions, so the divider is set on every bind: it is
			// hidden but still takes space on the last row and shown on all others.
			if (position == getCount() - 1) {
				holder.dividerView.setVisibility(View.INVISIBLE);
			} else {
				holder.dividerView.setVisibility(View.VISIBLE);
			}

			return v;
		}

		private void bindItem(ViewHolder holder, Patient record) {
			// A null patient leaves the recycled row's earlier content in place.
			if (holder == null || record == null)
				return;

			holder.nameView.setText(record.getName());
			holder.sexAgeAddressView.setText(buildSexAgeAddress(record));
			holder.serverAreaView.setText(formatServiceTime(record));

			final String avatar = record.getHeadimgurlWithDefaultSize();
			// With no avatar URL the recycled image view shows the default avatar, not the image it
			// showed before.
			if (!TextUtils.isEmpty(avatar)) {
				ImageLoader.loadAvatar(getActivity(), holder.avatarView, avatar);
			} else {
				ImageLoader.loadResourceImage(getActivity(), holder.avatarView, R.drawable.img_avarta_default);
			}
		}



		/**
		 * Joins sex and age with two spaces, and adds two more spaces and the address when the
		 * address is not null. A null item gives an empty string.
		 */
		private String buildSexAgeAddress(Patient item) {
			StringBuffer sb = new StringBuffer();
			if(item != null){
				sb.append(item.getSexStr());
				sb.append("  ");
				sb.append(item.getAge());
				if(item.getAddress() != null){
					sb.append("  ");
					sb.append(item.getAddress());
				}
			}
			return sb.toString();
		}

		private class ViewHolder {
			protected CircleImageView avatarView;
			protected TextView nameView;
			protected TextView sexAgeAddressView;
			protected TextView serverAreaView;
			protected View dividerView;
		}
	}
}
