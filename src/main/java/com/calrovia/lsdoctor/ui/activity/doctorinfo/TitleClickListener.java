/*
 * Handles the title save button; the path depends on whether the activity is certifying.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.view.View;

import com.calrovia.lsdoctor.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TitleClickListener implements View.OnClickListener {

    final DoctorTitleActivity activity;

    TitleClickListener(DoctorTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When not certifying, the title is saved at once with no checks and no dialog.
        if (!activity.isCertifying()) {
            activity.saveTitle();
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // When certifying, the static titleList, hasValidTitle and currentTitle must all hold; any
        // miss shows a toast instead.
        if (DoctorTitleActivity.titleList == null || !activity.hasValidTitle()
                || activity.currentTitle == null) {
            activity.showToastRes(R.string.over_medicine);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Saving then waits for the user to confirm the dialog, whose positive handler calls
        // saveTitle.
        activity.showConfirmDialog(R.string.dctinfo_title_modify, new TitleModifyDialogListener(
                this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
