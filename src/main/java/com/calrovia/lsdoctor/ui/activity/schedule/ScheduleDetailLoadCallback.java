/*
 * Handles the reload of one schedule by id when the edit screen opens. On success it stores the
 * loaded detail and a copy of it, then fills the form. On failure it dismisses loading and shows
 * the message.
 */
package com.calrovia.lsdoctor.ui.activity.schedule;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.schedule.bean.ScheduleDetailBean;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

/**
 * 打开修改界面时，根据ID重新加载会话详情
 */
class ScheduleDetailLoadCallback extends ObjectResponseCallback<ScheduleDetailBean> {

    final ScheduleCreateActivity activity;

    ScheduleDetailLoadCallback(ScheduleCreateActivity activity, Class mCls) {
        super(mCls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ScheduleDetailBean detailBean) {
        LogHelper.logDefaultInfo("getScheduleById onSuccess and dismiss loading");
        activity.dismissLoading();
        // scheduleBean keeps the loaded detail, while editingBean holds what copy() returns.
        activity.scheduleBean = detailBean;
        activity.editingBean = activity.scheduleBean.copy();

        // Runs after both beans are set, since the form is filled from them.
        activity.fillForm();
    }

    @Override
    public void onFailure(int i, String s) {
        activity.dismissLoading();
        activity.showToast(s);
    }
}
