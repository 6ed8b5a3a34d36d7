/*
 * Copies the first wheel's new index into the float picker's first adapter, so the adapter's
 * selected index follows the wheel.
 */
package com.calrovia.library.picker;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;

class FloatFirstWheelListener implements OnWheelChangedListener {
	final FloatNumberPicker picker;

	FloatFirstWheelListener(FloatNumberPicker picker) {
		this.picker = picker;
	}


	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		picker.firstAdapter.setSelectedIndex(newValue);
	}
}
