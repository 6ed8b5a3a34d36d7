/*
 * Opens the range picker for a tapped alert row, choosing the picker by the row's position. The
 * adapter shows nothing if the item is disabled. The enter and exit calls to NBSEventTraceEngine
 * bracket the handler.
 */
package com.calrovia.lsdoctor.ui.adapter.patient;

import android.view.View;

import com.calrovia.lsdoctor.manager.patient.bean.AlertThreshold;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AlertClickListener implements View.OnClickListener {
	final int position;
	final AlertThreshold item;
	final AlertSettingAdapter adapter;

	AlertClickListener(AlertSettingAdapter adapter, int position, AlertThreshold item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View arg0) {
		NBSEventTraceEngine.onClickEventEnter(arg0, this);
		// positions 2-5 and 9 hold decimal values, position 7 is the step count
		if (position >= 2 && position <= 5) {
			adapter.showFloatPicker(item);
		} else if (position == 7) {
			adapter.showIntPicker(item, true);
		} else if (position == 9) {
			adapter.showFloatPicker(item);
		} else {
			// Every position not matched above, such as 0, 1, 6, 8 and 10, edits plain whole
			// numbers with no unit scaling.
			adapter.showIntPicker(item, false);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
