/*
 * ViewPager that asks a zoomable MatrixImageView child whether it still wants a horizontal drag
 * before turning the page; other children use the default scroll check.
 */
package com.calrovia.module.image.selector.ui.view.matrix;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.calrovia.module.image.selector.util.Logger;

public class MatrixViewPager extends ViewPager {
    public MatrixViewPager(Context context) {
        super(context);

        init();
    }

    public MatrixViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {

    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Returning true tells the pager the child can scroll by dx, so the pager leaves the drag
        // to it. State 1 lets the pager page, 2 keeps every drag in the image, 3 keeps only dx ≤ 0
        // and 4 only dx ≥ 0; any other state falls through to the default check.
        if (v != this && v instanceof MatrixImageView) {

            MatrixImageView imageView = (MatrixImageView) v;
            Logger.log("imageView.getXState() " + imageView.getXState() + " dx" + dx);
            switch (imageView.getXState()) {
                case 1:
                    return false;
                case 2:
                    return true;
                case 3:
                    return dx <= 0;
                case 4:
                    return dx >= 0;
            }
        }

        return super.canScroll(v, checkV, dx, x, y);
    }
}
