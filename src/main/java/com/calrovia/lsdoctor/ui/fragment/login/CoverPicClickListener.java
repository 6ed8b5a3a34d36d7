/*
 * Click handler that opens the album through CompleteInfoFragment1, naming the file photoName and
 * passing a CoverPicUploadCallback that stores the chosen path and draws it into imageView.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 上传照片点击回调
 */
class CoverPicClickListener implements View.OnClickListener {

    final CompleteInfoFragment1 fragment;
    final String photoName;
    /**
     * Target view for the picked image; the callback loads the file into it.
     */
    final ImageView imageView;

    CoverPicClickListener(CompleteInfoFragment1 fragment, String photoName, ImageView view) {
        this.fragment = fragment;
        this.photoName = photoName;
        this.imageView = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.openAlbum(photoName, 200, 200, new CoverPicUploadCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
