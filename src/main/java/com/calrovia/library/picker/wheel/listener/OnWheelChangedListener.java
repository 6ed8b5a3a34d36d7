package com.calrovia.library.picker.wheel.listener;

import com.calrovia.library.picker.wheel.WheelView;

/**
 * 数据发生变化时的监听处理，onChanged()两个参数别是变化前后的index（位置信息）
 */

public interface OnWheelChangedListener {
    /**
     * onChanged()两个参数别是变化前后的index（位置信息）
     *
     * @param wheel    WheelView控件本身
     * @param oldValue 变化前的index位置
     * @param newValue 变化后的index位置
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
