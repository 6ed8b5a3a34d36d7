/*
 * Focus handler for a medicine field. On gaining focus it opens the followup_v_mt menu, unless
 * focus arrived within 700 ms of activity.lastFocusTime. Losing focus does nothing.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;
import android.widget.EditText;

import com.calrovia.lsdoctor.R;

class MedicineEditFocusListener implements View.OnFocusChangeListener {
    final MedicineActivity activity;
    final EditText editText;

    MedicineEditFocusListener(MedicineActivity context,EditText editText) {
        this.activity = context;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // a focus change right after the last one only updates the timestamp
            if (System.currentTimeMillis() - activity.lastFocusTime < 700) {
                // For example, with lastFocusTime 2000 and now 2300, 300 < 700, so lastFocusTime
                // becomes 2300 and no menu appears. The menu path does not touch lastFocusTime.
                activity.lastFocusTime = System.currentTimeMillis();
            } else
                activity.showMenu(
                        (EditText) v,
                        activity.getString(
                                R.string.followup_v_mt),
                        editText);
        }
    }
}
