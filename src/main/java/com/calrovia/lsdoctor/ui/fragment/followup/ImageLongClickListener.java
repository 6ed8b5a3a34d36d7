/*
 * Forwards a long press on the photo to the host ImagePagerActivity, along with the fragment's
 * page position.
 */
package com.calrovia.lsdoctor.ui.fragment.followup;

import android.view.View;

import com.calrovia.lsdoctor.ui.activity.base.ImagePagerActivity;

class ImageLongClickListener implements View.OnLongClickListener {

    final ImageDetailFragment fragment;

    ImageLongClickListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        ((ImagePagerActivity) fragment.getActivity()).onImageLongClick(fragment.position);
        // Returning false reports the long press as not consumed.
        return false;
    }

}
