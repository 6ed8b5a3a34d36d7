/*
 * Ignores the emitted Boolean and hands CameraActivity's imagePath to its photo callback on each
 * emission.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import io.reactivex.functions.Consumer;

class CameraResultConsumer implements Consumer<Boolean> {

    final CameraActivity activity;

    CameraResultConsumer(CameraActivity context) {
        activity = context;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        activity.photoCallback.onPhotoPicked(activity.imagePath);
    }
}
