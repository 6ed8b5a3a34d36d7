/*
 * Reacts to the double picker's second wheel, undoing or adjusting moves that break the pair's
 * limits for each unit. Its checks read the first wheel's current item, so the result depends on
 * where the first wheel already stands. It uses the first wheel's list length to detect that
 * wheel's last index. Other units only record the new index.
 */
package com.calrovia.library.picker;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;

/**
 * 第二个滚轮变化监听器
 */
class SecondWheelListener implements OnWheelChangedListener {
    final DoubleWheelPicker picker;
    final String[] values;

    SecondWheelListener(DoubleWheelPicker picker, String[] values) {
        this.picker = picker;
        this.values = values;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // 如果为血压, 需要判断滚轮2的值是否大于滚轮1的值
        if ("mmHg".equalsIgnoreCase(picker.unit) || "kPa".equalsIgnoreCase(picker.unit)) {
            // Adds the list start of 30 to the new index, so index 50 is 80. If that is above the
            // first reading, the second wheel goes back to oldValue.
            int high = picker.sumForMmHg("mmHg", 30, newValue);
            int low = picker.getFirstValue("mmHg");

            if (high > low) {
                picker.secondAdapter.setSelectedIndex(oldValue);
                picker.secondWheel.setCurrentItem(oldValue);
            }
        } else if ("inch".equalsIgnoreCase(picker.unit)) {
            // With the first wheel at 15 inches the second part is lifted to 8. At 78, any move
            // above 7 is undone.
            if (picker.firstWheel.getCurrentItem() == 0 && newValue < 8) {
                picker.secondAdapter.setSelectedIndex(8);
                picker.secondWheel.setCurrentItem(8);
            } else if (picker.firstWheel.getCurrentItem() == values.length - 1 && newValue > 7) {
                picker.secondAdapter.setSelectedIndex(oldValue);
                picker.secondWheel.setCurrentItem(oldValue);
            }
        } else if ("cm".equalsIgnoreCase(picker.unit)) {
            // At first index 0 the second wheel is raised to at least 40. At the last first index,
            // any move resets it to 0.
            if (picker.firstWheel.getCurrentItem() == 0 && newValue < 40) {
                picker.secondAdapter.setSelectedIndex(40);
                picker.secondWheel.setCurrentItem(40);
            } else if (picker.firstWheel.getCurrentItem() == values.length - 1) {
                picker.secondAdapter.setSelectedIndex(0);
                picker.secondWheel.setCurrentItem(0);
            }
        } else if ("m".equalsIgnoreCase(picker.unit)) {
            // The same for m, with a floor of 30 and a reset to 0 at the last first index.
            if (picker.firstWheel.getCurrentItem() == 0 && newValue < 30) {
                picker.secondAdapter.setSelectedIndex(30);
                picker.secondWheel.setCurrentItem(30);
            } else if (picker.firstWheel.getCurrentItem() == values.length - 1) {
                picker.secondAdapter.setSelectedIndex(0);
                picker.secondWheel.setCurrentItem(0);
            }
        } else {
            picker.secondAdapter.setSelectedIndex(newValue);
        }

    }
}
