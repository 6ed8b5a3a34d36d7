/*
 * Starts taking an auxiliary photo when one of the follow-up form's picture views is tapped. The
 * tap passes the target path to the activity's camera flow with a CameraPhotoCallback. It then
 * records the tapped view in the activity's shared currentAuxPicView field and turns off clicks on
 * the picture views while the photo is taken.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AuxPicClickListener implements View.OnClickListener {
    final FollowupMakeActivity activity;
    final String path;
    final ImageView imageView;

    AuxPicClickListener(FollowupMakeActivity activity, String s,
                        ImageView imageView){
        this.activity = activity;
        this.path = s;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The CameraPhotoCallback holds this listener, so it reaches the activity through the
        // listener's activity field.
        activity.takePhoto(path, new CameraPhotoCallback(this));
        activity.currentAuxPicView = imageView;
        // ImageLoadListener makes an image view clickable again once its image load finishes or
        // fails.
        activity.setAuxPicsClickable(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
