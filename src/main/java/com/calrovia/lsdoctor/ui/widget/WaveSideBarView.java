/*
 * Draws a vertical index of letters along the right edge and, while a finger is down, a bulge of
 * background colour with a ball that follows the finger and carries the enlarged selected letter.
 * A touch maps to an index by its share of the view height, and each change to a valid index is
 * reported to the listener. A ValueAnimator drives animationFraction from its current value to 1
 * on touch down and back to 0 on release, and each frame redraws the letters, wave, ball and
 * selected letter in that order, with drawLetters recording selectedY and the bounds that later
 * touches and draws use.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calrovia.lsdoctor.R;

public class WaveSideBarView extends View {

    /**
     * Twenty-eight entries: a star, A to Z and "#"; setLetters can replace the array.
     */
    private String[] letters = {"☆", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z", "#"};
    /**
     * -1 means no letter is selected, and drawSelectedLetter then draws nothing.
     */
    private int selectedIndex = -1;
    private SideBarListener onTouchLetterChangeListener;
    private Paint letterPaint = new Paint();
    private Paint selectedPaint = new Paint();
    private Paint backgroundPaint = new Paint();
    private Path wavePath = new Path();
    private Path ballPath = new Path();
    /**
     * Written by drawBall and read by drawSelectedLetter, so the ball must be drawn before the
     * selected letter in each frame.
     */
    private float ballX;
    /**
     * Baseline of the selected letter in the column, set by drawLetters earlier in the same draw.
     */
    private float selectedY;
    private int radius;
    private int ballRadius;
    private int viewWidth;
    private int viewHeight;
    /**
     * Clamp limits for touchY written by drawLetters; while they are still 0 before the first
     * draw, no clamping happens.
     */
    private int topBound;
    private int bottomBound;
    private int letterHeight;
    private int topPadding;
    /**
     * Vertical centre of the wave and the ball, taken from the touch and clamped to the letter
     * range.
     */
    private int touchY;
    private float centerX;
    private int textColor;
    private int selectedTextColor;
    private float textSize;
    private float largeTextSize;
    private int backgroundColor;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        textColor = ContextCompat.getColor(context, R.color.colorPrimary);
        backgroundColor = textColor;
        // Keeps the RGB of the primary colour and forces the alpha to 0xbe, so the background is
        // partly see-through.
        backgroundColor = backgroundColor & 0x00ffffff | 0xbe000000;
        selectedTextColor = ContextCompat.getColor(context, android.R.color.white);
        textSize = context.getResources().getDimensionPixelSize(R.dimen.textSize_sidebar);
        largeTextSize = context.getResources().getDimensionPixelSize(R.dimen.large_textSize_sidebar);
        topPadding = context.getResources().getDimensionPixelSize(R.dimen.textSize_sidebar_padding);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WaveSideBarView);

            textColor = typedArray.getColor(0, textColor);
            selectedTextColor = typedArray.getColor(2, selectedTextColor);
            // Sizes are read as plain float pixel values, with the dimension resources as the
            // fallback.
            textSize = typedArray.getFloat(3, textSize);
            largeTextSize = typedArray.getFloat(4, largeTextSize);
            backgroundColor = typedArray.getColor(1, backgroundColor);
            // radius and ballRadius are only assigned here, so without attrs both stay 0.
            radius = typedArray.getColor(5, context.getResources().getDimensionPixelSize(R.dimen.radius_sidebar));
            ballRadius = typedArray.getColor(6, context.getResources().getDimensionPixelSize(R.dimen.ball_radius_sidebar));

            typedArray.recycle();
        }

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);

        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedTextColor);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setTextSize(largeTextSize);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float evY = event.getY();
        float evX = event.getX();
        int oldSelectedIndex = selectedIndex;
        // The touch's share of the full view height is scaled by the letter count; for example, y
        // 700 in a 1400 pixel view with 28 letters gives 14, "N".
        int newSelectedIndex = (int) (evY / viewHeight * letters.length);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press to the left of 1.5 radii from the right edge is refused, so the rest of
                // that gesture goes elsewhere; any other press falls through into the move
                // handling.
                if (evX < viewWidth - 1.5 * radius) return false;

            case MotionEvent.ACTION_MOVE:
                // Once drawLetters has set the bounds, the wave's centre is clamped between the
                // first and last letters.
                if (topBound > 0 && evY < topBound) {
                    touchY = topBound;
                } else if (bottomBound > 0 && evY > bottomBound) {
                    touchY = bottomBound;
                } else {
                    touchY = (int) evY;
                }

                // The listener fires only when the index changes and lies inside the array, so a
                // drag past either end keeps the last valid letter.
                if (oldSelectedIndex != newSelectedIndex) {
                    if (newSelectedIndex >= 0 && newSelectedIndex < letters.length) {
                        selectedIndex = newSelectedIndex;
                        if (onTouchLetterChangeListener != null) {
                            onTouchLetterChangeListener.onLetterChanged(letters[newSelectedIndex]);
                        }
                    }
                }
                invalidate();
                // Only the initial press starts the grow animation; moves just redraw.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    animateTo(animationFraction, 1);
                }
                break;

            default:
                // Up, cancel and any other action shrink the wave from its current fraction and
                // clear the selection.
                animateTo(animationFraction, 0);
                selectedIndex = -1;
                break;
        }
        // Every event is consumed except a refused press.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // A 1400 pixel high view with topPadding 0 and 28 letters gives 50 pixels per letter.
        letterHeight = (viewHeight - topPadding) / letters.length;
        // The letter column is centred 1.3 text sizes in from the right edge.
        centerX = viewWidth - 1.3f * textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLetters(canvas);
        drawWave(canvas);
        drawBall(canvas);
        drawSelectedLetter(canvas);
    }

    private void drawLetters(Canvas canvas) {
        RectF rectF = new RectF();
        rectF.left = centerX - textSize;
        rectF.right = centerX + textSize;
        rectF.top = textSize / 2;
        rectF.bottom = viewHeight - textSize / 2;

        for (int i = 0; i < letters.length; i++) {
            // The paint is reset on each pass because drawSelectedLetter reconfigures the same
            // paint object.
            letterPaint.reset();
            letterPaint.setColor(textColor);
            letterPaint.setAntiAlias(true);
            letterPaint.setTextSize(textSize);
            letterPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = letterPaint.getFontMetrics();
            final float textHeight = Math.abs(-fontMetrics.bottom - fontMetrics.top);

            // Baseline of letter i is topPadding plus i slots plus half of textHeight; with
            // letterHeight 50, topPadding 0 and textHeight 20, letter 2 sits at 10 + 100 = 110.
            float letterY = textHeight / 2 + letterHeight * i + topPadding;
            // The selected letter is skipped here and only its position is kept, so that
            // drawSelectedLetter can draw it in the selected colour.
            if (i == selectedIndex) {
                selectedY = letterY;
            } else {
                canvas.drawText(letters[i], centerX, letterY, letterPaint);
            }
            if (i == 0) {
                // topBound lies half a topPadding above the first baseline, and bottomBound is the
                // last baseline.
                topBound = (int) (letterY - topPadding / 2);
            } else if (i == letters.length - 1) {
                bottomBound = (int) letterY;
            }
        }
    }

    private void drawSelectedLetter(Canvas canvas) {
        if (selectedIndex != -1) {
            letterPaint.reset();
            letterPaint.setColor(selectedTextColor);
            letterPaint.setTextSize(textSize);
            letterPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(letters[selectedIndex], centerX, selectedY, letterPaint);

            // The large letter on the ball appears only once the animation is at least 90 percent
            // grown.
            if (animationFraction >= 0.9f) {
                String letter = letters[selectedIndex];
                Paint.FontMetrics fontMetrics = selectedPaint.getFontMetrics();
                final float textHeight = Math.abs(-fontMetrics.bottom - fontMetrics.top);
                // Centred horizontally on ballX from this frame's drawBall, and placed vertically
                // relative to touchY.
                canvas.drawText(letter, ballX, textHeight / 2 + touchY, selectedPaint);
            }
        }
    }

    private void drawWave(Canvas canvas) {
        wavePath.reset();
        // Three quadratic curves run from 3 radii above touchY to 3 radii below it, starting and
        // ending on the right edge; how far they bulge inward grows with animationFraction.
        wavePath.moveTo(viewWidth, touchY - 3 * radius);
        int controlX = viewWidth;
        int controlY = touchY - 2 * radius;
        // With viewWidth 100, radius 40 and fraction 1, 100 - 28.28 truncates to 71.
        int endX = (int) (viewWidth - Math.cos(Math.PI / 4) * radius * animationFraction);
        int endY = (int) (controlY + Math.sin(Math.PI / 4) * radius);
        wavePath.quadTo(controlX, controlY, endX, endY);
        controlX = (int) (viewWidth - radius * 1.8f * Math.sin(Math.PI / 2) * animationFraction);
        controlY = touchY;
        int endX2 = endX;
        int endY2 = (int) (controlY + 2 * radius - Math.cos(Math.PI / 4) * radius);
        wavePath.quadTo(controlX, controlY, endX2, endY2);
        controlX = viewWidth;
        controlY = touchY + 2 * radius;
        int endX3 = viewWidth;
        int endY3 = controlY + radius;
        wavePath.quadTo(controlX, controlY, endX3, endY3);
        wavePath.close();
        canvas.drawPath(wavePath, backgroundPaint);
    }

    private void drawBall(Canvas canvas) {
        // At fraction 0 the ball sits one ballRadius beyond the right edge, and it moves left as
        // the fraction grows: with width 100, radius 20 and ballRadius 15, at fraction 1 it is at
        // 115 - 70 = 45.
        ballX = viewWidth + ballRadius - (radius * 2 + ballRadius * 2) * animationFraction;

        ballPath.reset();
        ballPath.addCircle(ballX, touchY, ballRadius, Path.Direction.CW);

        // Path.op exists from KitKat on; there the wave's area is cut out of the ball, while older
        // versions draw the full circle.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ballPath.op(wavePath, Path.Op.DIFFERENCE);
        }

        ballPath.close();
        canvas.drawPath(ballPath, backgroundPaint);
    }

    ValueAnimator animator;
    float animationFraction;

    /**
     * Callers pass the current fraction and a target, so a reversal continues from wherever the
     * previous animation stopped.
     */
    private void animateTo(float... values) {
        if (animator == null) {
            animator = new ValueAnimator();
        }
        animator.cancel();
        animator.setFloatValues(values);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // Stores the value that drawWave, drawBall and drawSelectedLetter read, then
                // redraws.
                animationFraction = fraction;
                invalidate();
            }
        });

        animator.start();
    }

    public void setOnTouchLetterChangeListener(
            SideBarListener onTouchLetterChangeListenter) {
        this.onTouchLetterChangeListener = onTouchLetterChangeListenter;
    }

    /**
     * Returns the array the view itself uses.
     */
    public String[] getLetters() {
        return letters;
    }

    public void setLetters(String[] letters) {
        // invalidate only redraws, while letterHeight is recomputed from the new length in
        // onMeasure.
        this.letters = letters;
        invalidate();
    }

    /**
     * Receives the letter string each time the touched index changes to a valid one.
     */
    public interface SideBarListener {
        void onLetterChanged(String letter);
    }
}
