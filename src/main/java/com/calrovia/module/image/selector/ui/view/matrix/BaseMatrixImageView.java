/*
 * Base for an ImageView whose drawing is driven by a matrix. It tracks the drawable's intrinsic
 * size and the view's laid-out size; once both are known, it computes the fit-inside scale and
 * centering offsets and tells the subclass through onScaleCalculated. Touch handling here only
 * records the press time and point and resets a VelocityTracker. Subclasses feed further events
 * through addMovement and computeVelocity, and call handleClick on release. handleClick sends a
 * double tap to zoomAt and delivers a single tap later to onClick through a Handler. The class
 * also keeps the background alpha readable on API levels below 19.
 */
package com.calrovia.module.image.selector.ui.view.matrix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.calrovia.module.image.selector.util.Logger;

public abstract class BaseMatrixImageView extends ImageView {

    protected int viewWidth;
    protected int viewHeight;
    protected int drawableWidth;
    protected int drawableHeight;
    /**
     * -1 means not yet known; calculateScale sets it only when all four sizes are positive.
     */
    protected float scale = -1;

    public BaseMatrixImageView(Context context) {
        super(context);
        init();
    }

    public BaseMatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public BaseMatrixImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * The view size arrives later, from a one-shot layout listener, so scale stays -1 until the
     * first layout. A drawable set afterwards recomputes it through the setImage overrides.
     */
    private void init() {
        getDrawableWidthHeight();
        getImageViewWidthHeight();

        initVelocityTracker();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        getDrawableWidthHeight();

        Logger.log("setImageBitmap " + scale);
    }


    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        getDrawableWidthHeight();

        Logger.log("setImageResource " + scale);
    }

    private void getImageViewWidthHeight() {
        ViewTreeObserver viewTree = getViewTreeObserver();
        viewTree.addOnGlobalLayoutListener(new SizeChangeListener(this));
    }

    private void getDrawableWidthHeight() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawableHeight = drawable.getIntrinsicHeight();
            drawableWidth = drawable.getIntrinsicWidth();

            calculateScale();
        }
    }

    /**
     * The smaller of the two ratios keeps the whole image inside the view. E.g. a 1080×1920 view
     * and a 2160×1080 drawable give 0.5 against about 1.78, so scale is 0.5, and offsetY = (1920 −
     * 540) / 2 = 690 centers the image.
     */
    protected void calculateScale() {
        // Reset first, so a zero-size view or drawable leaves the scale marked unknown rather than
        // stale.
        scale = -1;
        if (drawableHeight > 0 && drawableWidth > 0 && viewWidth > 0 && viewHeight > 0) {
            float scaleWidth = viewWidth / ((float) drawableWidth);
            float scaleHeight = viewHeight / ((float) drawableHeight);

            if (scaleWidth < scaleHeight) {
                scale = scaleWidth;
            } else {
                scale = scaleHeight;
            }

            offsetX = (viewWidth - drawableWidth * scale) / 2;
            offsetY = (viewHeight - drawableHeight * scale) / 2;

            Logger.log("calculateScale " + scale);

            onScaleCalculated();
        }
    }

    protected abstract void onScaleCalculated();

    protected VelocityTracker velocityTracker = null;
    protected float velocityX = 0;
    protected float velocityY = 0;
    protected float downX;
    protected float downY;
    float offsetX;
    float offsetY;

    protected abstract void zoomAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new press cancels any single tap still waiting, which is how the second tap of
                // a double tap suppresses the first.
                clickRunnable.singleClickPending = false;
                downTime = System.currentTimeMillis();
                downX = x;
                downY = y;

                // The tracker is cleared per gesture, so velocity reflects only this press.
                initVelocityTracker();
                addMovement(event);

                velocityX = 0;
                velocityY = 0;
            }
            break;

            default:
                break;
        }


        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_DOWN) {
        }

        // Consuming the press is needed to receive the later move and release events.
        return true;
    }


    private void initVelocityTracker() {
        if (velocityTracker == null) {

            velocityTracker = VelocityTracker.obtain();
        } else {

            velocityTracker.clear();
        }
    }

    protected void computeVelocity(MotionEvent event) {
        if (velocityTracker != null) {

            addMovement(event);

            // Units of 1000 give velocities in pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            velocityX = velocityTracker.getXVelocity();
            velocityY = velocityTracker.getYVelocity();
            Logger.log("the x velocity is " + velocityTracker.getXVelocity());
            Logger.log("the y velocity is " + velocityTracker.getYVelocity());
        }
    }

    protected void addMovement(MotionEvent event) {
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
    }

    private int backgroundAlpha = 0;

    protected void setBackgroundAlpha(int alpha) {
        Drawable bgDrawable = getBackground();
        if (bgDrawable != null) {
            bgDrawable.setAlpha(alpha);
            backgroundAlpha = alpha;
        }
    }


    /**
     * Drawable.getAlpha is available only from API 19, so older devices read back the value cached
     * by setBackgroundAlpha; with no background, the result is 0.
     */
    protected int getBackgroundAlpha() {
        int alpha;
        Drawable bgDrawable = getBackground();
        if (bgDrawable != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                alpha = bgDrawable.getAlpha();
            } else {
                alpha = backgroundAlpha;
            }
        } else {
            alpha = 0;
        }

        return alpha;
    }

    private long lastClickTime;
    private ClickRunnable clickRunnable = new ClickRunnable();
    private long downTime;
    private PointF lastClickPoint;

    private ClickHandler clickHandler = new ClickHandler();

    private class ClickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            onClick();
        }
    }

    /**
     * Called on release. A release within 300 ms and 30 px of the previous release counts as a
     * double tap and zooms. Otherwise, a press shorter than 500 ms that moved less than 30 px
     * schedules a single tap 300 ms later.
     */
    protected boolean handleClick(MotionEvent event) {
        long d = System.currentTimeMillis();
        Logger.log("d time " + (d - lastClickTime));
        // The first release always takes the else branch because lastClickTime starts at 0, so
        // lastClickPoint is not read while still null.
        if (d - lastClickTime <= 300) {
            if (Math.abs(event.getX() - lastClickPoint.x) < 30 &&
                    Math.abs(event.getY() - lastClickPoint.y) < 30) {
                clickRunnable.singleClickPending = false;
                Logger.log("双击 false");
                zoomAt(event.getX(), event.getY());
            }
        } else {

            if (d - downTime <= 500) {
                if (Math.abs(event.getX() - downX) < 30 &&
                        Math.abs(event.getY() - downY) < 30) {
                    clickRunnable.singleClickPending = true;
                    // The delay leaves room for a second press to clear singleClickPending before
                    // the runnable fires.
                    clickHandler.postDelayed(clickRunnable, 300);
                }
            }
        }
        if (lastClickPoint == null) {
            lastClickPoint = new PointF();
        }
        // Recorded on every release, tap or not, as the reference for the next double-tap test.
        lastClickPoint.set(event.getX(), event.getY());
        lastClickTime = d;

        return false;
    }

    protected abstract void onClick();


    /**
     * Runs after the delay. If no later press or double tap cleared the flag, it sends a message
     * whose handler calls onClick. It re-arms the flag in both cases.
     */
    public class ClickRunnable implements Runnable {

        public boolean singleClickPending = true;

        @Override
        public void run() {
            Logger.log("ClickRunnable " + singleClickPending);
            if (singleClickPending) {
                clickHandler.sendEmptyMessage(1);
            } else {
                singleClickPending = true;
            }
            singleClickPending = true;
            Logger.log("ClickRunnable end " + singleClickPending);
        }
    }
}
