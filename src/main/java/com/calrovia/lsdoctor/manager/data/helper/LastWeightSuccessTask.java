/*
 * Unwraps the latest-weight response for the listener. A null record becomes a null success, and
 * any other record passes on its getResult value, so an absent body still ends the request as a
 * success without a null dereference.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.net.NetLastWeightRecord;

class LastWeightSuccessTask implements Runnable {
    final LastWeightCallback parent;
    final NetLastWeightRecord record;

    LastWeightSuccessTask(LastWeightCallback parent, NetLastWeightRecord record) {
        super();
        this.parent = parent;
        this.record = record;
    }

    @Override
    public void run() {
        if (this.record == null) {
            this.parent.callback.onSuccess(null);
        } else {
            this.parent.callback.onSuccess(this.record.getResult());
        }

    }
}
