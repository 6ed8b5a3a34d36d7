/*
 * Fills list rows from DynamicBean entries, caching each row's views in a ViewHolder stored as the
 * view tag. Each row shows a name, the title and description joined, a time, and an avatar loaded
 * from a URL or a default drawable. A label appears when the entry is transferred to an assistant,
 * and a divider appears under every row except the last.
 */
package com.calrovia.lsdoctor.ui.adapter.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.dynamic.bean.DynamicBean;
import com.calrovia.lsdoctor.ui.widget.CircleImageView;

import java.util.List;

public class DynamicListAdapter extends BaseAdapter {

    private List<DynamicBean> dynamics;
    private Context context;

    public DynamicListAdapter(Context context, List<DynamicBean> dynamics) {
        this.context = context;
        // The caller's list is kept as given, so edits to it show after notifyDataSetChanged, and
        // a null list fails at the first getCount.
        this.dynamics = dynamics;
    }

    @Override
    public int getCount() {
        return dynamics.size();
    }

    @Override
    public Object getItem(int position) {
        return dynamics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            // The row is inflated against the parent without attaching it, so the parent's layout
            // params apply while the list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.dynamic_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set visibility because a recycled view keeps its old state. With 3
        // entries, only position 2 hides its divider.
        if(position == getCount() - 1){
            viewHolder.dividerView.setVisibility(View.GONE);
        }else{
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }

        DynamicBean dynamicBean = dynamics.get(position);
        viewHolder.nameView.setText(dynamicBean.getName());
        // Title and description are separated by two spaces.
        viewHolder.descView.setText(dynamicBean.getDynamicTitle() + "  " + dynamicBean.getDesc());
        viewHolder.timeView.setText(dynamicBean.getTime());
        // A null or empty URL loads the default avatar, so a recycled row never keeps the previous
        // entry's picture.
        if (TextUtils.isEmpty(dynamicBean.getHeadUrl())) {
            ImageLoader.loadResourceImage(context, viewHolder.headView, R.drawable.img_avarta_default);
        }else{
            ImageLoader.loadBitmapImage(context, viewHolder.headView, dynamicBean.getHeadUrl());
        }


        if(dynamicBean.isTransferToAssistant){
            viewHolder.labelView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.labelView.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder{
        private CircleImageView headView;
        private TextView nameView;
        private TextView descView;
        private TextView timeView;
        private TextView labelView;
        private View dividerView;

        public ViewHolder(View itemView){
            headView = (CircleImageView) itemView.findViewById(R.id.list_head);
            nameView = (TextView) itemView.findViewById(R.id.list_name);
            descView = (TextView) itemView.findViewById(R.id.list_desc);
            labelView = (TextView) itemView.findViewById(R.id.list_label);
            timeView = (TextView) itemView.findViewById(R.id.list_time);
            dividerView = itemView.findViewById(R.id.list_divider);
        }
    }

}
