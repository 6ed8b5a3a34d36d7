/*
 * WebChromeClient that keeps a reference to the details activity but overrides none of the default
 * callbacks.
 */
package com.calrovia.lsdoctor.ui.activity.systemmsg;

import android.webkit.WebChromeClient;

/**
 * 详情页的WebChromeClient
 */
class SysMsgDetailsChromeClient extends WebChromeClient {

    final SystemMsgDetailsActivity activity;

    SysMsgDetailsChromeClient(SystemMsgDetailsActivity activity) {
        this.activity = activity;
    }

}
