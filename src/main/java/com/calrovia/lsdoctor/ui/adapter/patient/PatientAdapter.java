/*
 * Shows a list of patients, with each row built and filled by a PatientItemHolder. A holder is
 * created once per new view, kept as that view's tag and reused, and bind is called on every
 * getView. The patient list is held by reference, so changes to it show after
 * notifyDataSetChanged.
 */
package com.calrovia.lsdoctor.ui.adapter.patient;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.patient.history.PatientItemHolder;

import java.util.List;

public class PatientAdapter extends BaseAdapter {
	private Context context;
	private List<Patient> patients;

	public PatientAdapter(Context context, List<Patient> patients) {
		this.context = context;
		this.patients = patients;
	}

	@Override
	public int getCount() {
		return patients.size();
	}

	@Override
	public Object getItem(int position) {
		return patients.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatientItemHolder holder = null;
		if (convertView == null) {
			holder = new PatientItemHolder(context);
			convertView = holder.createView();
			convertView.setTag(holder);
		} else {
			holder = (PatientItemHolder) convertView.getTag();
		}
		holder.bind(patients.get(position));
		return convertView;
	}

}
