/*
 * SimpleAdapter for ListSelectActivity that binds each row as usual, then shows or hides the row's
 * title_sel view according to that row's "issel" flag.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.calrovia.lsdoctor.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SelectableSimpleAdapter extends SimpleAdapter {

    List<? extends HashMap<String, Object>> data;

    final ListSelectActivity activity;

    SelectableSimpleAdapter(ListSelectActivity context, Context ctx, List<? extends Map<String, Object>> dataList, int layoutId,
                            String[] from, int[] to) {
        super(ctx, dataList, layoutId, from, to);
        activity = context;
        // The selection flags are read from the activity's dataList rather than from the list
        // passed to the constructor.
        data = activity.dataList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);

        if (null == v) {
            return null;
        }

        HashMap<String, Object> item = data.get(position);
        // A null row map counts as unselected; otherwise the map must hold a Boolean under
        // "issel".
        boolean isSel = null != item ? (Boolean) item.get("issel") : false;

        v.findViewById(R.id.title_sel).setVisibility(isSel ? View.VISIBLE : View.GONE);
        // The adjusted view is passed back to SimpleAdapter as the recycled view, which binds the
        // row data again and returns that view.
        return super.getView(position, v, parent);
    }
}
