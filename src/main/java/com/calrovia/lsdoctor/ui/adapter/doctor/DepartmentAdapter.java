/*
 * Backs a department list with the hospital item row, showing each entry's name and a select mark.
 * The list is held by reference, so changes to an entry's checked state show after the next
 * redraw.
 */
package com.calrovia.lsdoctor.ui.adapter.doctor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;

import java.util.List;

/**
 * 科室列表: one row per department, with a mark on the checked ones.
 */
public class DepartmentAdapter extends BaseAdapter {

	private final Activity activity;
	private final List<HospitalStructure> items;

	public DepartmentAdapter(Activity activity, List<HospitalStructure> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated once and then reused; the name and the mark are set on every call, so
		// a reused row never keeps another entry's state.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.hospital_select_item, parent, false);
		}
		// INVISIBLE, not GONE, keeps the mark's space, so unchecked rows line up with checked
		// ones.
		HospitalStructure item = items.get(position);
		((TextView) convertView.findViewById(R.id.tv_hospital_name)).setText(item.getName());
		((ImageView) convertView.findViewById(R.id.iv_select_mark))
				.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
