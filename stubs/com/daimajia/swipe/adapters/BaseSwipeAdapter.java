// Stand-in for the swipe row library's list adapter (com.daimajia.swipe, not served): makes each
// row once with generateView, fills it with fillValues, and closes a recycled row's swipe when it
// is shown for another position.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

public abstract class BaseSwipeAdapter extends BaseAdapter {
    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = generateView(position, parent);
        }
        View swipe = view.findViewById(getSwipeLayoutResourceId(position));
        if (swipe instanceof SwipeLayout) {
            Object shown = swipe.getTag(getSwipeLayoutResourceId(position));
            // Only a row reused for another position is closed; the library's adapter records open
            // positions and reopens or closes every bound row to match.
            if (shown != null && (Integer) shown != position) {
                ((SwipeLayout) swipe).a(false);
            }
            swipe.setTag(getSwipeLayoutResourceId(position), position);
        }
        fillValues(position, view);
        return view;
    }
}
