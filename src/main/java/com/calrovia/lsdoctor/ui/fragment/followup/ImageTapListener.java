/*
 * Closes the host activity on a single tap anywhere on the photo; the tap coordinates are ignored.
 */
package com.calrovia.lsdoctor.ui.fragment.followup;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImageTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    final ImageDetailFragment fragment;

    ImageTapListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        fragment.getActivity().finish();
    }

}
