/*
 * Feeds a ListView with one inflated patient_home_dynamic_item row per DynamicBean in the given
 * list. getView reuses recycled rows through a holder kept in the view tag, then copies the title,
 * time, description and unit of the bean at that position, picking the content text size from the
 * bean's type.
 */
package com.calrovia.lsdoctor.ui.adapter.patient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.dynamic.bean.DynamicBean;

import java.util.List;

public class DynamicAdapter extends BaseAdapter {

    /**
     * Context
     */
    private Context context;
    /**
     * Only the reference is stored, so the count and rows follow later changes to this list once
     * the adapter is notified.
     */
    private List<DynamicBean> dynamics;

    public DynamicAdapter(Context context, List<DynamicBean> dynamics) {
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DynamicViewHolder holder = null;
        // A recycled row already carries its holder in its tag, so the id lookups run once per
        // inflated row rather than on every call.
        if (convertView == null) {
            // Inflating with attachToRoot false lets the ListView attach the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.patient_home_dynamic_item, parent, false);
            holder = new DynamicViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DynamicViewHolder) convertView.getTag();
        }
        DynamicBean bean = dynamics.get(position);

        holder.titleView.setText(bean.getDynamicTitle());
        holder.timeView.setText(bean.getTime());
        // Type 1 gets size 18 and every other type 13; both branches set a size because a recycled
        // row keeps the size left by its previous bean.
        if(bean.type ==1){
            holder.contentView.setTextSize(18);
        }else{
            holder.contentView.setTextSize(13);
        }
        holder.contentView.setText(bean.getDescriptionValue(true));
        holder.unitView.setText(bean.getDynamicUnit());
        return convertView;
    }

    /**
     * 动态项视图持有者
     */
    private class DynamicViewHolder {
        /**
         * 标题
         */
        TextView titleView;
        /**
         * 内容
         */
        TextView contentView;
        /**
         * 单位
         */
        TextView unitView;
        /**
         * 时间
         */
        TextView timeView;

        /**
         * Resolves the four TextViews once, so getView only has to set their text.
         */
        public DynamicViewHolder(View view) {
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.contentView = (TextView) view.findViewById(R.id.tv_content);
            this.timeView = (TextView) view.findViewById(R.id.tv_time);
            this.unitView = (TextView) view.findViewById(R.id.tv_unit);
        }
    }

}
