/*
 * Keeps an area picker's right wheel in step with its left wheel whenever the left wheel scrolls.
 */
package com.calrovia.library.picker;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;

class AreaLeftWheelListener implements OnWheelChangedListener {
	final AreaPicker picker;

	AreaLeftWheelListener(AreaPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// This must run before the refresh, because the refresh builds the right list from this
		// stored index.
		picker.leftAdapter.setSelectedIndex(newValue);
		picker.refreshRightWheel();
	}
}
