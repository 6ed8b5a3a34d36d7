/*
 * Takes a picked value for the psychological recovery field of FollowupLifeActivity. It shows the
 * text in tx_5 and saves the code of the entry that code points to in the manager's minds
 * collection into lifeInfo.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;

class FollowupLifeMindCallback implements FollowupManager.FollowupErrorListener {
    final FollowupLifeActivity activity;

    FollowupLifeMindCallback(FollowupLifeActivity context) {
        this.activity = context;
    }

    @Override
    public void onError(String result, int code) {
        ((TextView) activity.findViewById(R.id.tx_5)).setText(result);
        // The screen shows the result string, but lifeInfo stores that entry's own getCode value.
        activity.lifeInfo.setPsychologicalRecovery(
                FollowupManager.getManager().minds.get(code).getCode());
    }
}
