/*
 * Adapts a list of BasePatientFuncItem groups to an expandable list. Each group supplies its own
 * child count, children and group view, and this adapter only checks positions and delegates to
 * the group. setGroups copies the entries into an internal list, so later changes to the caller's
 * list are seen only after setGroups is called again.
 */
package com.calrovia.lsdoctor.ui.adapter.patient;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.calrovia.lsdoctor.ui.adapter.patient.list.BasePatientFuncItem;
import com.calrovia.lsdoctor.ui.adapter.patient.list.PatientListEntry;
import com.calrovia.lsdoctor.ui.adapter.patient.list.PatientListItem;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGroupAdapter extends BaseExpandableListAdapter {
	/**
	 * Never null. setGroups refills it in place.
	 */
	private List<BasePatientFuncItem> groups = new ArrayList<BasePatientFuncItem>();

	public ExpandableGroupAdapter(List<BasePatientFuncItem> groups) {
		this.setGroups(groups);
	}

	public void setGroups(List<BasePatientFuncItem> groups) {
		// A null argument leaves the adapter with no groups rather than failing.
		this.groups.clear();
		if (groups != null) {
			this.groups.addAll(groups);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// An out-of-range group has zero children, because getGroup returns null for it.
		BasePatientFuncItem group = (BasePatientFuncItem) getGroup(groupPosition);
		return group == null ? 0 : group.getCount();
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (groupPosition >= 0 && groupPosition < groups.size()) {
			return groups.get(groupPosition);
		} else {
			return null;
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		BasePatientFuncItem group = (BasePatientFuncItem) getGroup(groupPosition);
		return group == null ? null : group.getItem(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Every group and child id is 0, which fits hasStableIds returning false.
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		BasePatientFuncItem group = (BasePatientFuncItem) getGroup(groupPosition);
		// A group missing at that position yields no view.
		return group == null ? null : group.getViewWithArrow(groupPosition, isExpanded, convertView, parent);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		PatientListEntry child = (PatientListEntry) getChild(groupPosition, childPosition);
		if (child == null) {
			return null;
		} else if (child instanceof PatientListItem) {
			PatientListItem item = (PatientListItem) child;
			// Passes the child position with 0 and the last child index, so a group of three
			// children passes 0 and 2.
			return item.getItemView(childPosition, 0, getChildrenCount(groupPosition) - 1,
					convertView, parent);
		}
		// Entries that are not a PatientListItem get no view.
		return null;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
