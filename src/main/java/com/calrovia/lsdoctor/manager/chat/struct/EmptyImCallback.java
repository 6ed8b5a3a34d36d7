/*
 * TIMCallBack whose success and error handlers both do nothing, so the result of any SDK call
 * given it is discarded.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import com.tencent.TIMCallBack;

class EmptyImCallback implements TIMCallBack {

    final TencentChatManager manager;

    EmptyImCallback(TencentChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onSuccess() {
    }


}
