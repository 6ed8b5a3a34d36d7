/*
 * Handles a choice from MyFollowupActivity's menu popup by position. Position 0 logs followup_new
 * and starts FollowupNewActivity for a result with request code 80. Position 1 logs
 * followup_history and starts HistoryActivity. Both play the enter animation, and other positions
 * do nothing.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import com.calrovia.lsdoctor.ui.widget.dialog.popup.MenuPopup;
import com.calrovia.lsdoctor.umeng.UmengTracker;

class MyFollowupDialogListener implements MenuPopup.MenuItemListener {
    final MyFollowupActivity activity;

    MyFollowupDialogListener(MyFollowupActivity context) {
        this.activity = context;
    }


    @Override
    public void onMenuItemSelected(int position, String itemString,
                                   int drawableRes) {
        switch (position) {
            case 0:
                // The tracking event is sent before the next screen starts.
                UmengTracker.trackEvent(activity, "followup_new");
                FollowupNewActivity.startForResult(activity, 80);
                activity.playEnterAnimation();
                break;
            case 1:
                UmengTracker.trackEvent(activity, "followup_history");
                HistoryActivity.start(activity);
                activity.playEnterAnimation();
            default:
                break;
        }
    }
}
