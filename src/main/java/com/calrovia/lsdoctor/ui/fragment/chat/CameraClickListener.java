/*
 * Starts a camera capture from the chat screen when its view is tapped, and routes the result back
 * to the same fragment.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

//发送拍照图片
class CameraClickListener implements View.OnClickListener {

    final ChatBaseFragment fragment;
    CameraClickListener(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The result listener keeps this listener so that the photo can reach
        // fragment.sendImageMessage.
        fragment.cameraActivity.takePhoto(fragment.getPicPathForFragment(), new CameraResultListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
