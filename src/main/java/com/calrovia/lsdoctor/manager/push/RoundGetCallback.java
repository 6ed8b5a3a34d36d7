/*
 * Handles the answer to one poll for unread push messages and keeps the poll loop going. Unless
 * the manager is canceled, both success and failure first pass code 1, which RoundGetHandler turns
 * into another requestNotReadPushMsgList call, and 30000L to sendDoctorDeviceDataMsg. On success
 * the server timestamp is saved for the next poll, and each non-null message is converted and
 * handed to PushManager.filterActionToHandle with 3.
 */
package com.calrovia.lsdoctor.manager.push;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.manager.push.bean.PushNotificationBean;
import com.calrovia.lsdoctor.manager.push.bean.RoundGetPushBean;
import com.calrovia.lsdoctor.manager.push.bean.RoundGetPushContent;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.util.Prefs;

class RoundGetCallback extends ObjectResponseCallback<RoundGetPushBean> {

    final PushRoundGetManager roundGetManager;

    RoundGetCallback(PushRoundGetManager roundGetManager, Class<RoundGetPushBean> tClass) {
        super(tClass);
        this.roundGetManager = roundGetManager;
    }

    @Override
    public void onSuccess(RoundGetPushBean response) {

        //取消则不再发送消息
        if (!roundGetManager.mIsCanceled) {
            // Rescheduling happens before the response is checked, so a null body still keeps the
            // loop polling.
            roundGetManager.sendDoctorDeviceDataMsg(1, 30000L);
        }
        //检查数据合法性
        if (response != null) {
            //记录本次轮询的时间戳 方便下次轮询使用 ts是后台返回的时间
            Prefs.putLong(AppContext.getContext(), "key_last_roundget_time", response.getTs());
            //检查消息体是否合法
            if (response.getMsgList() != null && !response.getMsgList().isEmpty()) {
                for (RoundGetPushContent pushContent : response.getMsgList()) {
                    if (pushContent != null) {
                        PushNotificationBean pushBean = roundGetManager.convertToPushNotificationBean(pushContent);
                        PushManager.getManager().filterActionToHandle(pushBean, 3);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        //取消则不再发送消息
        if (!roundGetManager.mIsCanceled) {
            //异常了 还是得继续轮询
            roundGetManager.sendDoctorDeviceDataMsg(1, 30000L);
        }
    }
}
