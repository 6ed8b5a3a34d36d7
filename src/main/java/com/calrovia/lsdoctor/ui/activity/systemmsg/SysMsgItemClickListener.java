/*
 * Routes a tap on a system message row. The group and child positions are mapped to a flat index
 * into the manager's message list, and the content type picks either the text details screen or a
 * web page. For unread messages it then asks the manager to report the read state, and
 * SendStateCallback writes the returned message back at the same index. Group taps do nothing.
 */
package com.calrovia.lsdoctor.ui.activity.systemmsg;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.sysmsg.SysMsgManager;
import com.calrovia.lsdoctor.manager.sysmsg.bean.SysMsg;
import com.calrovia.lsdoctor.ui.activity.WebViewActivity;
import com.calrovia.lsdoctor.ui.widget.list.mplist.listener.MPItemClickListener;

/**
 * 列表项点击监听
 */
class SysMsgItemClickListener extends MPItemClickListener {

    final SystemMsgActivity activity;
    final SysMsgManager manager;

    SysMsgItemClickListener(SystemMsgActivity activity, SysMsgManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onChildClick(AdapterView<?> adapterView, View view, int groupPos, int childPos, long id) {
        // The flat position must follow the order of manager.msgList, because the same index is
        // used here for get and later by SendStateCallback for set.
        int position = activity.adapter.getFlatPosition(groupPos, childPos);
        SysMsg msg = manager.msgList.get(position);
        int type = msg.getContentType();
        LogHelper.logDefaultInfo("getMessageType " + type);
        if (type == SysMsg.TYPE_CONTENT) { // 纯文本
            SystemMsgDetailsActivity.launch(activity, msg.getId());
            activity.applyOpenTransition();
        } else if (type == SysMsg.TYPE_WEB) { // 网页
            WebViewActivity.open(activity, msg.getTitle(), msg.getLink());
            activity.applyOpenTransition();
        } else {
            // Any other content type returns early, so it neither opens a screen nor gets marked
            // read.
            return;
        }
        // Any read state other than 1 counts as unread.
        if (msg.getReadState() != 1) { // 未查看
            manager.sendMsgState(activity, msg.getId(), new SendStateCallback(this, SysMsg.class, position)); // 发送已查看状态
        }
    }

    @Override
    public void onGroupClick(AdapterView<?> adapterView, View view, int groupPos, long id) {}

}
