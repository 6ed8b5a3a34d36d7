/*
 * Submit handler for MedicineActivity. If checkMedicines passes, the medicines list is stored as
 * the current follow-up report's medication situation and its size is logged. The handler then
 * returns RESULT_OK and closes the page. Otherwise the over_medicine toast is shown and nothing is
 * saved.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MedicineSubmitListener implements View.OnClickListener {
    final MedicineActivity activity;

    MedicineSubmitListener(MedicineActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        if (activity.checkMedicines()) {
            // An empty list is still saved and the page still closes; the no_medicine toast only
            // informs the user.
            if (activity.medicines.size() == 0) {
                activity.showToast(R.string.no_medicine);
            }
            // The list object itself is passed to the report, as the same medicines reference.
            FollowupManager.getManager()
                    .item.getFollowupReports()
                    .setMedicationSituation(activity.medicines);
            LogHelper.logDefaultInfo("medicines size: "
                    + activity.medicines.size());
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.closePage();
        } else {
            activity.showToast(R.string.over_medicine);
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
