/*
 * Moves FollowupSelectActivity's list to the adapter section for a letter picked on the side bar.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import com.calrovia.lsdoctor.ui.widget.WaveSideBarView;

class FollowupSelectSideBarListener implements WaveSideBarView.SideBarListener {

    final FollowupSelectActivity activity;

    FollowupSelectSideBarListener(FollowupSelectActivity context) {
        this.activity = context;
    }

    @Override
    public void onLetterChanged(String index) {
        /**
         * 监听A - Z字母索引
         */
        int position = activity.adapter.getPositionForSection(index.charAt(0));
        // Only the first character of index is looked up. A position of -1 leaves the list where
        // it is.
        if (position != -1)
            activity.listView.setSelection(position);
    }
}
