/*
 * Runnable that BaseLazyFragment posts to build its content and fade the container in.
 */
package com.calrovia.lsdoctor.ui.fragment.base;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class LoadingShowTask implements Runnable {
    final BaseLazyFragment fragment;

    LoadingShowTask(BaseLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The fragment may be detached during the post delay; in that case nothing is built.
        if(this.fragment.getActivity() != null) {
            this.fragment.inflateContent();
            Animation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(800L);
            // Keeps the final full opacity after the 800 ms animation ends.
            animation.setFillAfter(true);
            this.fragment.loadingContainer.startAnimation(animation);
            this.fragment.loadingContainer.setVisibility(View.VISIBLE);
        }
    }
}
