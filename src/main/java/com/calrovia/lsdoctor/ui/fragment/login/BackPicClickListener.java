/*
 * Click handler that has the fragment's activity pick a photo under photoName and passes a
 * BackPicUploadCallback wrapping this listener, so the callback later reads isBack, imageView and
 * fragment from here.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackPicClickListener implements View.OnClickListener {

    final CompleteInfoFragment3 fragment;
    final String photoName;
    /**
     * Read only by the callback, to choose what happens once a photo arrives.
     */
    final boolean isBack;
    final ImageView imageView;

    BackPicClickListener(CompleteInfoFragment3 fragment, String photoName, boolean isBack, ImageView view) {
        this.fragment = fragment;
        this.photoName = photoName;
        this.isBack = isBack;
        this.imageView = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.activity.pickPhoto(photoName, new BackPicUploadCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
