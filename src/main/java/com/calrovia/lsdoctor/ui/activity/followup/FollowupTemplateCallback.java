/*
 * Receives the list of follow-up templates and passes it to showTemplateList together with the
 * name given when the request was made. The loading indicator is hidden on every outcome, and a
 * null list shows nothing.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class FollowupTemplateCallback extends ListResponseCallback {
        final FollowupMakeActivity activity;
        final String name;

        FollowupTemplateCallback(FollowupMakeActivity activity,Class cls, String name){
            super(cls);
            this.activity = activity;
            this.name = name;
        }

        @Override
        public void onListSuccess(List list) {
            activity.dismissLoadingOnUiThread();
            if(list != null){ activity.showTemplateList(name,list); }
        }

        @Override
        public void onFailure(int code,String msg) {
            activity.dismissLoadingOnUiThread();
            activity.showToast(msg);
        }
    }
