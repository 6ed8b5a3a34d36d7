/*
 * Runs when the whole-number range picker is confirmed. It writes the picker's two values into the
 * threshold as danger low and high, then redraws the list. inKiloSteps must match the flag used
 * when the picker was opened.
 */
package com.calrovia.lsdoctor.ui.adapter.patient;

import android.view.View;

import com.calrovia.library.picker.RangeNumberPicker;
import com.calrovia.lsdoctor.manager.patient.bean.AlertThreshold;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class IntPickerConfirmListener implements View.OnClickListener {
	final boolean inKiloSteps;
	final AlertThreshold item;
	final RangeNumberPicker picker;
	final AlertSettingAdapter adapter;

	IntPickerConfirmListener(AlertSettingAdapter adapter, boolean inKiloSteps, AlertThreshold item,
			RangeNumberPicker picker) {
		this.adapter = adapter;
		this.inKiloSteps = inKiloSteps;
		this.item = item;
		this.picker = picker;
	}

	@Override
	public void onClick(View arg0) {
		NBSEventTraceEngine.onClickEventEnter(arg0, this);
		if (inKiloSteps) {
			// The picker showed thousands of steps, so the values are scaled back: 8 becomes 8000.
			item.setDangerLow(picker.getFirstValue() * 1000);
			item.setDangerHigh(picker.getSecondValue() * 1000);
		} else {
			item.setDangerLow(picker.getFirstValue());
			item.setDangerHigh(picker.getSecondValue());
		}
		adapter.notifyDataSetChanged();
		NBSEventTraceEngine.onClickEventExit();
	}
}
