/*
 * Takes a picked value for the salt intake field of FollowupLifeActivity. It shows the text in
 * tx_4 and saves the code of the entry that code points to in the manager's salts collection into
 * lifeInfo.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;

class FollowupLifeSaltCallback implements FollowupManager.FollowupErrorListener {
    final FollowupLifeActivity activity;

    FollowupLifeSaltCallback(FollowupLifeActivity context) {
        this.activity = context;
    }

    @Override
    public void onError(String result, int code) {
        ((TextView) activity.findViewById(R.id.tx_4)).setText(result);
        // lifeInfo stores the entry's getCode value, not the displayed result string.
        activity.lifeInfo.setSaltIntake(FollowupManager
                .getManager().salts.get(code).getCode());
    }
}
