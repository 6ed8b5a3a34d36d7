/*
 * Keeps the price field in range after each edit: zero or negative values are cleared, and values
 * above 9999 are capped through limitPrice.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.text.Editable;
import android.text.TextWatcher;

import com.calrovia.util.StringUtils;

class PriceTextWatcher implements TextWatcher {

    final DoctorServicePriceActivity activity;

    PriceTextWatcher(DoctorServicePriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            String numText = activity.priceEdit.getText().toString();
            if (!StringUtils.isEmpty(numText)) {
                // A non-numeric or out-of-int-range entry makes Integer.valueOf throw, which is
                // caught and printed, so the text is left as typed.
                int count = Integer.valueOf(numText);
                if (count <= 0) {
                    // Clearing the text runs this watcher again with empty text, which the isEmpty
                    // check skips.
                    activity.priceEdit.setText("");
                    return;
                }
                // For example "0" or "-3" is cleared, "12000" calls limitPrice(9999), and "500" is
                // left alone.
                if (count > 9999) {
                    activity.limitPrice(9999);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
