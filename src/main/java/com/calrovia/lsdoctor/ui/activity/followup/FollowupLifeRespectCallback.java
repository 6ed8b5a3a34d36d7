/*
 * Takes a picked value for the respect-doctors field of FollowupLifeActivity. It shows the text in
 * tx_6 and saves the code of the entry that code points to in the manager's respects collection
 * into lifeInfo.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;

class FollowupLifeRespectCallback implements FollowupManager.FollowupErrorListener {
    final FollowupLifeActivity activity;

    FollowupLifeRespectCallback(FollowupLifeActivity context) {
        this.activity = context;
    }

    @Override
    public void onError(String result, int code) {
        ((TextView) activity.findViewById(R.id.tx_6)).setText(result);
        // lifeInfo stores the entry's getCode value, not the displayed result string.
        activity.lifeInfo.setRespectDoctors(
                FollowupManager.getManager().respects.get(code).getCode());
    }
}
