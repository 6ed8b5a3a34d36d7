/*
 * Finishes a zoom animation started by ZoomableListView: when the animator ends, it clears the
 * view's isAnimating flag, so touch moves go back to panning instead of focus compensation, and
 * cancels the animator it was given; the other callbacks do nothing.
 */
package com.calrovia.lsdoctor.ui.widget.list;

import android.animation.Animator;
import android.animation.ValueAnimator;

class ZoomAnimationListener implements Animator.AnimatorListener {

    final ZoomableListView view;
    final ValueAnimator animator;

    ZoomAnimationListener(ZoomableListView view, ValueAnimator animation) {
        this.view = view;
        this.animator = animation;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.isAnimating = false;
        animator.cancel();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
