/*
 * Handles the reply for one step of the sequential auxiliary-picture upload. Progress is kept in
 * the activity's shared currentAuxPicIndex. Each success stores the returned URL at that index,
 * moves the index on, and calls uploadAuxPics again to continue.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.network.bean.FileResponse;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

import java.util.List;

class AuxPicUploadCallback extends ObjectResponseCallback<FileResponse> {
    final FollowupMakeActivity activity;
    final List picUrls;

    AuxPicUploadCallback(FollowupMakeActivity activity,Class cls,List urls){
        super(cls);
        this.activity = activity;
        this.picUrls = urls;
    }

    @Override
    public void onSuccess(FileResponse m) {
        // The toast shows a one-based number, so index 0 is reported as 1.
        activity.showToast(activity.getString(R.string.successed_index,(activity.currentAuxPicIndex + 1)));
        // List.set throws if the index is not below picUrls.size(). On a null response the slot is
        // left unchanged, but the index still advances.
        if(m != null) picUrls.set(activity.currentAuxPicIndex,m.getUrl());
        activity.currentAuxPicIndex++;
        activity.uploadAuxPics();
    }

    @Override
    public void onFailure(int code,String msg) {
        // The index is not advanced on failure, so the logged value is the picture that failed,
        // and this callback starts no further upload.
        LogHelper.logDefaultDebug("onFail currentAuxPicIndex:"+ activity.currentAuxPicIndex);
        activity.showToast(msg);
    }
}
