/*
 * Handles the Next button on the follow-up form. If nothing was modified, the screen simply
 * closes. Otherwise valid input starts the save, with pending auxiliary photos uploaded first and
 * a direct submit when there are none.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FollowupNextClick implements View.OnClickListener {
    final FollowupMakeActivity activity;

    FollowupNextClick(FollowupMakeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(!activity.isModified()) {
            activity.closeActivity();
            // The trace exit call is repeated before the early return, so every path pairs it with
            // the enter call.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // If validation fails, no loading indicator is shown and the screen stays open.
        if(activity.checkInput()){
            activity.showLoading();
            if(activity.hasAuxPicsToUpload()){ // 传送照片
                activity.uploadAuxPics();
            }else{
                activity.submitFollowup();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
