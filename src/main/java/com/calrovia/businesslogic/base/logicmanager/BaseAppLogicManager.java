/*
 * Gives protocol logic managers helpers that queue database work on shared background read and
 * write threads. A failed response with return code 401 is turned into an app-wide token-error
 * broadcast.
 */
package com.calrovia.businesslogic.base.logicmanager;

import android.content.Context;
import android.content.Intent;

import com.calrovia.businesslogic.base.logicmanager.db.DbExecutor;
import com.calrovia.commonlogic.logicmanager.BaseProtocolLogicManagerImpl;
import com.calrovia.commonlogic.logicmanager.ResultReceiver;
import com.calrovia.commonlogic.protocolmanager.BaseResponse;
import com.calrovia.foundation.ApplicationHolder;

public class BaseAppLogicManager extends BaseProtocolLogicManagerImpl {

    /**
     * Appending the package name makes the broadcast action differ per app, so receivers must
     * register for this exact string.
     */
    public static final String INTENT_TOKENERROR = "TOKENERROR" + ApplicationHolder.getAppPackageName();

    public BaseAppLogicManager() {
    }

    /**
     * Writes run one at a time, in posting order, on the single write thread and never on the
     * caller's thread.
     */
    public void executeWriteDbTask(Runnable runnable) {
        DbExecutor.getInstance().postWriteTask(runnable);
    }

    public void executeWriteDbTaskDelay(Runnable runnable, long delay) {
        DbExecutor.getInstance().postWriteTaskDelayed(runnable, delay);
    }

    public void executeReadDbTask(Runnable runnable) {
        DbExecutor.getInstance().postReadTask(runnable);
    }

    /**
     * Reads use a separate queue from writes, so a read can run before an earlier-posted write has
     * finished.
     */
    public void executeReadDbTaskDelay(Runnable runnable, long delay) {
        DbExecutor.getInstance().postReadTaskDelayed(runnable, delay);
    }

    @Override
    protected void processSuccessResponse(BaseResponse response, ResultReceiver receiver,
                                          String url, Intent intent) {
    }

    @Override
    protected void processFailResponse(BaseResponse response, ResultReceiver receiver,
                                       String url, Intent intent) {
        Context context = ApplicationHolder.getApplication().getApplicationContext();
        // Only 401, the token-timeout code, triggers the broadcast, and the code also travels as
        // the "LSRET" extra.
        if (response.getmRet() == 401) {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction(INTENT_TOKENERROR);
            broadcastIntent.putExtra("LSRET", response.getmRet());
            context.sendBroadcast(broadcastIntent);
        }
    }
}
