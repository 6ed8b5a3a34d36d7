/*
 * Reacts to the double picker's first wheel, keeping the pair valid per unit. For mmHg and kPa it
 * sends the first wheel back when its reading falls below the second. For inch, cm and m it moves
 * the second wheel when the first reaches an end of its list. Other units only record the new
 * index.
 */
package com.calrovia.library.picker;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;

/**
 * 第一个滚轮变化监听器
 */
class FirstWheelListener implements OnWheelChangedListener {
    final DoubleWheelPicker picker;
    final String[] values;

    FirstWheelListener(DoubleWheelPicker picker, String[] values) {
        this.picker = picker;
        this.values = values;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // 如果为血压, 需要判断滚轮1的值是否小于滚轮2的值
        if ("mmHg".equalsIgnoreCase(picker.unit) || "kPa".equalsIgnoreCase(picker.unit)) {
            // Adds the list start of 60 to the new index, so index 60 is 120. That is compared
            // with the current second reading, and if lower the first wheel returns to oldValue.
            int high = picker.sumForMmHg("mmHg", 60, newValue);
            int low = picker.getSecondValue("mmHg");

            if (high < low) {
                picker.firstAdapter.setSelectedIndex(oldValue);
                picker.firstWheel.setCurrentItem(oldValue);
            }
        } else if ("inch".equalsIgnoreCase(picker.unit)) {
            // Choosing the last value, 78, sets the second wheel to 7.
            if (newValue == values.length - 1) {
                picker.secondAdapter.setSelectedIndex(7);
                picker.secondWheel.setCurrentItem(7);
            }
        } else if ("cm".equalsIgnoreCase(picker.unit)) {
            // At index 0 the second part is raised to at least 40. At the last index, 2, it drops
            // to 0, so the ends read 40 and 200 cm.
            if (newValue == 0 && picker.secondWheel.getCurrentItem() < 40) {
                picker.secondAdapter.setSelectedIndex(40);
                picker.secondWheel.setCurrentItem(40);
            } else if (newValue == values.length - 1 && picker.secondWheel.getCurrentItem() > 0) {
                picker.secondAdapter.setSelectedIndex(0);
                picker.secondWheel.setCurrentItem(0);
            }
        }  else if ("m".equalsIgnoreCase(picker.unit)) {
            // The same rule for m, with a floor of 30 at 0 and the second part reset to 0 at the
            // last index, 3.
            if (newValue == 0 && picker.secondWheel.getCurrentItem() < 30) {
                picker.secondAdapter.setSelectedIndex(30);
                picker.secondWheel.setCurrentItem(30);
            } else if (newValue == values.length - 1) {
                picker.secondAdapter.setSelectedIndex(0);
                picker.secondWheel.setCurrentItem(0);
            }
        }  else {
            picker.firstAdapter.setSelectedIndex(newValue);
        }
    }
}
