/*
 * Reacts to the on/off switch of one alert row: it logs the row's analytics event through the
 * adapter, stores the new state in the threshold item, then animates the row's setting panel open
 * or closed. The position, item and holder are fixed when the adapter binds the row.
 */
package com.calrovia.lsdoctor.ui.adapter.patient;

import android.widget.CompoundButton;

import com.calrovia.lsdoctor.manager.patient.bean.AlertThreshold;
import com.calrovia.lsdoctor.ui.util.ViewUtils;

class AlertCheckListener implements CompoundButton.OnCheckedChangeListener {
	final int position;
	final AlertThreshold item;
	final AlertSettingAdapter.AlertViewHolder holder;
	final AlertSettingAdapter adapter;

	AlertCheckListener(AlertSettingAdapter adapter, int position, AlertThreshold item,
			AlertSettingAdapter.AlertViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
		adapter.trackEvent(position);
		item.setEnabled(isChecked);
		if (isChecked) {
			ViewUtils.animateHeight(holder.settingLayout, true);
		} else {
			ViewUtils.animateHeight(holder.settingLayout, false);
		}
	}
}
