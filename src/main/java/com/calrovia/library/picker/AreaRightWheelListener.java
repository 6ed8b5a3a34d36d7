/*
 * Stores the right wheel's new index in the area picker's right adapter. If a value listener is
 * set, it is then called with the picker's getValue result.
 */
package com.calrovia.library.picker;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;

class AreaRightWheelListener implements OnWheelChangedListener {
	final AreaPicker picker;

	AreaRightWheelListener(AreaPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		picker.rightAdapter.setSelectedIndex(newValue);

		if (picker.valueListener != null) {
			picker.valueListener.onChanged(picker.getValue());
		}
	}
}
