/*
 * Routes clicks in the sectioned follow-up list to FollowupListBase.handleItem. Group headers are
 * ignored. A child click is resolved to its item through the base's adapter using the group and
 * child positions.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.ui.widget.list.mplist.listener.MPItemClickListener;

class FollowupListItemClickListener extends MPItemClickListener {
    final FollowupListBase base;

    FollowupListItemClickListener(FollowupListBase activity){
        base = activity;
    }

    @Override
    public void onGroupClick(AdapterView<?> parent, View view, int groupPosition, long id) {

    }

    @Override
    public void onChildClick(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id) {
        base.handleItem(base.adapter.getItemForSection(groupPosition,childPosition));
    }
}
