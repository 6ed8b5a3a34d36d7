/*
 * Passes the server's reply on the handling suggestion back to HandlerDynamicActivity: success
 * closes the screen with RESULT_OK, and failure shows the message.
 */
package com.calrovia.lsdoctor.ui.activity.dynamic;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

/**
 * Reply to the handling suggestion.
 */
class HandleDynamicCallback extends SimpleResponseCallback {
    final HandlerDynamicActivity activity;

    HandleDynamicCallback(HandlerDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        activity.onHandled();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.onHandleFailed(msg);
    }
}
