/*
 * A Handler bound to a MyHorizontalScrollView that only passes each message to the base Handler,
 * which does nothing with it.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.os.Handler;
import android.os.Message;

class MyHorizontalScrollViewHandler extends Handler {
    final MyHorizontalScrollView scrollView;

    MyHorizontalScrollViewHandler(MyHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
