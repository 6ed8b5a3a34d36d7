/*
 * The first step of password recovery: the user enters a mobile number and requests a captcha,
 * then enters the captcha to move on. Input watchers and listeners bound to this fragment call
 * updateCaptchaButton and updateNextButton as the text changes. mobileValid and countingDown are
 * shared flags that gate the captcha button. startCountdown runs a 60-step countdown through a
 * subscriber. onDestroyView cancels the stored subscription, if any. verifyCaptcha passes the
 * mobile number and captcha to the callback for the next step.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.ui.activity.login.ForgetPasswordActivity;
import com.calrovia.lsdoctor.ui.fragment.base.ToolbarFragment;
import com.calrovia.lsdoctor.util.CaptchaCountdown;
import com.calrovia.lsdoctor.util.IdCardValidator;

public class ForgetPasswordFragment1 extends ToolbarFragment {

    EditText phoneInput;
    private EditText captchaInput;
    TextView captchaButton;
    /**
     * Extra check on the number, set outside this file. The captcha and next buttons require it in
     * addition to the format check.
     */
    boolean mobileValid;
    ImageView clearButton;
    ForgetPasswordActivity activity;
    private TextView nextButton;
    /**
     * Length limits from resources. The next button needs input of at least these lengths.
     */
    private int mobileLength;
    private int captchaLength;
    /**
     * Held so the countdown can be cancelled when the view is destroyed. It stays null until
     * something stores it.
     */
    org.reactivestreams.Subscription subscription;
    boolean countingDown;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.forget_password_fragment1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before initViews, because the text watchers added there call updateNextButton,
        // which compares against these lengths.
        mobileLength = getResources().getInteger(R.integer.max_mobile_length);
        captchaLength = getResources().getInteger(R.integer.max_captcha_length);
        initViews(view);
        activity = (ForgetPasswordActivity) getActivity();
    }

    private void initViews(View view) {
        setToolbarBackgroundColor(Color.WHITE);
        setTitleRes(R.string.find_password);
        setLeftIcon(R.drawable.topbar_back_normal);
        setLeftIconClickListener(new ForgetPasswordBackListener(this));

        nextButton = (TextView) view.findViewById(R.id.btn_bottom);
        nextButton.setEnabled(false);
        nextButton.setText(R.string.next_step);
        nextButton.setOnClickListener(new ForgetPasswordStepListener(this));
        clearButton = (ImageView) view.findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(new ClearMobileClickListener(this));
        phoneInput = (EditText) view.findViewById(R.id.et_phone);
        phoneInput.addTextChangedListener(new MobileInputWatcher(this));
        captchaInput = (EditText) view.findViewById(R.id.et_captcha);
        captchaInput.addTextChangedListener(new CaptchaInputWatcher(this));
        captchaButton = (TextView) view.findViewById(R.id.tv_get_captcha);
        captchaButton.setEnabled(false);
        captchaButton.setOnClickListener(new ResendCodeClickListener(this));
    }

    final void updateCaptchaButton() {
        // Enables the captcha button only for a well-formed number with mobileValid set. During a
        // countdown it stays disabled so a new code cannot be requested early.
        if (IdCardValidator.isValidMobile(phoneInput.getText().toString()) && mobileValid) {
            if (!countingDown) {
                captchaButton.setEnabled(true);
            }
        } else {
            captchaButton.setEnabled(false);
        }
        updateNextButton();
    }

    final void updateNextButton() {
        // Compares raw lengths only. The captcha's real format is checked later in verifyCaptcha.
        boolean canNext = mobileValid
                && phoneInput.getText().toString().length() >= mobileLength
                && captchaInput.getText().toString().length() >= captchaLength;
        if (canNext)
            nextButton.setEnabled(true);
        else
            nextButton.setEnabled(false);
    }

    final void sendCaptcha() {
        String mobile = phoneInput.getText().toString();
        // An invalid number shows a message and sends nothing. The keyboard is hidden only for a
        // valid send.
        if (!validateMobile(mobile))
            return;
        hideKeyboard();
        AccountManager.getManager().sendCaptcha(getActivity(), mobile, new CaptchaSendCallback(this));
    }

    final void verifyCaptcha() {
        String mobile = phoneInput.getText().toString();
        String captcha = captchaInput.getText().toString();
        // The mobile number is checked first. If it fails, the captcha is not checked, so only one
        // message shows.
        if (!validateMobile(mobile) || !validateCaptcha(captcha))
            return;
        AccountManager.getManager().checkCaptcha(getActivity(), mobile, captcha,
                new PasswordResetCallback(this, mobile, captcha));
    }

    private boolean validateMobile(String mobile) {
        boolean valid = true;
        if (!IdCardValidator.isValidMobile(mobile)) {
            valid = false;
            showMessageRes(R.string.tip_input_correct_mobile);
        }
        return valid;
    }

    private boolean validateCaptcha(String captcha) {
        boolean valid = true;
        // Needs at least 4 characters. For example, "123" is rejected, while "1234" passes.
        if (TextUtils.isEmpty(captcha) || captcha.length() < 4) {
            valid = false;
            showMessageRes(R.string.tip_input_correct_captcha);
        }
        return valid;
    }

    final void startCountdown() {
        // Disables the button and sets the flag before subscribing, so updateCaptchaButton cannot
        // re-enable it while the countdown runs.
        captchaButton.setEnabled(false);
        countingDown = true;
        CaptchaCountdown.countdown(60).subscribe(new CaptchaCountdownSubscriber(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it no longer touches views that have been destroyed.
        if (subscription != null) {
            subscription.cancel();
        }
    }
}
