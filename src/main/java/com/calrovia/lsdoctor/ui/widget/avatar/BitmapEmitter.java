/*
 * Composition step: it rebuilds the bitmap list in URL order, builds the avatar, emits it, saves
 * it to the cache path, and then completes.
 */
package com.calrovia.lsdoctor.ui.widget.avatar;

import android.graphics.Bitmap;

import com.calrovia.lsdoctor.ui.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class BitmapEmitter implements FlowableOnSubscribe<Bitmap> {

    final AvatarLoader loader;

    BitmapEmitter(AvatarLoader loader) {
        this.loader = loader;
    }

    @Override
    public void subscribe(FlowableEmitter<Bitmap> e) throws Exception {
        List<Bitmap> bitmapList = new ArrayList<>();
        // Map keys are the URL indices 0..size−1, so reading by position restores the list order.
        for (int i = 0; i < loader.bitmaps.size(); i++) {
            bitmapList.add(loader.bitmaps.get(i));
        }
        // 0x000000 has zero alpha, so the background fill leaves the canvas transparent.
        Bitmap avatar = AvatarBuilder.createAvatar(loader.width, loader.height, 0x000000, bitmapList, loader.layoutType);
        if (avatar != null) {
            // The avatar is emitted before saving, so the view does not wait for the disk write; a
            // null avatar only completes.
            e.onNext(avatar);
            BitmapUtils.saveCompressedBitmap(avatar, loader.getCachePath(), false);
        }
        e.onComplete();
    }
}
