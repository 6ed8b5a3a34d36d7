/*
 * Login form. onCreate fills in the saved user name, then attaches MobileTextWatcher and
 * LoginClickListener, both built with this activity. mobileUsable is the state they share with
 * updateLoginButton, which alone sets the login button's enabled state. login checks the fields
 * locally, one tip at a time, and hands the server's answer to LoginResponseCallback. showMessage,
 * dismissLoading, getNavigator and playSwitchAnimation are there for the helpers that hold this
 * activity.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.ui.util.ViewUtils;
import com.calrovia.lsdoctor.util.ActivityTransition;
import com.calrovia.lsdoctor.util.IdCardValidator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 登录页: mobile number and password. The last logged-in name is filled in; a full number is
 * checked with the server as it is typed (MobileTextWatcher), and a forced logout's tip (expired
 * token, or the account logged in elsewhere) is shown once when the screen opens.
 */
public class LoginActivity2 extends BaseActivity implements View.OnClickListener {

    EditText mobileEdit;
    EditText passwordEdit;
    ImageView mobileStateIcon;
    TextView loginButton;
    /** False once the server said the typed number has no account, which blocks logging in. */
    boolean mobileUsable = true;

    /** Opens the login screen; from outside an Activity it replaces the app's screens. */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity2.class);
        // From a non-Activity context the task is cleared too; from an Activity the screen is
        // pushed on top.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the login screen as the only screen left after a logout. */
    public static void startAfterLogout(Context context) {
        Intent intent = new Intent(context, LoginActivity2.class);
        // Clears the task whatever the context, so back from login leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Opens the login screen at start after a forced logout; it shows why. */
    public static void startForRelogin(Context context) {
        // The same intent as startAfterLogout; the reason is read from the account manager in
        // onCreate, not carried in the intent.
        startAfterLogout(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.login);
        setBackButton();
        mobileEdit = (EditText) findViewById(R.id.et_phone);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        mobileStateIcon = (ImageView) findViewById(R.id.iv_mobile_state);
        loginButton = (TextView) findViewById(R.id.btn_login);

        String userName = AccountManager.getManager().getUserName();
        // With a saved name the cursor goes to its end and focus to the password: an 11-character
        // name puts the selection at 11.
        if (!TextUtils.isEmpty(userName)) {
            mobileEdit.setText(userName);
            mobileEdit.setSelection(userName.length());
            passwordEdit.requestFocus();
        }
        // Hidden until the number check reports a state.
        mobileStateIcon.setVisibility(View.INVISIBLE);
        mobileEdit.addTextChangedListener(new MobileTextWatcher(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        // Sets the button before any typing; mobileUsable starts true, so it begins enabled.
        updateLoginButton();

        // Shown on every onCreate, including after a recreate, for as long as hasForceLogout stays
        // true; an empty tip shows nothing.
        if (AccountManager.getManager().hasForceLogout()) {
            String tips = AccountManager.getManager().getForceLogoutTips();
            if (!TextUtils.isEmpty(tips)) {
                showMessage(tips);
            }
        }
    }

    final void updateLoginButton() {
        // Only the server's answer on the number decides this; empty fields don't disable the
        // button, and login refuses them instead.
        loginButton.setEnabled(mobileUsable);
    }

    /**
     * Refuses an empty or malformed number and an empty password with a tip; otherwise logs in,
     * and LoginResponseCallback goes on to home or shows the server's reason.
     */
    final void login() {
        // The number is trimmed but the password is not, so spaces in a password are sent as
        // typed.
        String mobile = mobileEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // Checked in order with one tip each: empty number, then its format, then an empty
        // password. A well-formed number with an empty password gets only the password tip.
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.tip_input_mobile);
        } else if (!IdCardValidator.isMobile(mobile)) {
            showToast(R.string.tip_input_correct_mobile);
        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.tip_input_password);
        } else {
            // The keyboard is hidden and loading is shown before the request; dismissLoading is
            // there to close it.
            ViewUtils.hideKeyboard(this, passwordEdit);
            DialogHelper.showLoading(this);
            AccountManager.getManager().login(this, mobile, password, new LoginResponseCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_forget_password:
                ForgetPasswordActivity.start(this);
                ActivityTransition.applyOpenTransition(this);
                break;
            case R.id.tv_register:
                RegisterActivity.start(this);
                ActivityTransition.applyOpenTransition(this);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void showToast(int messageId) {
        showToastRes(messageId);
    }

    public void showMessage(String message) {
        DialogHelper.showMessage(this, message);
    }

    public void dismissLoading() {
        DialogHelper.dismiss();
    }

    /**
     * A new navigator on each call, bound to this activity.
     */
    HomeNavigator getNavigator() {
        return new HomeNavigator(this);
    }

    void playSwitchAnimation() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
