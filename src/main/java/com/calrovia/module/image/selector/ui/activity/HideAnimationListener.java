/*
 * Ends a hide animation by making the activity's animated view invisible and clearing its
 * animating flag.
 */
package com.calrovia.module.image.selector.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

    final ImageSelectorActivity activity;

    HideAnimationListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE, so the view keeps its layout space.
        activity.animatedView.setVisibility(View.INVISIBLE);
        // The flag stays set for the whole animation and is cleared only when it ends.
        activity.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
