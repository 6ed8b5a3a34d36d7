/*
 * Watches the image load for one picture view on the follow-up form. When the load ends, whether
 * it succeeds or fails, that view becomes clickable again.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calrovia.lsdoctor.log.LogHelper;

class ImageLoadListener implements RequestListener {
    final FollowupMakeActivity activity;
    final ImageView imageView;

    ImageLoadListener(FollowupMakeActivity activity, ImageView imageView){
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public boolean onException(Exception e, Object s, Target target, boolean b) {
        // Re-enabling on failure as well keeps the view from staying unclickable after a failed
        // load.
        imageView.setClickable(true);
        // Returning false from either method lets Glide carry on with its usual handling of the
        // target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object o, Object o1, Target target, boolean b, boolean b1) {
        LogHelper.logDefaultDebug("onResourceReady:"+ imageView);
        imageView.setClickable(true);
        return false;
    }
}
