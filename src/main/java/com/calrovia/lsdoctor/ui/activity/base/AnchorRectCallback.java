/*
 * Shrinks a view's screen rectangle by four margins, then opens a guide dialog anchored to the
 * result, passing along a list of descriptions and a dismiss listener.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.content.DialogInterface;
import android.graphics.Rect;

import com.calrovia.lsdoctor.ui.util.DialogHelper;

import java.util.List;

class AnchorRectCallback implements BaseActivity.OnRectReadyListener {

    final BaseActivity activity;
    final int[] offsets;
    final List items;
    final DialogInterface.OnDismissListener dismissListener;

    AnchorRectCallback(BaseActivity context, int[] margins, List descriptions, DialogInterface.OnDismissListener listener) {
        activity = context;
        offsets = margins;
        items = descriptions;
        dismissListener = listener;
    }

    @Override
    public void onRectReady(Rect rect) {
        // The offsets are read as left, top, right and bottom, so the array needs at least four
        // entries. For example, rect 0,0,100,50 with offsets 10,5,10,5 becomes 10,5,90,45. The
        // rect passed in is changed in place.
        rect.set(rect.left + offsets[0],
                rect.top + offsets[1],
                rect.right - offsets[2],
                rect.bottom - offsets[3]);

        DialogHelper.showGuide(this.activity, rect, items, dismissListener);
    }

}
