/*
 * Runnable that tells the listener there is no more data. It calls onFailure with code 0 and the
 * followup_nomoredata string, which is read from the stored Context at the time the task runs.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import android.content.Context;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class NoMoreDataTask implements Runnable {

    final BloodSugarDataHelper helper;
    final SimpleResponseCallback callback;
    final Context context;

    NoMoreDataTask(BloodSugarDataHelper helper, SimpleResponseCallback callback, Context context) {
        this.helper = helper;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        callback.onFailure(0, context.getString(R.string.followup_nomoredata));
    }
}
