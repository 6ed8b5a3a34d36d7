/*
 * Seeds the poll loop with the server's current time and then starts it.
 */
package com.calrovia.lsdoctor.manager.push;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.util.Prefs;

class RoundGetTimeCallback extends ObjectResponseCallback<Number>{

    final PushRoundGetManager roundGetManager;

    RoundGetTimeCallback(PushRoundGetManager roundGetManager,Class<Number> tClass) {
        super(tClass);
        this.roundGetManager=roundGetManager;
    }

    @Override
    public void onSuccess(Number time) {
        if (time != null) {
            //添加值到sharePreference中
            long serviceTime = time.longValue() + 10 * 1000;
            Prefs.putLong(AppContext.getContext(), "key_last_roundget_time", serviceTime);
            //成功获取
            LogHelper.logError("lspush", "requestCurServiceTime() time : " + serviceTime);
            //成功之后 再调用消息
            roundGetManager.sendDoctorDeviceDataMsg(1, 0L);
        } else {
            // A null time here, or any failure below, only logs or does nothing, so no poll is
            // started from this callback.
            LogHelper.logError("lspush", "requestCurServiceTime() time==null");
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
    }
}
