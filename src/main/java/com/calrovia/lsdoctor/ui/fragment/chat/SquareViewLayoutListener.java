/*
 * Keeps a target view square: it reads the new bounds of the view it is registered on and, when
 * their width and height differ, sets the target's layout height to that width.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.view.View;
import android.view.ViewGroup;

class SquareViewLayoutListener implements View.OnLayoutChangeListener {

    final ChatBaseFragment fragment;
    final View view;

    SquareViewLayoutListener(ChatBaseFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final int width = right - left;
        final int height = bottom - top;
        // e.g. bounds 300 wide and 200 tall set the height to 300; once the sides match, no
        // further params are set.
        if (width != height) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // With no layout params nothing is changed.
            if (lp != null) {
                lp.height = width;
                view.setLayoutParams(lp);
            }
        }
    }

}
