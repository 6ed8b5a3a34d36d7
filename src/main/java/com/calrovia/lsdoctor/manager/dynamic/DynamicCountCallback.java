/*
 * Receives the exception-count response started by DynamicManager.updateDynamicCount and passes it
 * to updateInfo. Success clears isFirstLoading, so that a count that becomes unknown later can
 * trigger a fresh request. Failure passes null, which sets both counts to 0.
 */
package com.calrovia.lsdoctor.manager.dynamic;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.dynamic.bean.DynamicCountBean;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class DynamicCountCallback extends ObjectResponseCallback<DynamicCountBean> {
    final DynamicManager manager;

    DynamicCountCallback(DynamicManager manager, Class clazz) {
        super(clazz);
        this.manager = manager;
    }

    @Override
    public void onSuccess(DynamicCountBean data) {
        manager.isFirstLoading = false;
        manager.updateInfo(data);
    }

    @Override
    public void onFailure(int code, String msg) {
        LogHelper.logDefaultInfo("updateDynamicCount onFail");
        manager.updateInfo(null);
    }

}
