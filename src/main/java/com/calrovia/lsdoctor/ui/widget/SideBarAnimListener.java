package com.calrovia.lsdoctor.ui.widget;

import android.animation.ValueAnimator;

class SideBarAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final WaveSideBarView sideBar;

    SideBarAnimListener(WaveSideBarView sideBar) {
        this.sideBar = sideBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws; the side bar then redraws
        // at the new fraction.
        sideBar.animationFraction = (Float) animation.getAnimatedValue();
        sideBar.invalidate();
    }
}
