/*
 * A LinearLayout that infers keyboard visibility from changes in its own height and reports them
 * to one optional listener, along with every layout pass. A shrink of more than 300 pixels counts
 * as the keyboard showing, and a growth of more than 300 counts as it hiding.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SizeChangeLinearLayout extends LinearLayout {

    public interface KeyBoardChangeListener{
        void onKeyBoardShown();
        void onLayoutChanged(boolean cancel);
        void onKeyBoardHidden();
    }

    private KeyBoardChangeListener keyBoardChangeListener;

    public SizeChangeLinearLayout(Context context) {
        super(context);
    }

    public SizeChangeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeChangeLinearLayout(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // An old height of zero marks the first sizing, which would otherwise look like a large
        // growth and be reported as the keyboard hiding.
        if(oldh == 0){
            return;
        }
        if(keyBoardChangeListener != null) {
            // A drop from 1800 to 1000 is 800, so it reports shown; a change of 200 either way
            // reports nothing.
            if(oldh-h > 300){
                // show
                keyBoardChangeListener.onKeyBoardShown();
            }else if(h-oldh > 300){
                // hidden
                keyBoardChangeListener.onKeyBoardHidden();
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(keyBoardChangeListener != null) {
            // Called after the children are laid out, always with false for cancel.
            keyBoardChangeListener.onLayoutChanged(false);
        }
    }

    public void setKeyBoardChangeListener(KeyBoardChangeListener keyBoardChangeListener) {
        this.keyBoardChangeListener = keyBoardChangeListener;
    }
}
