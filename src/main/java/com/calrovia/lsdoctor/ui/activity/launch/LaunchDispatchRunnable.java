/*
 * Chooses where the launch screen goes. A logged-in user goes home, either right away or through a
 * delayed start after the custom start image. Other users go to one of two login screens,
 * depending on whether a user name is stored. Each path except the delayed one then plays the
 * switch animation and finishes the launch activity.
 */
package com.calrovia.lsdoctor.ui.activity.launch;

import android.text.TextUtils;

import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.manager.customstart.CustomStartManager;
import com.calrovia.lsdoctor.ui.activity.login.LoginActivity1;
import com.calrovia.lsdoctor.ui.activity.login.LoginActivity2;

class LaunchDispatchRunnable implements Runnable {

    final LaunchActivity activity;

    LaunchDispatchRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 如果已经登录过了的话
        if (AccountManager.getManager().isLogin()) {
            // 如果有自定义欢迎界面的话，并且要显示的话
            if (CustomStartManager.getManager().isHasCustomImage() && activity.shouldShowCustomImage()) {
                // 显示完界面后再跳转到首页
                activity.startHomeDelayed(2500);
                // 检测是否需要下载新的启动图片
                CustomStartManager.getManager().checkToDownloadNewCustomImage();
                // Returning here skips the animation and finish below, so the launch activity
                // stays open while the delayed home start is pending.
                return;
            } else {
                activity.getNavigator().toHome();
                CustomStartManager.getManager().checkToDownloadNewCustomImage();
            }
        } else {
            // 如果已经注册了，那就进入登陆页面
            if (!TextUtils.isEmpty(AccountManager.getManager().getUserName())) {
                LoginActivity2.start(activity);
            } else {
                LoginActivity1.start(activity);
            }
        }
        activity.playSwitchAnimation();
        activity.finish();
    }
}
