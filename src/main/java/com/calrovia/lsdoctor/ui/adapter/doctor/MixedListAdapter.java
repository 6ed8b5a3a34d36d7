/*
 * Adapts a list of ListItem to two row kinds. DetailItem rows use the doctor header layout and are
 * bound by DoctorInfoHolder. Every other item is treated as a LabeledItem row and bound by
 * DoctorHomeItemHolder. Each row's holder is stored as the view's tag and reused. The setters
 * change the items' checked state or the header's click listener and then redraw the list
 * themselves.
 */
package com.calrovia.lsdoctor.ui.adapter.doctor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.fragment.home.holder.DoctorHomeItemHolder;
import com.calrovia.lsdoctor.ui.fragment.home.holder.DoctorInfoHolder;
import com.calrovia.lsdoctor.ui.item.DetailItem;
import com.calrovia.lsdoctor.ui.item.LabeledItem;
import com.calrovia.lsdoctor.ui.item.ListItem;

import java.util.List;

/**
 * The workbench list: a doctor header row (DetailItem) and labeled entry rows (LabeledItem), each
 * with its own row layout. A checked item shows its red dot.
 */
public class MixedListAdapter extends BaseAdapter {

    /**
     * These are the values getItemViewType returns; they must stay below getViewTypeCount.
     */
    private static final int TYPE_DETAIL = 0;
    private static final int TYPE_LABELED = 1;

    private final BaseActivity activity;
    private final List<ListItem> items;
    /**
     * May stay null until it is set; it is passed to the header holder on every bind.
     */
    private View.OnClickListener itemClickListener;

    public MixedListAdapter(BaseActivity activity, List<ListItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Taps on the header's avatar and message area.
     */
    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
        // Redraws so a header row already on screen picks up the new listener.
        notifyDataSetChanged();
    }

    /**
     * Shows or hides the red dot of the row at a position (0 is the header).
     */
    public void setItemChecked(int position, boolean checked) {
        // A position outside the list is ignored and causes no redraw.
        if (position >= 0 && position < items.size()) {
            items.get(position).setChecked(checked);
            notifyDataSetChanged();
        }
    }

    /**
     * Shows or hides the red dot of the labeled row of a type.
     */
    public void setRedDot(int type, boolean show) {
        // Every labeled row of the given type is changed; the list is redrawn even when none
        // matches.
        for (ListItem item : items) {
            if (item instanceof LabeledItem && ((LabeledItem) item).getType() == type) {
                item.setChecked(show);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // With two kinds, the list hands a recycled row only to getView for the same kind, so the
        // tag cast below holds.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a DetailItem counts as labeled, and getView casts it to
        // LabeledItem.
        return items.get(position) instanceof DetailItem ? TYPE_DETAIL : TYPE_LABELED;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem item = items.get(position);
        if (item instanceof DetailItem) {
            DoctorInfoHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.doctor_home_header, parent, false);
                holder = new DoctorInfoHolder(convertView, R.id.rlDoctorHeader);
                convertView.setTag(holder);
            } else {
                holder = (DoctorInfoHolder) convertView.getTag();
            }
            // The listener is set again on each bind because the header view may be reused.
            holder.setClickListener(itemClickListener);
            holder.bind((DetailItem) item);
        } else {
            DoctorHomeItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.doctor_home_item, parent, false);
                // The holder looks its views up under the row's root, found by its id.
                holder = new DoctorHomeItemHolder(convertView, R.id.llDoctorHomeItem);
                convertView.setTag(holder);
            } else {
                holder = (DoctorHomeItemHolder) convertView.getTag();
            }
            holder.bind((LabeledItem) item);
            // The last row has no divider under it.
            holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }
}
