/*
 * Forwards a parsed BpRecord response to a ResultListener as soon as it arrives, with no hop to
 * the main thread and nothing stored in BPDataHelper.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class BpRecordCallback extends ObjectResponseCallback<BpRecord> {

    final BPDataHelper dataHelper;
    final ResultListener callback;

    BpRecordCallback(BPDataHelper dataHelper, Class tClass,
                     ResultListener callback) {
        super(tClass);
        this.dataHelper = dataHelper;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BpRecord result) {
        // A null listener turns a successful response into a no-op.
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        callback.onFailure(errorCode, msg);
    }
}
