/*
 * Shows or hides the password field on the phone secret screen to match the check state; checked
 * makes the text visible through ViewUtils.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.util.ViewUtils;

class PhonePasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final DctPhoneSecretActivity activity;

    PhonePasswordVisibilityListener(DctPhoneSecretActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        ViewUtils.setPasswordVisible(isChecked, (EditText) activity.findViewById(R.id.editpsw));
    }

}
