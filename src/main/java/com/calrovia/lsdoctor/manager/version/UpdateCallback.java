/*
 * Receives the update-check result from VersionManager.checkUpdate and decides whether and how to
 * prompt. A forced update gets a one-button dialog that leads straight to downApp. An optional
 * update first refreshes and saves the postponement record from getLastCheckedInfo, then shows a
 * two-button dialog only when that record allows it. The listeners read versionManager and context
 * from this object.
 */
package com.calrovia.lsdoctor.manager.version;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.version.bean.CheckedCompare;
import com.calrovia.lsdoctor.manager.version.bean.UpdateInfo;
import com.calrovia.lsdoctor.manager.version.bean.VersionInfo;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.util.Prefs;
import com.calrovia.lsdoctor.util.ToastUtils;

class UpdateCallback extends ObjectResponseCallback<UpdateInfo> {
    final VersionManager versionManager;
    final Context context;

    UpdateCallback(VersionManager versionManager, Class<UpdateInfo> cls, Context context) {
        super(cls);
        this.versionManager = versionManager;
        this.context = context;
    }

    /**
     * Does nothing, so a failure such as the non-Wi-Fi refusal from checkUpdate shows the user no
     * message.
     */
    @Override
    public void onFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onSuccess(UpdateInfo data) {
        if (data == null || data.getVersionInfo() == null) {
            ToastUtils.show(context, R.string.app_update_null);
            return;
        }

        VersionInfo versionInfo = data.getVersionInfo();
        // Any tipType other than 1 means no prompt at all.
        if (versionInfo.getTipType() != 1)
            return;

        // The forced dialog gets no postpone listener, so no postponement is ever counted for it.
        if (versionInfo.getUpdatedType() == 1) {//强制更新
            DialogHelper.showConfirm(context,
                    context.getString(R.string.app_down_title, versionInfo.getVersion()),
                    versionInfo.getUpdatedContent(),
                    context.getString(R.string.app_down_imd),
                    new ImmediateDownloadListener(this, versionInfo));
        } else {
            // The record is saved before the dialog decision, so a version change or a new day is
            // stored even if nothing is shown or the dialog is dismissed.
            CheckedCompare checkedCompare = versionManager.getLastCheckedInfo(versionInfo.getVersion());
            String curInfo = JSON.toJSONString(checkedCompare);
            Prefs.putString(AppContext.getInstance(), versionManager.keyCheckedUpdate, curInfo);

            // Example: a new version has times 0, so the dialog shows; the user taps later, giving
            // times 1. Later the same day willDialog is false and times is 1, so it stays hidden;
            // the next day it shows again. Dismissing without tapping later keeps times at 0, so
            // every check shows the dialog.
            if (checkedCompare.getWillDialog() || checkedCompare.getCheckedTimes() <= 0) {
                DialogHelper.showDualChoice(context,
                        context.getString(R.string.app_down_title, versionInfo.getVersion()),
                        versionInfo.getUpdatedContent(),
                        context.getString(R.string.app_down_later),
                        context.getString(R.string.app_down_imd),
                        new LaterCheckListener(this, checkedCompare),
                        new LaterDownloadListener(this, versionInfo));
            }
        }
    }
}
