/*
 * Custom View drawing an animated progress graphic centred at half the width and two fifths of the
 * height. It shows a filled disc, a thin ring, a rotating gradient arc, a wide translucent ring, a
 * rotating outer sweep, expanding ripples, and a counter with a percent sign. start() launches a
 * counter animator, a rotation animator and three ripple animators. Their listener classes write
 * into package-private fields and invalidate, and onDraw reads those fields each frame. stop()
 * cancels them all.
 */
package com.calrovia.lsdoctor.ui.widget.device;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiConfigAnimationView extends View {

    private float centerX;
    private float centerY;
    private int radius;
    private float ringRadius;
    private int ringStrokeWidth;
    private float arcRadius;
    private int arcStrokeWidth;
    private float innerRadius;
    private int innerStrokeWidth;
    private float sweepRadius;
    private int sweepStrokeWidth;
    private int counterTextSize;
    private int percentTextSize;
    /**
     * Field initializers run before the constructor body, so initDefaults overwrites several of
     * these; for example arcEndColor becomes fully transparent and innerColor 0x4dffffff.
     */
    private int centerColor = 0xFF1EABE1;
    private Paint centerPaint = null;
    private int ringColor = 0xffffffff;
    private Paint ringPaint = null;
    private Paint arcPaint = null;
    private int arcStartColor = 0xffffffff;
    private int arcEndColor = 0x77ffffff;
    /**
     * Package-private so the listener classes can write them directly; the Start values are what
     * the current angles count down from.
     */
    int rotationStart = 0;
    int rotation = 0;
    private int innerColor = 0x77ffffff;
    private Paint innerPaint = null;
    private int sweepStartColor = 0xffffffff;
    private int sweepEndColor = 0x00ffffff;
    int sweepRotationStart = 0;
    /**
     * Only an initial value; initDefaults resets it to −270.
     */
    int sweepRotation = rotation + 120;
    private int rippleColor = 0x4dffffff;
    /**
     * Same as the 0x4d alpha byte of rippleColor; each ripple fades from here to 0.
     */
    int rippleAlpha = 77;
    float rippleStartRadius;
    private Paint ripplePaint = null;
    int counter = 0;
    private int counterColor = 0xffffffff;
    private Paint counterPaint = null;
    /**
     * First-phase counter range; endValue and loopEndValue also bound the second phase started by
     * MainAnimationEndListener.
     */
    private int startValue = 1;
    int endValue = 60;
    int loopEndValue = 99;
    /**
     * Milliseconds: 15 s for the first phase, 32 s for the second.
     */
    private int firstDuration = 15 * 1000;
    int loopDuration = 32 * 1000;
    private Paint percentPaint = null;
    private int percentColor = 0xffffffff;
    private ValueAnimator mainAnimator = null;
    private ValueAnimator rotationAnimator = null;
    private List<ValueAnimator> rippleAnimators = new ArrayList<>();
    /**
     * Links each ripple animator to the Ripple it moves; RippleUpdateListener writes through it
     * and drawRipples iterates its values.
     */
    Map<ValueAnimator, Ripple> rippleMap = new HashMap<>();
    Animator.AnimatorListener endListener = null;



    public WifiConfigAnimationView(Context context) {
        super(context);

        initDefaults();
    }

    public WifiConfigAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initDefaults();
    }

    public WifiConfigAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initDefaults();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WifiConfigAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initDefaults();
    }

    /**
     * The listener is stored first because MainAnimationEndListener reads it when the first phase
     * ends. Each starter cancels its own previous animator, so a second start restarts the
     * animations instead of stacking them.
     */
    public void start(Animator.AnimatorListener endListener) {
        this.endListener = endListener;

        startMainAnimation();
        startRotation();
        startRipples();
    }

    /**
     * Canceling the main animator sets MainAnimationEndListener's flag, so no second phase
     * follows; counter and the angles keep their last values.
     */
    public void stop() {
        if (mainAnimator != null) {
            mainAnimator.cancel();
            mainAnimator = null;
        }

        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }

        cancelRipples();
    }

    private void startMainAnimation() {
        animateMain(new MainAnimationEndListener(this), firstDuration, startValue, endValue);
    }

    /**
     * Used for both counter phases. Replacing a running animator cancels it first, which also
     * blocks that one's chaining. A null interpolator means linear, so 1–60 over 15 s advances
     * about one step every 250 ms.
     */
    final void animateMain(Animator.AnimatorListener endListener, long duration, int startValue, int endValue) {
        if (mainAnimator != null) {
            mainAnimator.cancel();
            mainAnimator = null;
        }

        mainAnimator = ValueAnimator.ofInt(startValue, endValue);
        mainAnimator.setDuration(duration);
        mainAnimator.setInterpolator(null);
        mainAnimator.addUpdateListener(new CounterUpdateListener(this));

        if (endListener != null) {
            mainAnimator.addListener(endListener);
        }

        mainAnimator.start();
    }

    private void startRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }

        // 180000 over 500 s is 360 degrees per second, linear and without repeat, so spinning
        // stops after 500 s.
        rotationAnimator = ValueAnimator.ofInt(0, 180000);
        rotationAnimator.setDuration(1000 * 500);
        rotationAnimator.setInterpolator(null);
        rotationAnimator.addUpdateListener(new RotationUpdateListener(this));
        rotationAnimator.start();
    }

    private void startRipples() {
        cancelRipples();

        // Three 3 s ripples offset by 1 s keep one ring starting every second; the start delay
        // applies only before the first run, so the offsets persist across repeats.
        startRipple(0, 3000);
        startRipple(1000, 3000);
        startRipple(1000 * 2, 3000);
    }

    private void startRipple(long delay, long duration) {
        ValueAnimator rippleAnimator;
        rippleAnimator = ValueAnimator.ofInt(0, 100);
        rippleAnimator.setDuration(duration);
        rippleAnimator.setStartDelay(delay);
        // 500 repeats means 501 runs, about 25 minutes per ripple.
        rippleAnimator.setRepeatCount(500);
        rippleAnimator.addUpdateListener(new RippleUpdateListener(this));
        rippleAnimator.start();

        rippleAnimators.add(rippleAnimator);
        // Each Ripple starts at the ring radius with full ripple alpha.
        rippleMap.put(rippleAnimator, new Ripple(rippleStartRadius, rippleAlpha));
    }

    private void cancelRipples() {
        if (rippleAnimators != null) {
            for (ValueAnimator animator: rippleAnimators) {
                if (animator != null) {
                    animator.cancel();
                }
            }

            rippleAnimators.clear();
            rippleMap.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recomputed every frame from the current size, so the graphic follows layout changes.
        centerX = getWidth() / 2;
        centerY = getHeight() * 2.0f / 5.0f;

        // Order sets stacking: later shapes paint over earlier ones, so ripples cover the rings
        // and the counter text lands on top.
        drawCenter(canvas);

        drawRing(canvas);

        drawArc(canvas);

        drawInnerRing(canvas);

        drawSweep(canvas);

        drawRipples(canvas);

        drawCounter(canvas);
    }

    private void drawCenter(Canvas canvas) {
        // Paints are built on first draw and reused; values fixed here ignore later field changes.
        if (centerPaint == null) {
            centerPaint = new Paint();
            centerPaint.setColor(centerColor);
            centerPaint.setAntiAlias(true);
            centerPaint.setStyle(Paint.Style.FILL);
        }

        canvas.drawCircle(centerX, centerY, radius, centerPaint);
    }

    private void drawRing(Canvas canvas) {
        if (ringPaint == null) {
            ringPaint = new Paint();
            ringPaint.setAntiAlias(true);
            ringPaint.setColor(ringColor);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(ringStrokeWidth);
        }

        canvas.drawCircle(centerX, centerY, ringRadius, ringPaint);
    }

    private void drawArc(Canvas canvas) {
        drawGradientArc(canvas, arcRadius, arcStrokeWidth, arcStartColor, arcEndColor, rotation);
    }

    private void drawInnerRing(Canvas canvas) {
        if (innerPaint == null) {
            innerPaint = new Paint();
            innerPaint.setAntiAlias(true);
            innerPaint.setColor(innerColor);
            innerPaint.setStyle(Paint.Style.STROKE);
            innerPaint.setStrokeWidth(innerStrokeWidth);
        }
        canvas.drawCircle(centerX, centerY, innerRadius, innerPaint);
    }

    private void drawSweep(Canvas canvas) {
        drawGradientArc(canvas, sweepRadius, sweepStrokeWidth, sweepStartColor, sweepEndColor, sweepRotation);
    }

    private void drawRipples(Canvas canvas) {
        if (ripplePaint == null) {
            ripplePaint = new Paint();
            ripplePaint.setAntiAlias(true);
            ripplePaint.setColor(rippleColor);
            ripplePaint.setStyle(Paint.Style.STROKE);
        }

        if (rippleMap != null && rippleMap.values() != null) {
            for (Ripple ripple: rippleMap.values()) {
                float radius = ripple.radius;
                int alpha = ripple.alpha;
                // Stroke width equals the distance grown, and the circle sits at its midpoint, so
                // the band spans exactly rippleStartRadius to radius. Example: start 100, radius
                // 300 gives width 200 drawn at 200. Width 0 draws as a hairline.
                float width = radius - rippleStartRadius;

                ripplePaint.setStrokeWidth(width);

                ripplePaint.setAlpha(alpha);
                canvas.drawCircle(centerX, centerY, radius - width / 2, ripplePaint);
            }
        }
    }

    /**
     * Shared by the arc and the sweep; parameters shadow same-named fields. The gradient fades
     * clockwise around the centre, and rotating it moves where the fade begins while the full
     * 360-degree stroke stays put.
     */
    private void drawGradientArc(Canvas canvas, float radius, int strokeWidth, int sweepStartColor, int sweepEndColor, int rotation) {
        if (arcPaint == null) {
            arcPaint = new Paint();
            arcPaint.reset();

            arcPaint.setAntiAlias(true);
            arcPaint.setAntiAlias(true);
            arcPaint.setStyle(Paint.Style.STROKE);
        }
        // the paint is shared by both arcs, so the width is set on every call
        arcPaint.setStrokeWidth(strokeWidth);

        // 类似360°的渐变
        SweepGradient mSweepGradient = new SweepGradient(centerX, centerY, sweepStartColor, sweepEndColor);

        // 绘制出一个圆形,不过只显示了一些弧线
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        Matrix matrix = new Matrix();
        // −90 puts the arc's opaque start at 12 o'clock; the sweep's −270 puts it at 6 o'clock.
        matrix.setRotate(rotation, centerX, centerY);
        mSweepGradient.setLocalMatrix(matrix);
        arcPaint.setShader(mSweepGradient);
        canvas.drawArc(oval, 0, 360, false, arcPaint);
    }

    private void drawCounter(Canvas canvas) {
        if (counterPaint == null) {
            counterPaint = new Paint();
            counterPaint.setAntiAlias(true);
            counterPaint.setColor(counterColor);
            counterPaint.setTextAlign(Paint.Align.LEFT);
            counterPaint.setTextSize(counterTextSize);
            counterPaint.setFakeBoldText(true);
            counterPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        String counterText = String.valueOf(counter);

        float width = counterPaint.measureText(counterText);
        Paint.FontMetrics fontMetrics = counterPaint.getFontMetrics();
        // The baseline centres the ascent-to-descent box on centerY. Example: ascent −46 and
        // descent 12 give height 58 and baseline centerY + 17, spanning centerY − 29 to centerY +
        // 29.
        float height = fontMetrics.descent - fontMetrics.ascent;

        float textY = centerY + height / 2 - fontMetrics.descent;
        canvas.drawText(counterText, centerX - width / 2, textY, counterPaint);

        if (percentPaint == null) {
            percentPaint = new Paint();
            percentPaint.setAntiAlias(true);
            percentPaint.setColor(percentColor);
            percentPaint.setTextAlign(Paint.Align.LEFT);
            percentPaint.setTextSize(percentTextSize);
        }

        // The sign starts at the number's right edge; subtracting its ascent aligns its top with
        // the number box's top, raising it.
        float percentX = centerX + width / 2;
        Paint.FontMetrics percentFontMetrics = percentPaint.getFontMetrics();
        float percentY = centerY - height / 2 - percentFontMetrics.ascent;
        canvas.drawText("%", percentX, percentY, percentPaint);
    }

    /**
     * Runs in every constructor after field initializers, so these values win. Each radius is the
     * previous outer edge plus half its own stroke, so rings touch. Example if dpToPx(66) is 132
     * with widths 2, 10, 60 and 6: ring 133, arc 139, inner 174, sweep 207.
     */
    private void initDefaults() {
        counterColor = 0xffffffff;
        counterTextSize = dpToPx(50);
        percentColor = 0xffffffff;
        percentTextSize = dpToPx(12);

        centerColor = 0xFF1EABE1;
        radius = dpToPx(66);

        ringStrokeWidth = dpToPx(1);
        ringRadius = radius + ringStrokeWidth / 2;

        arcStrokeWidth = dpToPx(5);
        arcRadius = ringRadius + ringStrokeWidth / 2 + arcStrokeWidth / 2;
        arcStartColor = 0xffffffff;
        arcEndColor = 0x00ffffff;
        rotationStart = -90;
        rotation = rotationStart;

        innerStrokeWidth = dpToPx(30);
        innerRadius = arcRadius + arcStrokeWidth / 2 + innerStrokeWidth / 2;
        innerColor = 0x4dffffff;

        sweepStrokeWidth = dpToPx(3);
        sweepRadius = innerRadius + innerStrokeWidth / 2 + sweepStrokeWidth / 2;
        sweepStartColor = 0xffffffff;
        sweepEndColor = 0x00ffffff;
        sweepRotationStart = -270;
        sweepRotation = sweepRotationStart;

        rippleStartRadius = ringRadius;
        rippleAlpha = 77;
    }

    private int dpToPx(int dp) {
        return UIUtil.dip2px(getContext(), dp);
    }

    /**
     * Mutable state of one ripple, written by RippleUpdateListener and read by drawRipples.
     */
    class Ripple {
        public Ripple(float radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }

        public float radius;
        public int alpha;
    }
}
