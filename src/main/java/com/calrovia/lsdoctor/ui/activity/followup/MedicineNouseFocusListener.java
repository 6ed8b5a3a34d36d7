/*
 * Focus handler that, when its view gains focus, logs a line and hides the soft keyboard for the
 * EditText given at construction.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;
import android.widget.EditText;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.ui.util.ViewUtils;

class MedicineNouseFocusListener implements View.OnFocusChangeListener {
    final MedicineActivity activity;
    final EditText editText;

    MedicineNouseFocusListener(MedicineActivity context, EditText editText) {
        this.activity = context;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LogHelper.logDefaultInfo("用量 editNouse:");
            // The keyboard is hidden for the stored editText, which need not be the view that
            // gained focus.
            ViewUtils.hideKeyboard(activity, editText);
        }
    }
}
