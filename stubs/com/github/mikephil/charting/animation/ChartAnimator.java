package com.github.mikephil.charting.animation;

// Stand-in for the chart library: the phases (0..1) that renderers scale x extent and y values by,
// driven by ValueAnimators that redraw the chart on each frame.

import android.animation.ValueAnimator;

/**
 * Phases here always move linearly; the library's ChartAnimator also has overloads that take an
 * easing function.
 */
public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener mListener;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void animateX(int durationMillis) {
        start(durationMillis, true, false);
    }

    public void animateY(int durationMillis) {
        start(durationMillis, false, true);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        start(durationMillisX, true, false);
        start(durationMillisY, false, true);
    }

    private void start(int duration, final boolean x, final boolean y) {
        if (duration <= 0) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = (Float) animation.getAnimatedValue();
                if (x) mPhaseX = phase;
                if (y) mPhaseY = phase;
                if (mListener != null) mListener.onAnimationUpdate(animation);
            }
        });
        if (x) mPhaseX = 0f;
        if (y) mPhaseY = 0f;
        animator.start();
    }
}
