/*
 * Spins both gradient arcs. rotation and sweepRotation drop by the same animated amount from their
 * start values, so they keep their 180-degree offset (−90 and −270) while turning 360 degrees per
 * second.
 */
package com.calrovia.lsdoctor.ui.widget.device;

import android.animation.ValueAnimator;

class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WifiConfigAnimationView view;

    RotationUpdateListener(final WifiConfigAnimationView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int currentValue = (Integer) valueAnimator.getAnimatedValue();
        view.rotation = view.rotationStart - currentValue;
        view.sweepRotation = view.sweepRotationStart - currentValue;

        view.invalidate();
    }
}
