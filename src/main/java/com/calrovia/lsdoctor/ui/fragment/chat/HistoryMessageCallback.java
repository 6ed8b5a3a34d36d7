/*
 * Hands a loaded list of history chat messages to the history fragment for display.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class HistoryMessageCallback extends ListResponseCallback<LSMessage> {

    final HistoryChatFragment fragment;

    HistoryMessageCallback(HistoryChatFragment fragment, Class response_cls) {
        super(response_cls);
        this.fragment = fragment;
    }

    @Override
    public void onListSuccess(List<LSMessage> messages) {
        fragment.showHistoryMessages(messages);
    }

    /**
     * Failed requests are ignored and leave the shown history unchanged; no error is reported to
     * the fragment.
     */
    @Override
    public void onFailure(int code, String msg) {

    }

}
