/*
 * Per-frame update for each ripple animator: finds the Ripple owned by the firing animator, then
 * grows its radius and fades its alpha from the animated 0–100 value.
 */
package com.calrovia.lsdoctor.ui.widget.device;

import android.animation.ValueAnimator;

class RippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WifiConfigAnimationView view;

    RippleUpdateListener(final WifiConfigAnimationView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int currentValue = (Integer) valueAnimator.getAnimatedValue();
        WifiConfigAnimationView.Ripple ripple = view.rippleMap.get(valueAnimator);
        // Null once cancelRipples has cleared the map, or before startRipple has stored the entry.
        if (ripple != null) {
            // Growth is 10 px per step; at 50 with defaults the radius is start + 500 px and alpha
            // is 77 − 38 = 39, reaching 0 at 100.
            int radius = 10;
            // 半径越来越大
            ripple.radius =  view.rippleStartRadius + (radius * currentValue);
            // 透明度越来越低
            ripple.alpha = view.rippleAlpha - (int)(currentValue * view.rippleAlpha * 1.0 / 100.0);
        }

        view.invalidate();
    }
}
