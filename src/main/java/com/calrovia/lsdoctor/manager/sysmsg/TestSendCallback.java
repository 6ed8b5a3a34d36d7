/*
 * Continues the sample-message chain: on any reply it logs the index, calls testSendMsg for the
 * next message and then advances the manager's index. Because the call comes before the increment,
 * the first reply sends index 0 again, and each later reply sends the next index up to 5.
 */
package com.calrovia.lsdoctor.manager.sysmsg;

import android.content.Context;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class TestSendCallback extends SimpleResponseCallback {
    final SysMsgManager manager;
    final  Context context;
    TestSendCallback( SysMsgManager manager, Context context){
        this.manager = manager;
        this.context = context;
    }
    @Override
    public void onSuccess(Object data) {
        LogHelper.logDefaultInfo("testSendMsg:" + manager.sendMsgIndex);

        manager.testSendMsg(context);
        manager.sendMsgIndex++;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LogHelper.logDefaultInfo("testSendMsg:" + manager.sendMsgIndex);

        manager.testSendMsg(context);
        manager.sendMsgIndex++;
    }
}
