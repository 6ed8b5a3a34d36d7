/*
 * Flowable source that saves a bitmap as JPEG to CameraActivity's imagePath, then emits a single
 * true and completes.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.graphics.Bitmap;

import com.calrovia.lsdoctor.ui.util.BitmapUtils;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class BitmapSaveSubscriber implements FlowableOnSubscribe<Boolean> {

    final CameraActivity activity;
    final Bitmap bitmap;

    BitmapSaveSubscriber(CameraActivity context, Bitmap resource) {
        activity = context;
        bitmap = resource;
    }

    @Override
    public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
        // If saveJpeg throws, nothing is emitted and the exception leaves subscribe, so the stream
        // ends with an error.
        BitmapUtils.saveJpeg(bitmap, activity.imagePath);
        e.onNext(true);
        e.onComplete();
    }

}
