/*
 * Global-layout listener for AddPatientActivity. It hides the hot-area layout while the soft
 * keyboard is shown and, through ShowLayoutTask, shows it again 50 ms after the keyboard goes
 * away.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.View;
import android.view.ViewTreeObserver;

import com.calrovia.lsdoctor.ui.util.ViewUtils;

// 软件键盘弹出或者隐藏时，控制热区布局的显隐(延时显示)
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AddPatientActivity activity;

    KeyboardLayoutListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // 软件键盘弹出后隐藏热区布局
        if (ViewUtils.isKeyboardShown(activity)) {
            // The visibility check means later layout passes with the keyboard up do nothing.
            if (activity.hotAreaLayout.getVisibility() == View.VISIBLE) {
                activity.hotAreaLayout.setVisibility(View.INVISIBLE);
                activity.hotAreaLayout.setVisibility(View.GONE);
            }
        } else {
            // 软件键盘隐藏后延时显示热区布局
            if (activity.hotAreaLayout.getVisibility() != View.VISIBLE) {
                // Every layout pass that finds the layout hidden with the keyboard down posts
                // another task. ShowLayoutTask only sets VISIBLE, so repeated runs end in the same
                // state.
                activity.hotAreaLayout.postDelayed(new ShowLayoutTask(this), 50);
            }
        }
    }
}
