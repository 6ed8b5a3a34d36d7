/*
 * A ListView that is zoomed by pinch between just under 1x and 2x and panned by drag once zoomed
 * past 1x; its scale and pan live in package-private fields that ZoomAnimationUpdater and
 * ZoomAnimationListener also write. During a pinch, onScale sets the scale, bounds and focus and
 * raises isAnimating, so moves shift the translation around the focus instead of panning. A pinch
 * that ends below resetScale starts a short animation back to it, and dispatchDraw translates and
 * then scales before the children draw.
 */
package com.calrovia.lsdoctor.ui.widget.list;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.AccelerateInterpolator;
import android.widget.ListView;

/**
 * Defines a custom listview that can be zoomed.
 */
@Deprecated
public class ZoomableListView extends ListView {

    private float lastX, lastY;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private ScaleGestureDetector scaleDetector;
    float scale = 1.0f;
    float translateX, translateY;
    /**
     * These are the lower pan bounds set in onScale, equal to the content size minus the scaled
     * size; a width of 1000 at scale 2 gives -1000, so a panned translateX stays within [-1000,
     * 0].
     */
    float minTranslateX = 0, minTranslateY = 0;
    /**
     * focusX and focusY hold the last pinch focus, which is used to shift the translation as the
     * scale changes.
     */
    float contentWidth, contentHeight, focusX, focusY;
    private Context context;
    /**
     * minScale sits just below 1 so a pinch can end under resetScale and trigger the animation
     * back, while maxScale caps pinching at 2x.
     */
    private float minScale = 0.9999999f,
            maxScaleHint = 2.0f, maxScale = 2.0f;
    float resetScale = 1.0f;
    float previousScale = 1.0f;
    boolean isAnimating = false;

    public ZoomableListView(Context context) {
        super(context);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public ZoomableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        contentWidth = MeasureSpec.getSize(widthMeasureSpec);
        contentHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        boolean flag = true;
        super.onTouchEvent(event);
        final int action = event.getAction();
        scaleDetector.onTouchEvent(event);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float x = event.getX(),
                        y = event.getY();
                // 记住按下去的手指（或是整个触摸的起点）
                lastX = x;
                lastY = y;
                activePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = event.findPointerIndex(activePointerId);
                // 当前触摸位置
                float x;
                float y;
                // If getX rejects the index, for example -1 from findPointerIndex after the active
                // id was reset, the list's own result is returned and nothing moves.
                try {
                    x = event.getX(pointerIndex);
                    y = event.getY(pointerIndex);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return super.onTouchEvent(event);
                }

                // 相对上次触摸位置的位移
                float lx,
                        ly;
                lx = x - lastX;
                ly = y - lastY;

                // While pinching, the translation shifts by the focus times the scale change; with
                // focusX at 200 and the scale rising from 1.0 to 1.5, translateX drops by 100.
                if (isAnimating) {
                    translateX = translateX + focusX * (previousScale - scale);
                    translateY = translateY + focusY * (previousScale - scale);
                    previousScale = scale;
                } else if (scale > resetScale) {
                    translateX = translateX + lx;
                    translateY = translateY + ly;

                    if (translateX > 0) {
                        translateX = 0;
                    } else if (translateX < minTranslateX) {
                        translateX = minTranslateX;
                    }

                    if (translateY > 0) {
                        translateY = 0;
                    } else if (translateY < minTranslateY) {
                        translateY = minTranslateY;
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                // When the active finger lifts, tracking moves to the other of the first two
                // pointers and re-bases the last position, so the next move does not jump.
                if (pointerId == activePointerId) {
                    // 指数重置
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        return flag;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        canvas.restore();
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        // Translating and then scaling maps a child point x to translateX + scale * x; the pan
        // here is kept even at scale 1.
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
        invalidate();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return super.onScaleBegin(detector);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor is relative to the previous detector event, so multiplying accumulates
            // it; for example, 1.8 times 1.25 gives 2.25, which is clamped to 2.
            scale *= detector.getScaleFactor();
            scale = Math.max(minScale, Math.min(scale, maxScale));
            minTranslateX = contentWidth - contentWidth * scale;
            minTranslateY = contentHeight - contentHeight * scale;
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();
            isAnimating = true;
            invalidate();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Only a pinch that ends below 1x is animated back; one that ends above it stays where
            // it is.
            if (scale < resetScale) {
                animateScaleTo(resetScale);
            }
            isAnimating = false;
        }
    }

    /**
     * The parameter shadows the field, so this.scale is the start and scale is the target. The 50
     * ms accelerating animation feeds each value to ZoomAnimationUpdater, and
     * ZoomAnimationListener clears isAnimating when the animation ends.
     */
    private synchronized void animateScaleTo(float scale) {
        ValueAnimator animation = ValueAnimator.ofFloat(this.scale, scale);
        animation.setDuration(50);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.addUpdateListener(new ZoomAnimationUpdater(this));
        animation.addListener(new ZoomAnimationListener(this, animation));
        isAnimating = true;
        animation.start();
    }
}
