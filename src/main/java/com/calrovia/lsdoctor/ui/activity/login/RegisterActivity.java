/*
 * Registration form. The package-private fields hold its state: mobileRegistered from the server's
 * number check, countingDown and countdownSubscription for the code wait, and the views the
 * listeners read. updateRegisterButton recomputes both buttons from that state and is called
 * whenever a part of it changes. The code request goes through sendCaptcha to
 * CaptchaResponseCallback, the wait through startCountdown to CaptchaCountdownCallback, and
 * registering through register to RegisterResponseCallback. onDestroy cancels a running countdown.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.util.CaptchaCountdown;
import com.calrovia.lsdoctor.util.IdCardValidator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.reactivestreams.Subscription;

/**
 * 注册页: mobile number, verification code, password, an optional invitation code, and the
 * agreement. A full number is checked with the server as it is typed (RegisterMobileTextWatcher);
 * once registered, the doctor goes on to complete the info (RegisterResponseCallback).
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    EditText mobileEdit;
    EditText captchaEdit;
    EditText passwordEdit;
    EditText invitationEdit;
    ImageView mobileStateIcon;
    TextView captchaButton;
    TextView registerButton;
    CheckBox agreementCheck;
    /** True while the server says the typed number already has an account. */
    boolean mobileRegistered;
    /** True while the wait before another code runs. */
    boolean countingDown;
    /**
     * Only read in this class: onDestroy cancels it when set, so a countdown does not tick on
     * after the screen is gone.
     */
    Subscription countdownSubscription;
    /**
     * Read from the max_mobile_length integer resource in onCreate.
     */
    int mobileLength;

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.register);
        setBackButton();
        mobileLength = getResources().getInteger(R.integer.max_mobile_length);

        mobileEdit = (EditText) findViewById(R.id.et_phone);
        mobileStateIcon = (ImageView) findViewById(R.id.iv_mobile_state);
        captchaEdit = (EditText) findViewById(R.id.et_captcha);
        captchaButton = (TextView) findViewById(R.id.tv_get_captcha);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        invitationEdit = (EditText) findViewById(R.id.et_invitation_code);
        agreementCheck = (CheckBox) findViewById(R.id.cb_agreement);
        registerButton = (TextView) findViewById(R.id.btn_bottom);
        CheckBox showPassword = (CheckBox) findViewById(R.id.btn_show_psw);

        // Hidden until the number check reports a state.
        mobileStateIcon.setVisibility(View.INVISIBLE);
        mobileEdit.addTextChangedListener(new RegisterMobileTextWatcher(this));
        showPassword.setOnCheckedChangeListener(new AgreementCheckListener(this));
        agreementCheck.setOnCheckedChangeListener(new RegisterCheckedListener(this));
        captchaButton.setOnClickListener(this);
        registerButton.setText(R.string.register);
        registerButton.setOnClickListener(this);
        // Sets both buttons from the empty form before any listener has fired.
        updateRegisterButton();
    }

    /**
     * The code can be asked for with a well-formed number that has no account yet and no wait
     * running; registering needs that number and the agreement.
     */
    final void updateRegisterButton() {
        // A well-formed number with no account and a wait running gives a disabled code button,
        // while the register button is on if the agreement is checked.
        boolean mobileOk = IdCardValidator.isMobile(mobileEdit.getText().toString()) && !mobileRegistered;
        captchaButton.setEnabled(mobileOk && !countingDown);
        // The wait does not block registering; only the number and the agreement do.
        registerButton.setEnabled(mobileOk && agreementCheck.isChecked());
    }

    final void onRegisterCheckChanged() {
        updateRegisterButton();
    }

    /** Starts the 60 s wait before another code; CaptchaCountdownCallback shows it on the button. */
    final void startCountdown() {
        // Set and applied before subscribing, so the code button goes off at once, before the
        // first tick.
        countingDown = true;
        updateRegisterButton();
        // 60 is the wait in seconds passed to CaptchaCountdown.
        CaptchaCountdown.countdown(60).subscribe(new CaptchaCountdownCallback(this));
    }

    private void sendCaptcha() {
        // Not trimmed, matching the text updateRegisterButton tests.
        String mobile = mobileEdit.getText().toString();
        // Checked again here even though the button is only enabled for a well-formed number.
        if (!IdCardValidator.isMobile(mobile)) {
            showToast(R.string.tip_input_correct_mobile);
            return;
        }
        // Loading is shown before the request; CaptchaResponseCallback receives the answer.
        DialogHelper.showLoading(this);
        AccountManager.getManager().sendCaptcha(this, mobile, new CaptchaResponseCallback(this));
    }

    private void register() {
        // The number and password are used as typed, while the code and invitation are trimmed.
        String mobile = mobileEdit.getText().toString();
        String captcha = captchaEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (!IdCardValidator.isMobile(mobile)) {
            showToast(R.string.tip_input_correct_mobile);
        } else if (captcha.length() < 4) {
            showToast(R.string.tip_input_correct_captcha);
        } else if (!IdCardValidator.isValidPassword(password)) {
            showToast(R.string.tip_input_correct_psw1);
        } else {
            // An empty or all-space invitation code is passed on as null.
            String invitationCode = invitationEdit.getText().toString().trim();
            AccountManager.getManager().register(this, mobile, password, captcha,
                    TextUtils.isEmpty(invitationCode) ? null : invitationCode, new RegisterResponseCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_get_captcha:
                sendCaptcha();
                break;
            case R.id.btn_bottom:
                register();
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

    @Override
    protected void onDestroy() {
        // Null when no countdown was ever subscribed.
        if (countdownSubscription != null) {
            countdownSubscription.cancel();
        }
        super.onDestroy();
    }
}
