/*
 * Reacts to a password change: on success it shows the message, disables the bottom button and
 * logs out after a delay.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.os.Handler;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class ChangePasswordCallback extends SimpleResponseCallback {

    final ChangePasswordClickListener listener;

    ChangePasswordCallback(ChangePasswordClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        listener.activity.showToast(getMsg());
        // The handler is created lazily on the activity and bound to the calling thread's looper,
        // then reused.
        if (listener.activity.handler == null) {
            listener.activity.handler = new Handler();
        }
        ((TextView) listener.activity.findViewById(R.id.btn_bottom)).setEnabled(false);
        listener.activity.handler.postDelayed(new LogoutRunnable(this), 2000);
    }

    @Override
    public void onFailure(int code, String msg) {
        listener.activity.showToast(msg);
    }
}
