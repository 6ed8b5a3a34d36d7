/*
 * Toggles the "issel" flag of ListSelectActivity's data maps on each item click. In multi-select
 * mode it flips the clicked item and keeps the no-symptom entry exclusive of all the others. In
 * single-select mode it selects the clicked item, clears the previous one and records
 * selectedIndex. The adapter is refreshed after every change.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.HashMap;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final ListSelectActivity activity;

    ListItemClickListener(ListSelectActivity context) {
        activity = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        HashMap<String, Object> map = activity.dataList.get(position);

        // A null map is treated as unselected; otherwise the map is expected to hold a Boolean
        // under "issel".
        boolean isSel = null != map ? (Boolean) map.get("issel") : false;
        if (activity.multiSelect) { // 可多选
            map.put("issel", !isSel);

            if (activity.getString(R.string.no_symptom).equals(map.get("itemname"))) {
                // 如果是选择了无症状，其它症状都置为不需要
                activity.selectOnly(position);
            } else {
                // 选择了其它症状，需要把无症状置为不需要
                activity.unselectNoSymptom();
            }

            activity.adapter.notifyDataSetChanged();

            // onSelectionChanged runs after the adapter refresh, and only in multi-select mode.
            activity.onSelectionChanged();
        } else {// 单选
            // Clicking the item that is already selected changes nothing, so single-select never
            // clears back to no selection.
            if (isSel) {
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            map.put("issel", !isSel);

            // The previous row is cleared only when it differs from the clicked one; a value of -1
            // means nothing was selected yet.
            if (activity.selectedIndex >= 0 && activity.selectedIndex != position) {
                HashMap<String, Object> tmp = activity.dataList.get(activity.selectedIndex);
                tmp.put("issel", false);
            }

            if (!isSel) {
                activity.selectedIndex = position;
            } else {
                activity.selectedIndex = -1;
            }

            activity.adapter.notifyDataSetChanged();
        }
        NBSEventTraceEngine.onItemClickExit();
    }

}
