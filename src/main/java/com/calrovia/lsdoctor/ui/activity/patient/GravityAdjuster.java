/*
 * Runnable that aligns NoticeHospitalActivity's notice text by its line count: right-aligned for a
 * single line, left-aligned for two or more.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.Gravity;

// 如果文字不满两行，文字居右显示，满两行及以上则居左显示
class GravityAdjuster implements Runnable {

    final NoticeHospitalActivity activity;

    GravityAdjuster(NoticeHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getLineCount reports 0 before the TextView is laid out, so this must run after layout;
        // otherwise the text stays right-aligned.
        if (activity.noticeTextView.getLineCount() >= 2) {
            activity.noticeTextView.setGravity(Gravity.LEFT);
        } else {
            activity.noticeTextView.setGravity(Gravity.RIGHT);
        }
    }
}
