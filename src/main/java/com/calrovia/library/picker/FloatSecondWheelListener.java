/*
 * Copies the second wheel's new index into the float picker's second adapter, so the adapter's
 * selected index follows the wheel.
 */
package com.calrovia.library.picker;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;

/**
 * 第二个滚轮变化监听器
 */
class FloatSecondWheelListener implements OnWheelChangedListener {
	final FloatNumberPicker picker;

	FloatSecondWheelListener(FloatNumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		picker.secondAdapter.setSelectedIndex(newValue);
	}
}
