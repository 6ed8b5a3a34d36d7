/*
 * Click handler for one certify photo slot: it asks DoctorCertifyActivity to take a photo at the
 * given path and passes a PhotoResultCallback, which reads this listener's index and image view
 * when the photo comes back.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PhotoClickListener implements View.OnClickListener {

    final DoctorCertifyActivity activity;
    final String path;
    final int index;
    final ImageView imageView;

    PhotoClickListener(DoctorCertifyActivity activity, String path, int index, ImageView imageView){
        this.activity = activity;
        this.path = path;
        this.index = index;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.takePhoto(path, new PhotoResultCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
