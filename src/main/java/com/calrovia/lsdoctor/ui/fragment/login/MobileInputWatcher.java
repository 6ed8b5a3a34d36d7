/*
 * Watches the phone field of ForgetPasswordFragment1: every edit marks the number unchecked,
 * toggles the clear button, and once the text reaches the configured length it checks the format
 * and asks AccountManager whether the account is available. The reply goes to
 * MobileAvailabilityCallback, which marks the number valid only on the failure reply, since an
 * available account means an unregistered number.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.util.IdCardValidator;

class MobileInputWatcher implements TextWatcher {

    final ForgetPasswordFragment1 fragment;

    MobileInputWatcher(ForgetPasswordFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Reset on every edit, so a number validated earlier no longer counts after any change.
        fragment.mobileValid = false;
        fragment.updateCaptchaButton();
        if(TextUtils.isEmpty(text)){
            fragment.clearButton.setVisibility(View.INVISIBLE);
        } else {
            fragment.clearButton.setVisibility(View.VISIBLE);
            int maxCount = fragment.getResources().getInteger(R.integer.max_mobile_length);
            // Only an exact-length entry is checked; if the length is N, typing the Nth character
            // starts the check and a further character only shows the delete icon.
            if(text.length() == maxCount){
                if(!IdCardValidator.isValidMobile(text)){
                    // A bad format gets the error icon and a message, and no request is sent.
                    fragment.clearButton.setImageResource(R.drawable.icon_list_erro);
                    fragment.showMessageRes(R.string.tip_input_correct_mobile);
                } else {
                    Activity activity = fragment.getActivity();
                    SimpleResponseCallback callback = new MobileAvailabilityCallback(this, text);
                    // The result arrives later in MobileAvailabilityCallback, which drops it if
                    // the text has changed again.
                    AccountManager.getManager().isAccountAvailable(activity, text, callback);
                }
            } else {
                fragment.clearButton.setImageResource(R.drawable.icon_list_deleted);
            }
        }
    }
}
