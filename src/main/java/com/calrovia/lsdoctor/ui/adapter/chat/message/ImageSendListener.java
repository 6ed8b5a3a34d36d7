/*
 * Callback passed to an image message's download; on success it posts a ReloadTask to the main
 * thread, where the holder's views may be rebound.
 */
package com.calrovia.lsdoctor.ui.adapter.chat.message;

import com.calrovia.lsdoctor.manager.chat.struct.ImOperationCallback;
import com.calrovia.lsdoctor.schedule.ScheduleHelper;

class ImageSendListener implements ImOperationCallback {
    final ImageItemHolder holder;

    ImageSendListener(ImageItemHolder imageItemHolder) {
        holder = imageItemHolder;
    }

    @Override
    public void onSuccess() {
        // reload
        ScheduleHelper.scheduleOnMainThread(new ReloadTask(this));
    }

    @Override
    public void onError(int errorCode, String errMsg) {

    }
}
