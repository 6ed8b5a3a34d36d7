/*
 * Input filter for the device name edit screen that drops a typed newline.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.text.InputFilter;
import android.text.Spanned;

class NoNewlineInputFilter implements InputFilter {

    final DeviceNameEditActivity activity;

    NoNewlineInputFilter(DeviceNameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
        // Returning "" cancels the insertion, while null keeps it. Only input that is exactly "\n"
        // is dropped, so pasted text that includes a newline among other characters passes
        // through.
        if (charSequence.toString().contentEquals("\n")) {
            return "";
        }
        return null;
    }

}
