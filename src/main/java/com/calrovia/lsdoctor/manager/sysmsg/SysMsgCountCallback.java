package com.calrovia.lsdoctor.manager.sysmsg;

import com.calrovia.lsdoctor.event.flag.FlagEvent;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.sysmsg.bean.SysMsgCount;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns the unread count into a FlagEvent.
 */
class SysMsgCountCallback extends ObjectResponseCallback<SysMsgCount> {
    final SysMsgManager manager;

    SysMsgCountCallback(SysMsgManager manager, Class clazz) {
        super(clazz);
        this.manager = manager;
    }

    @Override
    public void onSuccess(SysMsgCount data) {
        // A null response or a count of 0 or less is treated as no unread messages.
        if(data != null && data.count > 0) {
            EventBus.getDefault().postSticky(new FlagEvent(true));
        } else {
            EventBus.getDefault().post(new FlagEvent(false));
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // A failed request also clears the unread flag.
        EventBus.getDefault().postSticky(new FlagEvent(false));
        LogHelper.logDefaultInfo("SysMsgManager : getSysMsgUnreadedCount failed code:" + errorCode + " errorMsg" + errorMsg);
    }
}
