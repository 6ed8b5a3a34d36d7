package com.calrovia.library.picker.wheel.listener;

/**
 * String类型发生变化时的监听处理，方便调用方使用
 */

public interface OnStringChangeListener {
    /**
     * String发生变化时的回调
     *
     * @param result 代表String更新后的结果
     */
    void onChanged(String result);
}
