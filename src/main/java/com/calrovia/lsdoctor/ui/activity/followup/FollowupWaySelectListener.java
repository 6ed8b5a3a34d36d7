/*
 * Applies a follow-up way chosen from a picker. The selected position indexes the list given to
 * the constructor. The entry's DictStructure code is written to the shared item's report, and the
 * activity then refreshes its display of the way.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.followup.bean.DictStructure;

import java.util.List;

/**
 * 随访方式选择
 */
class FollowupWaySelectListener implements FollowupManager.FollowupErrorListener {
    final FollowupMakeActivity activity;
    final FollowupManager manager;
    final List list;

    FollowupWaySelectListener(FollowupMakeActivity activity, FollowupManager manager, List list){
        this.activity = activity;
        this.manager = manager;
        this.list = list;
    }

    @Override
    public void onError(String name,int position) {
        // The position must be a valid index into list, and the entry must be a DictStructure. The
        // name argument is not used.
        manager.item.getFollowupReports().setFollowupWay(((DictStructure) list.get(position)).getCode());
        activity.updateFollowupWay();
    }
}
