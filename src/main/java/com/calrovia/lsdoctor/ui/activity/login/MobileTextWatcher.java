/*
 * Validates the mobile number as it is typed on the login screen. Every edit first resets the
 * number to usable and refreshes the login button, then updates the state icon. Only a number
 * whose length equals the configured maximum and that passes the mobile check goes to the server,
 * and the answer arrives in MobileAvailableCallback.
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
class MobileTextWatcher implements TextWatcher {

    final LoginActivity2 activity;

    MobileTextWatcher(LoginActivity2 activity) {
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
        String mobile = s.toString();
        // Resetting before the checks means an earlier server verdict never outlives an edit; the
        // callback may set the flag to false again once the new answer arrives.
        activity.mobileUsable = true;
        activity.updateLoginButton();
        // 如果为空的话则不显示
        if (TextUtils.isEmpty(mobile)) {
            activity.mobileStateIcon.setVisibility(View.INVISIBLE);
        } else {
            activity.mobileStateIcon.setVisibility(View.VISIBLE);
            // 如果长度等于手机号最大长度
            if (mobile.length() == activity.getResources().getInteger(R.integer.max_mobile_length)) {
                // 如果手机号码不正确的话
                if (!IdCardValidator.isMobile(mobile)) {
                    activity.mobileStateIcon.setImageResource(R.drawable.icon_list_erro);
                    activity.showToast(R.string.tip_input_correct_mobile);
                } else {
                    // 如果手机号码正确的话，则去服务器验证是否已经被注册
                    AccountManager.getManager().isAccountAvailable(activity, mobile,
                            new MobileAvailableCallback(this));
                }
            } else {
                // A non-empty number of any other length shows the delete icon and triggers no
                // server call.
                activity.mobileStateIcon.setImageResource(R.drawable.icon_list_deleted);
            }
        }

    }
}
