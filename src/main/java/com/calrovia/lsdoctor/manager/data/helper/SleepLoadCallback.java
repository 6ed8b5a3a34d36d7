/*
 * Handles one page of sleep records. On success it sorts them, adds them to the helper's daily
 * cache, updates helper.loadEnd and marks the loaded range. It then posts the raw response to the
 * page listener on the main thread. Failures are posted the same way, and nothing is cached for
 * them.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.net.NetSleepRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.SleepRecord;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

import java.util.Collections;
import java.util.List;

class SleepLoadCallback extends ObjectResponseCallback<NetSleepRecord> {
    final SleepDataHelper helper;
    final long date;
    final SimpleResponseCallback callback;

    SleepLoadCallback(SleepDataHelper helper,
                      Class tClass, long date,
                      SimpleResponseCallback callback) {
        super(tClass);
        this.helper = helper;
        this.date = date;
        this.callback = callback;
    }

    @Override
    public void onSuccess(NetSleepRecord result) {
        if (result != null && result.getSleepRecords() != null && !result.getSleepRecords().isEmpty()) {
            //此处统计每天数据
            List<SleepRecord> records = result.getSleepRecords();
            // The sort is in place and makes the last element the greatest under SleepRecord's
            // ordering. That element's analysis time then goes to markLoadFlag together with date.
            Collections.sort(records);
            helper.addDailyRecords(records);
            //加载量小于默认加载量，则认为数据已加载完
            if (records.size() < helper.defaultLoad) {
                helper.loadEnd = true;
            }

            helper.markLoadFlag(records.get(records.size() - 1).getAnalysisTime(), date);
        } else {
            // A null response, a null list or an empty list also ends paging.
            helper.loadEnd = true;
        }
        if (callback != null) {
            // The listener receives the whole response, which may be null.
            helper.runOnMainThread(new SleepRecordRunnable(this, result));
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (callback != null) {
            helper.runOnMainThread(new SleepLoadErrorNotifier(this, errorCode, msg));
        }
    }
}
