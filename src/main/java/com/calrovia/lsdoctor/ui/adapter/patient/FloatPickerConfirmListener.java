/*
 * Runs when the decimal range picker is confirmed. It copies the picker's chosen minimum and
 * maximum into the threshold as its danger low and high, then redraws the list so the row shows
 * the new range.
 */
package com.calrovia.lsdoctor.ui.adapter.patient;

import android.view.View;

import com.calrovia.library.picker.FloatRangePicker;
import com.calrovia.lsdoctor.manager.patient.bean.AlertThreshold;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FloatPickerConfirmListener implements View.OnClickListener {
	final AlertThreshold item;
	final FloatRangePicker picker;
	final AlertSettingAdapter adapter;

	FloatPickerConfirmListener(AlertSettingAdapter adapter, AlertThreshold item, FloatRangePicker picker) {
		this.adapter = adapter;
		this.item = item;
		this.picker = picker;
	}

	@Override
	public void onClick(View arg0) {
		NBSEventTraceEngine.onClickEventEnter(arg0, this);
		item.setDangerLow(picker.getMinValue());
		item.setDangerHigh(picker.getMaxValue());
		adapter.notifyDataSetChanged();
		NBSEventTraceEngine.onClickEventExit();
	}
}
