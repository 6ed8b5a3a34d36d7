/*
 * Handles the reply to marking a system message read. On success with a non-null message, it
 * replaces the entry at the clicked position in the manager's list and refreshes the activity's
 * adapter. Failures are only logged.
 */
package com.calrovia.lsdoctor.ui.activity.systemmsg;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.sysmsg.bean.SysMsg;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

/**
 * 发送状态回调
 */
class SendStateCallback extends ObjectResponseCallback<SysMsg> {

    final SysMsgItemClickListener parent;
    final int position;

    SendStateCallback(SysMsgItemClickListener parent, Class<SysMsg> dataClass, int position) {
        super(dataClass);
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onSuccess(SysMsg result) {
        LogHelper.logDefaultInfo("sendMsgState onSuccess:" + result);
        if (result != null) {
            // This relies on position still indexing the same message it held at click time. set
            // throws if the list now has fewer entries.
            parent.manager.msgList.set(position, result);
            parent.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int code, String strMsg) {
        LogHelper.logDefaultInfo("sendMsgState onFail:" + strMsg);
    }

}
