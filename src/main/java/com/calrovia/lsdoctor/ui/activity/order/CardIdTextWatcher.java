/*
 * Watches the ID number field of DoctorAddCashInfoActivity: once the trimmed text reaches
 * activity.idCardLength it checks it with IdCardValidator and shows an error tip if invalid, then
 * on every change it re-checks whether submit is enabled.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import android.text.Editable;
import android.text.TextWatcher;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.util.IdCardValidator;

class CardIdTextWatcher implements TextWatcher {
    final DoctorAddCashInfoActivity activity;

    CardIdTextWatcher(DoctorAddCashInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String idText = charSequence.toString().trim();
        // Validation runs only at the exact length, so shorter partial input never shows the
        // error.
        if (idText.length() == activity.idCardLength) {
            if (!IdCardValidator.isValid(idText)) {
                activity.showTip(R.string.tip_error_id);
            }
        }
        activity.checkSubmitEnable();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
