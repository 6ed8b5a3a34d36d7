/*
 * Receives JPush's result for setting the alias to a user id and logs the code with that user id.
 * On result code 6002 it schedules a RetryAliasTask off the main thread; the manager, user id and
 * context stored here are the values that task can reach.
 */
package com.calrovia.lsdoctor.manager.push;

import android.content.Context;

import cn.jpush.android.api.TagAliasCallback;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.schedule.ScheduleHelper;

import java.util.Set;

class SetAliasCallback implements TagAliasCallback {
    final PushManager pushManager;
    final String userId;
    final Context context;

    SetAliasCallback(PushManager pushManager, String userId, Context context){
        this.pushManager = pushManager;
        this.userId = userId;
        this.context = context;
    }

    @Override
    public void gotResult(int code, String s, Set<String> set) {
        LogHelper.logImMessage("jpush setJPushAlias gotResult code:" + code + ",userId:"+ userId);
        // Any other result code is only logged.
        if(code == 6002) {
            ScheduleHelper.scheduleAsync(new RetryAliasTask(this));
        }
    }
}
