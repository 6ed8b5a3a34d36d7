/*
 * Turns queued messages on the given Looper into polls: message code 1 calls
 * requestNotReadPushMsgList on the manager, and any other code or a null message is ignored.
 */
package com.calrovia.lsdoctor.manager.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RoundGetHandler extends Handler{

    final PushRoundGetManager roundGetManager;
    RoundGetHandler(PushRoundGetManager roundGetManager,Looper looper) {
        super(looper);
        this.roundGetManager=roundGetManager;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg!=null){
            switch (msg.what){
                case 1:
                    //开启轮询
                    roundGetManager.requestNotReadPushMsgList();
                    break;
            }
        }
    }
}
