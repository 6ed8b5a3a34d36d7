/*
 * Wraps a caller's callback for the bank card request. OrderManager stores the card through
 * saveBankcard before the caller sees it, and both success and failure reach the wrapped callback
 * when one was given.
 */
package com.calrovia.lsdoctor.manager.order;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.order.bean.Bankcard;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

/**
 * Relays the bank card lookup to the caller, caching a card only when it carries an opening bank;
 * a card without one reaches the caller as null.
 */
class BankcardCacheCallback extends ObjectResponseCallback<Bankcard> {

    final OrderManager orderManager;
    final ObjectResponseCallback callback;

    BankcardCacheCallback(OrderManager manager, Class cls, ObjectResponseCallback responseCallback) {
        // cls goes to ObjectResponseCallback as the response type.
        super(cls);
        orderManager = manager;
        callback = responseCallback;
    }

    @Override
    public void onSuccess(Bankcard object) {
        // A null response passes straight through to the caller as null.
        if (object != null) {
            if (object.getReceiptOpenBank() != null)
                orderManager.saveBankcard(object);
            // This check runs after the save step, so a card whose getReceiptOpenBank() is null is
            // neither stored nor handed on.
            if (object.getReceiptOpenBank() == null) {
                object = null;
            }
        }
        // With no callback the request still serves to cache the card.
        if (callback != null)
            callback.onSuccess(object);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        if (callback != null)
            callback.onFailure(errorCode, errorMsg);
        // The caller is told of the failure before it is logged.
        LogHelper.logDefaultVerbose("getBankcardInfo  error code:" + errorCode + " errorMsg:" + errorMsg);
    }

}
