/*
 * Hosts the two password-reset steps in one fragment container. onCreate adds step 1 only on a
 * fresh create, and showPasswordStep replaces it with step 2 on the back stack. previousPage pops
 * back to step 1, or closes the screen from step 1. The mobile number and code are kept on the
 * activity, so step 2, a new fragment, can read through the getters what was stored through the
 * setters.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.fragment.base.BaseFragment;
import com.calrovia.lsdoctor.ui.fragment.login.ForgetPasswordFragment1;
import com.calrovia.lsdoctor.ui.fragment.login.ForgetPasswordFragment2;

/**
 * 找回密码: step 1 checks the mobile number and a verification code (ForgetPasswordFragment1),
 * step 2 sets the new password with them (ForgetPasswordFragment2).
 */
public class ForgetPasswordActivity extends BaseActivity {

    private String mobile;
    private String captcha;

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        if (!(context instanceof android.app.Activity)) {
            // Only NEW_TASK, which a non-Activity context needs; with no CLEAR_TASK the app's
            // existing screens stay under this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forget_password_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreate the fragment manager restores the shown step, so step 1 is not added
        // again.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new ForgetPasswordFragment1())
                    .commit();
        }
    }

    /** Goes on to the new password, once the code has been checked. */
    public void showPasswordStep() {
        // Pushed on the back stack, so back from step 2 brings step 1 back.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new ForgetPasswordFragment2())
                .addToBackStack(null)
                .commit();
    }

    /** Back to the step before, or out of the screen from the first one. */
    public void previousPage() {
        FragmentManager manager = getFragmentManager();
        // 0 entries means step 1 is showing, so leaving closes the activity.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            closePage();
        }
    }

    public void closePage() {
        closeActivity();
    }

    public void clearFocus() {
        // getCurrentFocus is null when no view holds focus, so there is nothing to clear.
        View focused = getCurrentFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }

    /** A step that handles back itself (BaseFragment.Callback) is asked first. */
    @Override
    public void onBackPressed() {
        Fragment current = getFragmentManager().findFragmentById(R.id.fragment_container);
        // super.onBackPressed is not called in this branch; the step's onComplete alone decides
        // what back does.
        if (current instanceof BaseFragment.Callback) {
            ((BaseFragment.Callback) current).onComplete();
        } else {
            super.onBackPressed();
        }
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
