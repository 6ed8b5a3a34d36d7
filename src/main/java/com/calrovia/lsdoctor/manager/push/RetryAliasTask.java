/*
 * Runs one retry of the JPush alias call, taking the manager, context and user id from the
 * SetAliasCallback it was given.
 */
package com.calrovia.lsdoctor.manager.push;

import com.calrovia.lsdoctor.log.LogHelper;

/**
 * Sets the JPush alias again after a timeout (code 6002). PushManager.resetCount, cleared by
 * initJPush, bounds the retries, so a push service that keeps timing out is not asked forever.
 */
class RetryAliasTask implements Runnable {

    static final int MAX_RETRIES = 3;

    final SetAliasCallback callback;

    RetryAliasTask(SetAliasCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        PushManager pushManager = callback.pushManager;
        // With MAX_RETRIES at 3, runs at counts 0, 1 and 2 retry and raise the count to 3. Any
        // later run only logs.
        if (pushManager.resetCount >= MAX_RETRIES) {
            LogHelper.logImMessage("jpush setJPushAlias gave up after " + pushManager.resetCount + " retries, userId:" + callback.userId);
            return;
        }
        pushManager.resetCount++;
        pushManager.setJPushAlias(callback.context, callback.userId);
    }
}
