/*
 * Entry screen with a login button and a register button, each opening its screen on top with the
 * app's open transition. onCreate posts a network check to a main-looper handler after
 * NETWORK_CHECK_DELAY_MS. onDestroy removes that check if it has not yet run, so it never runs
 * against a closed screen. start pushes the screen on the caller, while launch makes it the task's
 * only screen.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.util.ActivityTransition;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 登录入口页: what a doctor with no saved account sees first, with the way to log in and the way
 * to register. Once shown, it checks the network and offers the settings when there is none.
 */
public class LoginActivity1 extends BaseActivity implements View.OnClickListener {

    /** The network check waits until the screen has settled. */
    static final long NETWORK_CHECK_DELAY_MS = 500;

    /**
     * Holds only the delayed network check; cleared in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Opens this screen on top of the caller. */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity1.class);
        // A non-Activity context can only start an activity with NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens this screen as the only one of the app (after the guide on a first start). */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity1.class);
        // Always clears: NEW_TASK with CLEAR_TASK removes every screen already in the task,
        // whatever the context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        // With a 500 ms delay, closing the screen sooner cancels the check through onDestroy.
        handler.postDelayed(new LoginNetworkCheckRunnable(this), NETWORK_CHECK_DELAY_MS);
    }

    @Override
    public void onClick(View v) {
        // Enter and exit of the click trace are paired around the switch, so any new case belongs
        // between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Ids not listed do nothing but are still traced.
        switch (v.getId()) {
            case R.id.btn_login:
                LoginActivity2.start(this);
                ActivityTransition.applyOpenTransition(this);
                break;
            case R.id.btn_register:
                RegisterActivity.start(this);
                ActivityTransition.applyOpenTransition(this);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
