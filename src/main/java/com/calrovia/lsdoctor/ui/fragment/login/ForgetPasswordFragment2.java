/*
 * The second step of password recovery: the user enters a new password, which is sent with the
 * mobile number and captcha that ForgetPasswordActivity kept from the first step. A text watcher
 * and a next-step listener, both bound to this fragment, drive the button and call submitPassword.
 * A checkbox listener is attached to the show-password toggle. onComplete returns to the previous
 * step.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.ui.activity.login.ForgetPasswordActivity;
import com.calrovia.lsdoctor.ui.fragment.base.BaseFragment;
import com.calrovia.lsdoctor.ui.fragment.base.ToolbarFragment;
import com.calrovia.lsdoctor.util.IdCardValidator;

/**
 * 重置密码页面
 */
public class ForgetPasswordFragment2 extends ToolbarFragment implements BaseFragment.Callback {

    /**
     * Loaded from resources for use by the shown listeners. validatePassword does not read it.
     */
    int minPasswordLength;
    EditText passwordInput;
    private CheckBox showPasswordCheck;
    TextView nextButton;
    ForgetPasswordActivity activity;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.forget_password_fragment2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is set before initViews, so it exists when the listeners and submitPassword
        // use it.
        activity = (ForgetPasswordActivity)getActivity();
        minPasswordLength = getResources().getInteger(R.integer.min_password_length);
        initViews(view);
    }

    private void initViews(View view) {
        setToolbarBackgroundColor(Color.WHITE);
        setTitleRes(R.string.reset_password);
        setLeftIcon(R.drawable.topbar_back_normal);
        setLeftIconClickListener(new ResetSubmitClickListener(this));

        passwordInput = (EditText) view.findViewById(R.id.et_password);
        passwordInput.addTextChangedListener(new PasswordInputWatcher(this));
        // Focuses the password field so the user can type right away.
        passwordInput.requestFocus();
        showPasswordCheck = (CheckBox) view.findViewById(R.id.btn_show_psw);
        showPasswordCheck.setOnCheckedChangeListener(new AgreementCheckListener(this));
        nextButton = (TextView) view.findViewById(R.id.btn_bottom);
        nextButton.setText(R.string.next_step);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new NextStepClickListener(this));
    }

    final void submitPassword() {
        String password = passwordInput.getText().toString();
        // An invalid password shows a hint and sends nothing.
        if (!validatePassword(password))
            return;
        // The mobile number and captcha come from the activity, so the first step must have stored
        // them before this runs.
        AccountManager.getManager().resetPassword(getActivity(), activity.getMobile(), password, activity.getCaptcha(),
                new ResetSuccessCallback(this));
    }

    private boolean validatePassword(String psw) {
        boolean valid = true;
        // Validity is decided only by IdCardValidator.isValidPassword.
        if (!IdCardValidator.isValidPassword(psw)) {
            valid = false;
            showMessageRes(R.string.tip_input_correct_psw1);
        }
        return valid;
    }

    @Override
    public void onComplete() {
        activity.previousPage();
    }
}
