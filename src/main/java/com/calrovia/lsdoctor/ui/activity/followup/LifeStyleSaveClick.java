/*
 * Handles saving on the lifestyle screen. The screen's inputs are gathered into the activity's
 * lifeStyle field. FollowupManager.isLifeOver then decides whether it is complete. Complete data
 * is written to the shared item's report, and the screen returns RESULT_OK.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 保存按钮
 */
class LifeStyleSaveClick implements View.OnClickListener {
    final FollowupLifeActivity activity;

    LifeStyleSaveClick(FollowupLifeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This must run first, because isLifeOver and the report update both read
        // activity.lifeStyle.
        activity.collectLifeStyle();
        if(FollowupManager.isLifeOver(activity.lifeStyle)){
            FollowupManager.getManager().item.getFollowupReports().setLifeStyle(activity.lifeStyle);
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.closeActivity();
        }else{
            // When the check fails, the report is not changed and the screen stays open for the
            // user to fill in the rest.
            activity.showToastRes(R.string.followup_blank);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
