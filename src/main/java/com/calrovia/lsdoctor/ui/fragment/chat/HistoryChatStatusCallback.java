/*
 * Receives an integer service status for a history chat: status 3 shows finished and status 5
 * shows failure.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class HistoryChatStatusCallback extends ObjectResponseCallback<Integer> {

    final HistoryChatFragment fragment;

    HistoryChatStatusCallback(HistoryChatFragment fragment, Class response_cls) {
        super(response_cls);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Integer status) {
        // Any other status leaves the view as it is.
        if (status == 3) {
            fragment.showServiceFinished();
        } else if (status == 5) {
            fragment.showServiceFailure();
        }
    }

    /**
     * Request failures are ignored, so the fragment keeps whatever state it already shows.
     */
    @Override
    public void onFailure(int code, String msg) {

    }


}
