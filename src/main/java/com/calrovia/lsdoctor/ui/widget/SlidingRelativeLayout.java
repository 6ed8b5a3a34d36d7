package com.calrovia.lsdoctor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Layout whose translation is set as a fraction of its own size, so it can be driven by a float
 * property animator.
 */
public class SlidingRelativeLayout extends RelativeLayout {

    float yFraction = 0;

    float xFraction = 0;

    ViewTreeObserver.OnPreDrawListener preDrawListener = null;

    public SlidingRelativeLayout(Context context) {
        super(context);
    }

    public SlidingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This Property allows values to be set as a yOffset fraction of the container view's vertical
     * length. If the height is not known yet, the translation is applied before the next draw.
     *
     * @param yFraction Desired translationY as a fraction of container view height
     */
    public void setYFraction(float yFraction) {
        this.yFraction = yFraction;
        final int height = getHeight();
        // Before the first layout the height is 0, so the translation is left to a pre-draw
        // listener. A listener is added only while none is held.
        if (height == 0) {
            if (preDrawListener == null) {
                preDrawListener = new YFractionDrawListener(this);
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        } else {
            // For example, height 800 and fraction 0.25 give translationY 200 px.
            float translationY = height * yFraction;
            setTranslationY(translationY);
        }
    }

    /**
     * This Property allows values to be set as a xOffset fraction of the container view's horizontal
     * length. If the width is not known yet, the translation is applied before the next draw.
     *
     * @param xFraction Desired translationX as a fraction of container view width
     */
    public void setXFraction(float xFraction) {
        this.xFraction = xFraction;
        int width = getWidth();
        if (width == 0) {
            if (preDrawListener == null) {
                preDrawListener = new XFractionDrawListener(this);
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        } else {
            // For example, width 1080 and fraction -1 give translationX -1080 px, one full width
            // to the left.
            float translationX = width * xFraction;
            setTranslationX(translationX);
        }

    }

    public float getYFraction() {
        return yFraction;
    }

    public float getXFraction() {
        return xFraction;
    }
}
