/*
 * Click handler that has the fragment's activity take a photo under photoName and passes a
 * FrontPicUploadCallback wrapping this listener, which later reads isFront, imageView and fragment
 * from here.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FrontPicClickListener implements View.OnClickListener {

    final CompleteInfoFragment3 fragment;
    final String photoName;
    /**
     * Read only by the callback, to choose what happens once the photo arrives.
     */
    final boolean isFront;
    final ImageView imageView;

    FrontPicClickListener(CompleteInfoFragment3 fragment, String photoName, boolean isFront, ImageView view) {
        this.fragment = fragment;
        this.photoName = photoName;
        this.isFront = isFront;
        this.imageView = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.activity.takePhoto(photoName, new FrontPicUploadCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
