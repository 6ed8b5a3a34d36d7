package com.calrovia.lsdoctor.ui.activity.systemmsg;

import com.calrovia.lsdoctor.manager.sysmsg.bean.SysMsg;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.util.ToastUtils;

/**
 * 删除回调
 */
class DeleteMsgCallback extends SimpleResponseCallback {

    final SysMsgDeleteListener parent;
    /**
     * The exact object that was deleted; removal from the adapter list is by equality with it, not
     * by position.
     */
    final SysMsg sysMsg;

    DeleteMsgCallback(SysMsgDeleteListener parent, SysMsg sysMsg) {
        this.parent = parent;
        this.sysMsg = sysMsg;
    }

    @Override
    public void onSuccess(Object result) {
        // Removing by object keeps this correct even if positions shifted while the request was
        // pending.
        parent.activity.adapter.getItems().remove(sysMsg);
        parent.activity.adapter.notifyDataSetChanged();
        // Both outcomes make the same dismissLoadingOnUiThread and status bar calls, so the state set before the
        // request is always ended.
        parent.activity.dismissLoadingOnUiThread();
        parent.activity.updateEmptyView();
    }

    @Override
    public void onFailure(int code, String strMsg) {
        // On failure the row stays in the list and only the server's message is shown.
        ToastUtils.show(parent.activity.context, strMsg);
        parent.activity.dismissLoadingOnUiThread();
        parent.activity.updateEmptyView();
    }

}
