/*
 * Shows or hides the new-password field's text to match the check state; only the field with id
 * editnew is changed, not the old-password field.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.util.ViewUtils;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final DoctorSecretActivity activity;

    PasswordVisibilityListener(DoctorSecretActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        ViewUtils.setPasswordVisible(isChecked, (EditText) activity.findViewById(R.id.editnew));
    }

}
