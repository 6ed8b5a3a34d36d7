/*
 * Copies each frame's animated int into the view's counter and invalidates, so the next onDraw
 * prints it; the cast relies on animateMain using ofInt.
 */
package com.calrovia.lsdoctor.ui.widget.device;

import android.animation.ValueAnimator;

class CounterUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WifiConfigAnimationView view;

    CounterUpdateListener(final WifiConfigAnimationView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int currentValue = (Integer) valueAnimator.getAnimatedValue();
        view.counter = currentValue;

        view.invalidate();
    }
}
