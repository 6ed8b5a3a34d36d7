package com.calrovia.lsdoctor.ui.activity.systemmsg;

import com.calrovia.lsdoctor.manager.sysmsg.SysMsgManager;
import com.calrovia.lsdoctor.manager.sysmsg.bean.SysMsg;
import com.calrovia.lsdoctor.ui.widget.list.mplist.listener.MPItemCallback;

/**
 * 删除列表项
 */
class SysMsgDeleteListener implements MPItemCallback<Object> {

    /**
     * Activity whose adapter, context and loading hooks the delete flow drives.
     */
    final SystemMsgActivity activity;

    SysMsgDeleteListener(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, Object obj) {
        // instanceof is already false for null, so only SysMsg items reach the delete call.
        if (obj != null && obj instanceof SysMsg) { // 仅当数据不为空时, 才进行处理
            final SysMsg msg = (SysMsg) obj;
            // Called before the request is sent; the callback's dismissLoadingOnUiThread is its counterpart on
            // either outcome.
            activity.showLoadingOnUiThread();
            // The row is not removed here; DeleteMsgCallback removes it only after the server
            // confirms.
            SysMsgManager.getManager().deleteSysMsg(activity.context, msg.getId(), new DeleteMsgCallback(this, msg)); // 删除消息
        }
    }

}
