/*
 * Focus handler for a dosage field. On gaining focus it opens the same followup_v_mg menu as the
 * click listener, unless focus came within 700 ms of activity.lastFocusTime. Losing focus does
 * nothing.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;
import android.widget.EditText;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;

class MedicineDosageFocusListener implements View.OnFocusChangeListener {
    final MedicineActivity activity;
    final EditText editText;

    MedicineDosageFocusListener(MedicineActivity context, EditText editText) {
        this.activity = context;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LogHelper.logDefaultInfo("用量 followup_v_mg:");

            // Inside the 700 ms window only the timestamp is refreshed. For example, with
            // lastFocusTime 1000 and now 1500, 500 < 700, so no menu opens and lastFocusTime
            // becomes 1500. The path that opens the menu does not update lastFocusTime.
            if (System.currentTimeMillis() - activity.lastFocusTime < 700) {
                activity.lastFocusTime = System.currentTimeMillis();
            } else
                activity.showMenu(
                        (EditText) v,
                        activity
                                .getString(R.string.followup_v_mg),
                        editText);
        }
    }
}
