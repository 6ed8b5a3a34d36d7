/*
 * Zoomable, pannable image view built on BaseMatrixImageView. touchMode starts at 1 (idle) and
 * moves through drag (2, set on press), pinch (3, on a second finger more than 10 px away),
 * swipe-to-close (4, a mostly downward one-finger drag at fit scale) and fling (5). Each move
 * rebuilds drawMatrix from the savedMatrix snapshot taken when the gesture began. On release, the
 * view either hands a long enough swipe to handleSwipeClose, or snaps scale into [scale, 4 ×
 * scale], clamps translation and starts fling animators fed by the recorded velocity. scaleState
 * is refreshed from drawMatrix before each read, and its x value decides whether MatrixViewPager
 * or the image scrolls.
 */
package com.calrovia.module.image.selector.ui.view.matrix;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.calrovia.module.image.selector.util.Logger;

public class MatrixImageView extends BaseMatrixImageView{
    private View.OnClickListener clickListener;
    protected Matrix drawMatrix;
    private Matrix savedMatrix;
    private PointF downPoint;
    private PointF pinchCenter;
    private boolean locked = false;
    protected OnTouchDownListener touchDownListener;

    private int touchMode = 1;

    private float startDistance = 1f;

    private ScaleState scaleState;


    public MatrixImageView(Context context) {
        super(context);

       initMatrices();
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initMatrices();
    }

    public MatrixImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initMatrices();
    }

    private void initMatrices() {
        drawMatrix = new Matrix();

        savedMatrix = new Matrix();
        downPoint = new PointF();
        pinchCenter = new PointF();

        scaleState = new ScaleState();

        // Gives the view a background drawable for setBackgroundAlpha and getBackgroundAlpha to
        // act on.
        setBackgroundColor(0xffffff);
    }

    @Override
    protected void onScaleCalculated() {
        resetToFit();
    }

    @Override
    protected void zoomAt(float x, float y) {
        zoomInAt(x, y);
    }

    @Override
    protected void onClick() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    private final float maxScaleFactor=4;

    public void resetToFit() {
        updateScaleState();
        applyScale(1);

    }

    /**
     * Replaces the whole matrix with the fit scale times scaleFactor, centered in the view. E.g. a
     * fit scale of 0.5 and a factor of 4 on a 2160×1080 drawable in a 1080×1920 view give 2.0, a
     * 4320×2160 image and a translation of (−1620, −120). Factor 1 marks scaleState as 1/1, larger
     * factors as 2/2, and factors below 1 leave it unchanged.
     */
    private void applyScale(float scaleFactor) {
        if (scaleFactor == 1) {
            scaleState.x = 1;
            scaleState.y = 1;
        } else if (scaleFactor > 1) {
            scaleState.x = 2;
            scaleState.y = 2;
        }

        // ImageView honours a matrix only under ScaleType.MATRIX.
        if (getScaleType() != ScaleType.MATRIX) {
            setScaleType(ScaleType.MATRIX);
        }

        drawMatrix.reset();

        float scaleFinal = scaleFactor * scale;
        drawMatrix.postScale(scaleFinal, scaleFinal, 0, 0);

        float scaledW = scaleFinal * drawableWidth;
        float scaledH = scaleFinal * drawableHeight;

        float translateX = (viewWidth - scaledW) / 2;
        float translateY = (viewHeight - scaledH) / 2;
        drawMatrix.postTranslate(translateX, translateY);

        setImageMatrix(drawMatrix);
    }

    public interface OnTouchDownListener {
        void onTouchDown(View v);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, every touch is swallowed without moving the image.
        if (locked) {
            return true;
        }

        // The base class records the press for tap detection and velocity before the gesture is
        // handled here.
        super.onTouchEvent(event);

        float x = event.getX();
        float y = event.getY();

        // Masking the action lets ACTION_POINTER_DOWN be recognised for any pointer index.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                savedMatrix.set(drawMatrix);
                downPoint.set(x, y);

                touchMode = 2;
            }
            break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second finger during swipe-to-close does not start a pinch. A spacing of 10 px
                // or less also keeps the drag mode, which avoids dividing by a near-zero start
                // distance later.
                if (touchMode != 4) {
                    savedMatrix.set(drawMatrix);

                    startDistance = pointerSpacing(event);

                    if (startDistance > 10f) {
                        setMidpoint(pinchCenter, event);
                        touchMode = 3;
                    }
                }
            }
            break;

            case MotionEvent.ACTION_UP:{
                // handleClick always returns false, so this branch runs on every release, taps
                // included. After a double tap, the zoom it applied to drawMatrix reaches the view
                // through clampScale here.
                if (!handleClick(event)) {
                    if (touchMode == MOVE_DOWN_TO_CLOSE) {
                        // The swipe closes only after dragging down more than a quarter of the
                        // view height, e.g. over 480 px in a 1920 px view. If handleSwipeClose
                        // takes it, the break skips the clamp, the fling and the reset of
                        // touchMode to 1.
                        if ((event.getY() - downPoint.y > viewHeight * 0.25)) {
                            if (handleSwipeClose()) {
                                break;
                            }
                        }
                    } else if (touchMode == 2) {
                        computeVelocity(event);
                    }

                    clampScale();

                    // Restores full background opacity, undoing any fade left by a swipe that
                    // ended short.
                    setBackgroundAlpha(255);
                    startFling();
                }
                touchMode = 1;
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                float translateX = event.getX() - downPoint.x;
                float translateY = event.getY() - downPoint.y;

                // Swipe-to-close starts only at exactly the fit scale, with one finger, and when
                // the downward offset exceeds both 10 px and the horizontal offset. Once set, the
                // mode holds until release.
                if (scaleState.currentScale == scale && translateY > translateX && translateY > 10 && event.getPointerCount() == 1) {
                    touchMode = MOVE_DOWN_TO_CLOSE;
                }

                if (touchMode == MOVE_DOWN_TO_CLOSE) {
                    swipeDrag(event);
                } else if (touchMode == 2) {
                    addMovement(event);
                    pan(event);
                } else if (touchMode == 3) {
                    if (event.getPointerCount() == 2) {
                        pinchZoom(event); //缩放
                    }
                }
            }
            break;
        }
        return true;
    }

    final int MOVE_DOWN_TO_CLOSE = 4;

    /**
     * Without a listener it returns false, so the release falls back to clamping and fling and the
     * image returns to place.
     */
    protected boolean handleSwipeClose() {
        if (touchDownListener != null) {
            touchDownListener.onTouchDown(this);
            return true;
        }
        return false;
    }


    /**
     * Scales the snapshot by the ratio of current to starting finger spacing, around the midpoint
     * fixed at the second press; e.g. 200 px growing to 300 px gives 1.5×. A spacing of 10 px or
     * less shows the snapshot unchanged.
     */
    private void pinchZoom(MotionEvent event) {
        float newDistance = pointerSpacing(event);

        drawMatrix.set(savedMatrix);
        if (newDistance > 10f) {
            float scaleFactor = newDistance / startDistance;

            drawMatrix.postScale(scaleFactor, scaleFactor, pinchCenter.x, pinchCenter.y);
        }

        setImageMatrix(drawMatrix);
    }

    /**
     * Applies the offset from the press point to the snapshot, then clamps it so the image edges
     * stay within the view.
     */
    private void pan(MotionEvent event) {
        drawMatrix.set(savedMatrix);
        drawMatrix.postTranslate(event.getX() - downPoint.x, event.getY() - downPoint.y);
        clampTranslation();

        setImageMatrix(drawMatrix);
    }

    /**
     * Moves the image with the finger, vertically by 1.2× the offset, and shrinks it by the
     * dragged fraction of the view height, down to a minimum of 0.8, while fading the background.
     * E.g. 400 px down in a 2000 px view gives fraction 0.2, scale 0.8 and alpha (1600 × 255) /
     * 2000 = 204. Alpha never drops below 50 and is capped at 255 when dragging upward.
     */
    private void swipeDrag(MotionEvent event) {
        drawMatrix.set(savedMatrix);

        float translateX = event.getX() - downPoint.x;
        float translateY = event.getY() - downPoint.y;

        float fraction = Math.abs(translateY) / viewHeight;
        if(fraction>1)
        {
            fraction=1;
        }
        float scale = 1 - fraction;
        if (scale < 0.8) {
            scale = 0.8f;
        }
        
        // The pivot is the view center shifted by half the finger offset.
        float px = (viewWidth + translateX) * 0.5f;
        float py = (viewHeight + translateY) * 0.5f;

        drawMatrix.postTranslate(translateX, translateY*1.2f);

        drawMatrix.postScale(scale, scale, px, py);

        setImageMatrix(drawMatrix);

        float afterAlpha = (viewHeight - translateY) * 255 / viewHeight;
        if (afterAlpha > 255) {
            afterAlpha = 255;
        } else if (afterAlpha < 50) {
            afterAlpha = 50;
        }

        setBackgroundAlpha((int) afterAlpha);
    }

    private void updateScaleState() {
        scaleState.update(drawMatrix, scale, maxScaleFactor, drawableWidth, drawableHeight, viewWidth, viewHeight);
    }


    /**
     * Snaps a scale below fit back to fit and a scale above 4 × fit down to 4 × fit; otherwise
     * only the translation is clamped. Each branch ends by pushing the matrix to the view.
     */
    private void clampScale() {
        updateScaleState();

        float scaleFactor = scaleState.currentScale;

        Logger.log("scale "+ scale+" currentScale "+scaleFactor);
        if (scaleFactor < scale) {
            applyScale(1f);
        } else if (scaleFactor > scale * maxScaleFactor) {
            applyScale( maxScaleFactor);
        } else {
            clampTranslation();

            setImageMatrix(drawMatrix);
        }
    }

    /**
     * Rebuilds drawMatrix from scaleState's current scale and a translation clamped to [−maxTrans,
     * 0] on each axis, which keeps a larger image covering the view. An axis on which the image is
     * smaller than the view is centered instead; e.g. an 800 px wide image in a 1080 px view gets
     * tX = 140. This method does not call setImageMatrix, so callers must.
     */
    final void clampTranslation() {
        updateScaleState();

        float scaleFactor =scaleState.currentScale;

        float tX = scaleState.transX;
        float tY = scaleState.transY;

        float transX = scaleState.transX;
        float transY = scaleState.transY;

        float maxTransX = scaleState.maxTransX;
        float maxTransY = scaleState.maxTransY;

        if (transX > 0) {
            tX = 0;
        } else {
            if (transX < -maxTransX) {
                tX = -maxTransX;
            }
        }

        float scaledWidth = scaleFactor * drawableWidth;
        if (scaledWidth < viewWidth) {
            tX = (viewWidth - scaledWidth) / 2;
        }

        if (transY > 0) {
            tY = 0;
        } else {
            if (transY < -maxTransY) {
                tY = -maxTransY;
            }
        }

        float scaledHeight = scaleFactor * drawableHeight;
        if (scaledHeight < viewHeight) {
            tY = (viewHeight - scaledHeight) / 2;
        }

        drawMatrix.reset();
        drawMatrix.postScale(scaleFactor, scaleFactor);
        drawMatrix.postTranslate(tX, tY);
    }

    /**
     * Reads the X scale entry. Below half the maximum, i.e. 2 × fit, it zooms around the tap to
     * exactly 4 × fit; e.g. fit 0.5 and current 0.5 give a post-scale of 4, reaching 2.0. At or
     * above that, it returns to fit.
     */
    private void zoomInAt(float x, float y) {
        float values[] = new float[9];
        drawMatrix.getValues(values);

        float currentScale;
        currentScale = values[0];

        if (currentScale < maxScaleFactor * scale / 2) {
            Logger.log("放大 ");
            drawMatrix.postScale(maxScaleFactor * scale / currentScale, maxScaleFactor * scale / currentScale, x, y);
        } else {
            Logger.log("缩小 ");
            applyScale(1f);
        }
    }

    /**
     * Refreshes scaleState from the current matrix before reporting x, and returns 1 while
     * scaleState does not yet exist.
     */
    public int getXState() {
        if (scaleState != null) {
            updateScaleState();
            return scaleState.x;
        } else {
            return 1;
        }
    }

    private float pointerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);
    }

    private void setMidpoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }


    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    public void setOnTouchDownListener(OnTouchDownListener listener) {
        this.touchDownListener = listener;
    }


    private ValueAnimator xAnimator;
    private ValueAnimator yAnimator;

    public void cancelAnimators() {
        if (xAnimator != null) {
            xAnimator.cancel();
        }

        if (yAnimator != null) {
            yAnimator.cancel();
        }
    }

    /**
     * An axis flings when scaleState marks it 2 or its speed exceeds 50 dp; the speed is then
     * clamped to ±400 dp. Both thresholds are converted with the system display density. E.g. at
     * density 2, a velocityX of 1000 becomes 800, and the animator runs from 80 to 0 over 640 ms.
     */
    public void startFling() {
        ScaleState temp = scaleState;

        // Running flings are stopped first, so an old and a new animator never translate the same
        // axis at once.
        cancelAnimators();
        float startXThreshold = dpToPx(50);
        float maxVelocity = dpToPx(400);

        if (temp.x == 2 || Math.abs(velocityX) > startXThreshold) {
            if (velocityX > maxVelocity) {
                velocityX = maxVelocity;
            } else if (velocityX < -maxVelocity) {
                velocityX = -maxVelocity;
            }

            xAnimator = createFlingAnimator(velocityX, 0);
            touchMode = 5;
        }

        if (temp.y == 2 || Math.abs(velocityY) > startXThreshold) {
            if (velocityY > maxVelocity) {
                velocityY = maxVelocity;
            } else if (velocityY < -maxVelocity) {
                velocityY = -maxVelocity;
            }

            yAnimator = createFlingAnimator(velocityY, 1);
            touchMode = 5;
        }
    }

    private ValueAnimator createFlingAnimator(float velocity, int animId) {
        // Each frame adds the current value as a further offset, so the distance travelled is the
        // sum of a decaying series rather than the start value.
        ValueAnimator animator = ValueAnimator.ofFloat(velocity * 0.1f, 0);
        animator.addUpdateListener(new MatrixMoveUpdateListener(this, animId));

        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(0);
        animator.setDuration((long) Math.abs(velocity * 0.8f));
        animator.start();

        return animator;
    }

    public static float dpToPx(float dp) {
        // Uses the system resources' display metrics, so no Context is needed.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public void setLock(boolean lock) {
        locked = lock;
    }
}
