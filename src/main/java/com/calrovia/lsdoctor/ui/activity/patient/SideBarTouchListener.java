/*
 * Scrolls PatientFilterActivity's list to the first row of the section chosen on the side bar,
 * using the first character of the letter string.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.ui.widget.WaveSideBarView;

class SideBarTouchListener implements WaveSideBarView.SideBarListener {

    final PatientFilterActivity activity;

    SideBarTouchListener(PatientFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        // 滚动到指定分组第一项位置
        int position = activity.adapter.getPositionForSection(letter.charAt(0));
        // -1 means the adapter has no section for that letter, so the list does not move.
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
