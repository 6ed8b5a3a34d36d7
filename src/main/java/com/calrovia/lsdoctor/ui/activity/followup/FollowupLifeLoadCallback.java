/*
 * Handles the list reply that feeds the lifestyle picker on FollowupLifeActivity. It keeps the
 * keyword, page index and selection listener from the request and hands them to showPickerDialog
 * together with the received list. The loading indicator is hidden whatever the outcome.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class FollowupLifeLoadCallback extends ListResponseCallback {
    final FollowupLifeActivity activity;
    final String keyword;
    final int pageIndex;
    final FollowupManager.FollowupErrorListener callback;

    FollowupLifeLoadCallback(FollowupLifeActivity activity, Class cls,String s,
                             int n, FollowupManager.FollowupErrorListener cc){
        super(cls);
        this.activity = activity;
        this.keyword = s;
        this.pageIndex = n;
        this.callback = cc;
    }

    @Override
    public void onListSuccess(List list) {
        activity.dismissLoadingOnUiThread();
        // A null list shows no dialog. Apart from hiding the loading indicator, the reply is then
        // ignored.
        if(list != null) activity.showPickerDialog(keyword, pageIndex,list, callback);
    }

    @Override
    public void onFailure(int code,String msg) {
        activity.dismissLoadingOnUiThread();
        activity.showToast(msg);
    }
}
