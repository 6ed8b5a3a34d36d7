package com.calrovia.library.picker.wheel.listener;

import com.calrovia.library.picker.wheel.WheelView;

/**
 * WheelView控件当前选项发生变化时的处理，方便使用调用方使用
 */

public interface OnWheelItemListener {
    /**
     * 当前Item项发生变化后的回调
     *
     * @param wheel        WheelView控件本身
     * @param selectedSide 变化发生的方向
     */
    void onItemSelected(WheelView wheel, int selectedSide);
}
