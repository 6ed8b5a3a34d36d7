/*
 * Handles a tap on a push notification. It reads the JSON extras that JPush attaches, turns them
 * into a PushNotificationBean, and asks PushManager to open the matching screen.
 */
package com.calrovia.lsdoctor.manager.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.push.bean.PushNotificationBean;
import com.calrovia.lsdoctor.network.util.JsonUtils;

/**
 * 点击推送通知：通知的附加数据是 PushManager.showTopToast 存入的 PushNotificationBean，
 * 按它的类型打开对应页面
 */
public class PushOpenedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        LogHelper.logDefaultInfo("push notification opened: " + extras);
        // Missing or empty extras end here without opening anything.
        if (TextUtils.isEmpty(extras)) {
            return;
        }
        PushNotificationBean bean;
        try {
            bean = JsonUtils.parseBean(extras, PushNotificationBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A bean without an action type gives showActivity nothing to route on, so it is skipped.
        if (bean != null && !TextUtils.isEmpty(bean.getActionType())) {
            PushManager.getManager().showActivity(context, bean);
        }
    }
}
