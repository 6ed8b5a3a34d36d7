/*
 * Receives the dictionary list for the follow-up form and stores it in the shared FollowupManager
 * before telling the activity. The loading indicator is hidden on every outcome.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.followup.bean.DictStructure;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.ArrayList;
import java.util.List;

class FollowupDictCallback extends ListResponseCallback<DictStructure> {
        final FollowupMakeActivity activity;
        final FollowupManager manager;

        FollowupDictCallback(FollowupMakeActivity activity,Class cls, FollowupManager manager){
            super(cls);
            this.activity = activity;
            this.manager = manager;
        }

        @Override
        public void onListSuccess(List list) {
            activity.dismissLoadingOnUiThread();
            if(list != null){
                // dicts is created on first use. It is then cleared and refilled, so it mirrors
                // only the latest response and never collects duplicates across reloads.
                if(manager.dicts == null){ manager.dicts = new ArrayList<>(); }
                manager.dicts.clear();
                manager.dicts.addAll(list);
                // This is called only after dicts is filled. A null list leaves dicts unchanged
                // and skips the notification.
                activity.onDictsLoaded();
            }
        }

        @Override
        public void onFailure(int code,String msg) {
            activity.dismissLoadingOnUiThread();
            activity.showToast(msg);
        }
    }
