/*
 * Click handler for one certification image slot; it keeps the slot's image path, type and view,
 * and asks the activity to pick a photo.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CertifyImageClickListener implements View.OnClickListener {

    final DoctorCertifyActivity activity;

    final String imagePath;

    final int imageType;

    final ImageView imageView;

    CertifyImageClickListener(DoctorCertifyActivity activity, String imagePath, int imageType,
            ImageView imageView) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.imageType = imageType;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A new PhotoCallbackBridge receives this listener, so each pick gets its own bridge tied
        // to this slot.
        this.activity.pickPhoto(this.imagePath, new PhotoCallbackBridge(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
