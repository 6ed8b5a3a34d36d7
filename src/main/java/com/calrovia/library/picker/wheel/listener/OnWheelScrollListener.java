package com.calrovia.library.picker.wheel.listener;

import com.calrovia.library.picker.wheel.WheelView;

/**
 * 滚动状态处理，当WheelView控件滚动状态发生变化时，该监听会触发
 */

public interface OnWheelScrollListener {
    /**
     * 开始滚动时的回调
     *
     * @param wheel WheelView控件
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动结束后的回调
     *
     * @param wheel WheelView控件
     */
    void onScrollingFinished(WheelView wheel);
}
