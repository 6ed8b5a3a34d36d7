/*
 * Chains the two counter phases. When the first animator ends on its own, it starts a second run
 * from endValue + 1 to loopEndValue over loopDuration, carrying the caller's listener. With
 * defaults the count goes 1–60, then 61–99.
 */
package com.calrovia.lsdoctor.ui.widget.device;

import android.animation.Animator;

class MainAnimationEndListener implements Animator.AnimatorListener {
    final WifiConfigAnimationView view;
    private boolean canceled;

    MainAnimationEndListener(final WifiConfigAnimationView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        canceled = false;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd right after onAnimationCancel, so this flag stops stop() or
        // a replacement animator from starting the second phase.
        if (canceled) {
            return;
        }
        view.animateMain(view.endListener, view.loopDuration, view.endValue + 1, view.loopEndValue);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        canceled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
