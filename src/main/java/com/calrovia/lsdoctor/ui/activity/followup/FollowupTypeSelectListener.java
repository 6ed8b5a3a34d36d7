/*
 * Applies a follow-up type chosen from a picker. The selected position is looked up in the list
 * given to the constructor. That entry's DictStructure code is stored as this follow-up type on
 * the shared item's report, and the activity then refreshes its type display.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.followup.bean.DictStructure;

import java.util.List;

class FollowupTypeSelectListener implements FollowupManager.FollowupErrorListener {
    final FollowupMakeActivity activity;
    final FollowupManager manager;
    final List list;

    FollowupTypeSelectListener(FollowupMakeActivity activity, FollowupManager manager, List list) {
        this.activity = activity;
        this.manager = manager;
        this.list = list;
    }

    @Override
    public void onError(String name,int position) {
        // The position must be a valid index into list, and the entry must be a DictStructure. The
        // name argument is not used.
        manager.item.getFollowupReports().setThisFollowupType(((DictStructure) list.get(position)).getCode());
        activity.updateFollowupType();
    }
}
