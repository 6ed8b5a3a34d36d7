/*
 * Click handler that opens the camera through CompleteInfoFragment1, naming the file photoName and
 * passing a HeadPicUploadCallback that stores the resulting path and shows it in imageView.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 上传头像点击回调
 */
class HeadPicClickListener implements View.OnClickListener {

    final CompleteInfoFragment1 fragment;
    final String photoName;
    /**
     * Target view for the captured picture; the callback loads the file into it.
     */
    final ImageView imageView;

    HeadPicClickListener(CompleteInfoFragment1 fragment, String photoName, ImageView view) {
        this.fragment = fragment;
        this.photoName = photoName;
        this.imageView = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.openCamera(photoName, 200, 200, new HeadPicUploadCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
