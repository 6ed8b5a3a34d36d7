/*
 * RadioGroup that lays its children out in wrapping rows and does its own checking across nested
 * layouts. When a child is added, onViewAdded hooks a touch listener on every RadioButton it can
 * reach, walking into child ViewGroups. setCheckedButton records the chosen button and unchecks
 * every other RadioButton in the tree; getCheckedRadioButtonId answers from that record. onMeasure
 * and onLayout apply the same wrap rule, so rows are placed where their height was counted.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Radio group whose buttons flow left to right and wrap onto further lines. Buttons may also sit
 * inside child layouts; touching any of them checks it alone and tells the listener.
 */
public class WrapRadioGroup extends RadioGroup {
    /**
     * Kept here instead of being handed to RadioGroup, so the base class never calls it.
     */
    OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Stays null until setCheckedButton is called; while null, getCheckedRadioButtonId returns
     * View.NO_ID.
     */
    private RadioButton checkedButton;

    public WrapRadioGroup(Context context) {
        super(context);
    }

    public WrapRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RadioButton) {
            child.setOnTouchListener(new RadioButtonTouchListener(this, (RadioButton) child));
        } else if (child instanceof ViewGroup) {
            // Nested buttons are hooked only when their layout is added; buttons added to that
            // layout later get no touch listener.
            hookNested((ViewGroup) child);
        }
    }

    private void hookNested(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof RadioButton) {
                view.setOnTouchListener(new RadioViewTouchListener(this, view));
            } else if (view instanceof ViewGroup) {
                hookNested((ViewGroup) view);
            }
        }
    }

    /** Checks the button and unchecks every other one in the group, nested ones included. */
    public void setCheckedButton(RadioButton button) {
        checkedButton = button;
        // Passing null unchecks every button. The kept button's own checked state is not changed
        // here.
        uncheckOthers(this, button);
    }

    private void uncheckOthers(ViewGroup group, RadioButton keep) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof RadioButton) {
                if (view != keep) {
                    ((RadioButton) view).setChecked(false);
                }
            } else if (view instanceof ViewGroup) {
                uncheckOthers((ViewGroup) view, keep);
            }
        }
    }

    @Override
    public int getCheckedRadioButtonId() {
        return checkedButton != null ? checkedButton.getId() : View.NO_ID;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width nothing wraps, so all children go on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // RadioGroup's layout params extend MarginLayoutParams, so this cast holds for
            // children added through the group.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > 0 keeps at least one child on every row, so a child wider than the row gets a
            // row of its own. Example: with 300 px of room and three 120 px children, the third
            // sees 240 + 120 > 300 and starts row two, and widest stays 240.
            if (bounded && x > 0 && x + w > maxWidth) {
                height += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            widest = Math.max(widest, x);
            lineHeight = Math.max(lineHeight, h);
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same test as in onMeasure, with padding folded into x and maxRight; children sit at
            // the top of their row.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
