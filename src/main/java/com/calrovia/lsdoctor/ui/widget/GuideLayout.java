/*
 * A full-screen guide overlay that dims everything with translucent black, cuts a clear hole over
 * blankRect, and places text tips around the hole plus a bordered button at the bottom.
 * setBlankRect must be called before addTips, because each tip's margins are computed from that
 * rectangle and from the screen size minus the status bar. Each TipItem's flags choose which side
 * of the hole the tip sits on, how it lines up with the hole, and which arrow background it uses.
 * The mask is drawn in dispatchDraw before the children, so the tips and the button appear on top
 * of it undimmed.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.util.display.DensityUtils;
import com.calrovia.util.display.ScreenUtils;

import java.util.List;

public class GuideLayout extends RelativeLayout {
    private Context context;
    // View在窗口中的位置
    private Rect blankRect;

    private Paint maskPaint;
    private int maskColor;

    private int tipMargin;

    private TextView bottomView;

    public GuideLayout(Context context) {
        super(context);
        this.context = context;
        initDefaults();
    }

    private void initDefaults() {
        // Alpha 0x99 (153 of 255) gives roughly 60% black.
        maskColor = Color.parseColor("#99000000");
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.FILL);
        // With DST_OUT only the source alpha matters, so any opaque color clears the hole
        // completely.
        maskPaint.setColor(Color.RED);

        // In raw pixels, not dp.
        tipMargin = 20;

        addBottomView();
    }

    private void addBottomView() {
        TextView tvBottom = new TextView(context);
        tvBottom.setText(context.getString(R.string.str_i_know));
        float textSize = 16f;
        tvBottom.setTextSize(textSize);
        tvBottom.setTextColor(Color.WHITE);
        tvBottom.setGravity(Gravity.CENTER);
        int stroke = DensityUtils.dpToPx(1);
        int radius = DensityUtils.dpToPx(3);
        int color = Color.parseColor("#ffffff");
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(radius);
        gd.setStroke(stroke, color);
        tvBottom.setBackground(gd);
        bottomView = tvBottom;
        int width = DensityUtils.dpToPx(130);
        int height = DensityUtils.dpToPx(50);
        int bottomMargin = DensityUtils.dpToPx(30);
        // The button is 130 by 50 dp, centered horizontally, and sits 30 dp above the bottom edge;
        // callers reach it through getBottomView.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.bottomMargin = bottomMargin;
        addView(tvBottom, layoutParams);
    }

    public View getBottomView() {
        return bottomView;
    }

    public void setBlankRect(Rect blankRect) {
        this.blankRect = blankRect;
    }

    /**
     * 添加输入引导提示
     *
     * @param tipItems 提示项
     */
    public void addTips(List<TipItem> tipItems) {
        for (TipItem tipItem : tipItems) {
            addTip(tipItem);
        }
    }

    /**
     * 添加输入引导提示
     * @param tipItem 提示项
     */
    private void addTip(TipItem tipItem) {
        // Subtracting the status bar gives the height below it; for example, a 1920 px screen with
        // a 72 px bar yields 1848, and the right and bottom margins are measured against that
        // value.
        Point mScreenPoint = ScreenUtils.getScreenSize(context);
        int statusHeight = ScreenUtils.getStatusBarHeight(getContext());
        mScreenPoint.y -= statusHeight;
        int orientationFlag = 0;
        TextView tvView = new TextView(context);

        tvView.setText(tipItem.text);
        float textSize = 16f;
        tvView.setTextSize(textSize);
        tvView.setTextColor(Color.WHITE);
        tvView.setGravity(Gravity.CENTER);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // This flag puts the tip to the left of the hole: for a 1080 px width and blankRect.left
        // 600, rightMargin is 1080 - 600 + 20 = 500, so the tip's right edge sits 20 px left of
        // the hole.
        if ((tipItem.flags & TipItem.TOAST_RIGHT) == TipItem.TOAST_RIGHT) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = mScreenPoint.x - blankRect.left + tipMargin;
            positionVertically(tipItem, layoutParams, mScreenPoint);
            orientationFlag = TipItem.TOAST_RIGHT;
        }

        // This flag puts the tip to the right of the hole, tipMargin past its right edge.
        if ((tipItem.flags & TipItem.TOAST_LEFT) == TipItem.TOAST_LEFT) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.leftMargin = blankRect.right + tipMargin;
            positionVertically(tipItem, layoutParams, mScreenPoint);
            orientationFlag = TipItem.TOAST_LEFT;
        }

        // This flag puts the tip above the hole: bottomMargin = 1848 - blankRect.top + 20 on the
        // example screen.
        if ((tipItem.flags & TipItem.TOAST_BOTTOM) == TipItem.TOAST_BOTTOM) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = mScreenPoint.y - blankRect.top + tipMargin;
            positionHorizontally(tipItem, layoutParams, mScreenPoint);
            orientationFlag = TipItem.TOAST_BOTTOM;
        }

        // This flag puts the tip below the hole. Several side flags can be combined: their rules
        // accumulate, but the last matching block decides orientationFlag and therefore the
        // background.
        if ((tipItem.flags & TipItem.TOAST_TOP) == TipItem.TOAST_TOP) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.topMargin = blankRect.bottom + tipMargin;
            positionHorizontally(tipItem, layoutParams, mScreenPoint);
            orientationFlag = TipItem.TOAST_TOP;
        }

        // With no side flag set, orientationFlag stays 0 and the default background is used.
        int bgResId = getTipBackground(orientationFlag, tipItem);
        // Centering swaps in a center-arrow background only when it fits the side: horizontal
        // centering for top or bottom tips, vertical centering for left or right tips.
        if ((tipItem.flags & TipItem.TOAST_HCENTER) == TipItem.TOAST_HCENTER) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if (orientationFlag == TipItem.TOAST_BOTTOM) {
                bgResId = R.drawable.tips_bottom_center;
            } else if (orientationFlag == TipItem.TOAST_TOP) {
                bgResId = R.drawable.tips_top_center;
            }
        }

        if ((tipItem.flags & TipItem.TOAST_VCENTER) == TipItem.TOAST_VCENTER) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            if (orientationFlag == TipItem.TOAST_RIGHT) {
                bgResId = R.drawable.tips_right_center;
            } else if (orientationFlag == TipItem.TOAST_LEFT) {
                bgResId = R.drawable.tips_left_center;
            }
        }

        tvView.setBackgroundResource(bgResId);
        tvView.setLayoutParams(layoutParams);
        addView(tvView);
    }

    private int getTipBackground(int orientationFlag, TipItem tipItem) {
        switch (orientationFlag) {
            case TipItem.TOAST_RIGHT:
                return ((tipItem.flags & TipItem.RelativeToBottom) == TipItem.RelativeToBottom)
                        ? R.drawable.tips_right_bottom : R.drawable.tips_right_top;
            case TipItem.TOAST_LEFT:
                return ((tipItem.flags & TipItem.RelativeToBottom) == TipItem.RelativeToBottom)
                        ? R.drawable.tips_left_bottom : R.drawable.tips_left_top;
            case TipItem.TOAST_BOTTOM:
                return ((tipItem.flags & TipItem.RelativeToRight) == TipItem.RelativeToRight)
                        ? R.drawable.tips_bottom_right : R.drawable.tips_bottom_left;
            case TipItem.TOAST_TOP:
                return ((tipItem.flags & TipItem.RelativeToRight) == TipItem.RelativeToRight)
                        ? R.drawable.tips_top_right : R.drawable.tips_top_left;
        }
        // Fallback for orientationFlag 0, meaning no side flag was set.
        return R.drawable.tips_right_bottom;
    }

    private void positionVertically(TipItem tipItem, LayoutParams params, Point mScreenPoint) {
        // RelativeToTopOrBottom is checked first, so it wins over RelativeToBottom and aligns the
        // tip's top with the hole's top. RelativeToBottom alone aligns the bottoms. With neither
        // flag, no vertical rule is added here.
        if ((tipItem.flags & TipItem.RelativeToTopOrBottom) == TipItem.RelativeToTopOrBottom) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.topMargin = blankRect.top;
        } else if ((tipItem.flags & TipItem.RelativeToBottom) == TipItem.RelativeToBottom) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = mScreenPoint.y - blankRect.bottom;
        }
    }

    private void positionHorizontally(TipItem tipItem, LayoutParams params, Point mScreenPoint) {

        // RelativeToRight takes precedence over RelativeToLeft and aligns the tip's right edge
        // with the hole's right edge; RelativeToLeft aligns the left edges instead.
        if ((tipItem.flags & TipItem.RelativeToRight) == TipItem.RelativeToRight) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = mScreenPoint.x - blankRect.right;
        } else if ((tipItem.flags & TipItem.RelativeToLeft) == TipItem.RelativeToLeft) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.leftMargin = blankRect.left;
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // drawColor fills the whole layout with the mask, and drawing blankRect with DST_OUT then
        // removes the mask's alpha inside the rectangle, leaving the hole.
        if (null != blankRect) {
            // 绘制黑色蒙板
            canvas.drawColor(maskColor);
            // 绘制空白部分
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawRect(blankRect, maskPaint);
        }
        // 绘制子View
        super.dispatchDraw(canvas);
    }


    /**
     * Tip Item
     *
     */
    public static class TipItem {
        /**
         * Bits 0 to 3 pick the side, bits 4 and 5 pick centering, and bits 6 to 9 pick alignment,
         * so the flags can be OR-ed together.
         */
        public static final int TOAST_RIGHT = 1 << 1;
        public static final int TOAST_LEFT = 1;
        public static final int TOAST_TOP = 1 << 2;
        public static final int TOAST_BOTTOM = 1 << 3;

        public static final int RelativeToLeft = 1 << 6;
        public static final int RelativeToRight = 1 << 7;
        public static final int RelativeToTopOrBottom = 1 << 8;
        public static final int RelativeToBottom = 1 << 9;

        public static final int TOAST_HCENTER = 1 << 4;
        public static final int TOAST_VCENTER = 1 << 5;

        public String text;
        public int flags;

        /**
         * Example: new TipItem(text, TOAST_BOTTOM | RelativeToRight) puts the tip above the hole,
         * lines up its right edge with the hole's right edge, and uses tips_bottom_right.
         */
        public TipItem(String text, int flags) {
            this.text = text;
            this.flags = flags;
        }
    }
}
