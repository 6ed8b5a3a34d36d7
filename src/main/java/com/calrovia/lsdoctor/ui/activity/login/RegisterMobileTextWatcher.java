/*
 * Validates the mobile number typed on the register screen. Each edit clears the registered flag
 * and refreshes the register button before the icon is updated. A number whose length equals the
 * activity's mobileLength and that passes the mobile check is sent for an availability check
 * answered by RegisterMobileCallback. A number in the wrong format gets the error icon and a
 * toast.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.util.IdCardValidator;

/**
 * 手机号码输入改变事件
 */
class RegisterMobileTextWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterMobileTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String mobile = editable.toString();
        // Clearing first keeps a stale registered verdict from blocking the register button after
        // the number changes.
        activity.mobileRegistered = false;
        activity.updateRegisterButton();
        // 如果为空的话则不显示
        if (TextUtils.isEmpty(mobile)) {
            activity.mobileStateIcon.setVisibility(View.INVISIBLE);
        } else {
            activity.mobileStateIcon.setVisibility(View.VISIBLE);
            // 如果长度等于手机号长度
            if (mobile.length() == activity.mobileLength) {
                if (!IdCardValidator.isMobile(mobile)) {
                    activity.mobileStateIcon.setImageResource(R.drawable.icon_list_erro);
                    activity.showToast(R.string.tip_input_correct_mobile);
                } else {
                    AccountManager.getManager().isAccountAvailable(activity,
                            mobile, new RegisterMobileCallback(this));
                }
            } else {
                // A non-empty number of any other length shows the delete icon and makes no
                // request.
                activity.mobileStateIcon.setImageResource(R.drawable.icon_list_deleted);
            }
        }
    }
}
