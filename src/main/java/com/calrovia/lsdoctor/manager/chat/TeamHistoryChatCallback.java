package com.calrovia.lsdoctor.manager.chat;

import com.calrovia.lsdoctor.manager.chat.bean.HistoryChatArrayBean;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

/**
 * Converts one page of a team's history, caches it ahead of the pages already cached for the tid,
 * and hands the page to the caller's callback, which may be null.
 */
class TeamHistoryChatCallback extends ListResponseCallback<HistoryChatArrayBean> {

    final TeamHistoryChatManager manager;
    final String tid;
    final ListResponseCallback<LSMessage> callback;

    TeamHistoryChatCallback(TeamHistoryChatManager manager, Class<HistoryChatArrayBean> tClass, String tid,
                            ListResponseCallback<LSMessage> callback) {
        super(tClass);
        this.manager = manager;
        this.tid = tid;
        this.callback = callback;
    }

    @Override
    public void onListSuccess(List<HistoryChatArrayBean> body) {
        List<LSMessage> messages = manager.changeFromHistoryChatArray(body);
        manager.addToCacheMessages(messages, tid);
        if (callback != null)
            callback.onListSuccess(messages);
    }

    @Override
    public void onFailure(int code, String msg) {
        if (callback != null)
            callback.onFailure(code, msg);
    }
}
