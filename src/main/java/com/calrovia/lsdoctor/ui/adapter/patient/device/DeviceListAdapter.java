/*
 * Binds a device list to swipe-list rows. It inflates patient_device_item only when no row is
 * recycled, and reuses the row's child views through a holder stored in the view's tag. Each bind
 * sets the divider, the delete button's visibility from editMode, a picture or a type-based
 * fallback icon, the name and, for blood-pressure devices, one of two bind labels. A delete tap
 * passes the row's position and device to itemClickListener. refresh() redraws all rows after the
 * list or the mode changes.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.device;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.device.bean.DeviceUserInfo;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeListAdapter;

import java.util.List;

/**
 * 用户设备列表对象
 */
public class DeviceListAdapter extends SwipeListAdapter {

    private Context context;
    private List<DeviceUserInfo> devices;
    /**
     * Read on every bind; while false, each delete button is hidden with GONE so it takes no
     * space.
     */
    private boolean editMode = false;

    public DeviceListAdapter(Context context, List<DeviceUserInfo> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DeviceListViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.patient_device_item, parent, false);
            holder = new DeviceListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DeviceListViewHolder) convertView.getTag();
        }
        holder.deleteButton.setOnClickListener(new DeviceListRefreshListener(this));
        // Only the first row hides its divider; INVISIBLE keeps the divider's space so row heights
        // stay the same.
        if (position == 0) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        if (editMode) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        DeviceUserInfo device = devices.get(position);
        // Scales get the bathroom-scale icon; every other device type gets the blood icon.
        int defaultResID = R.drawable.data_icon_blood;
        if (device.isScale()) {
            defaultResID = R.drawable.data_icon_bathroomscale;
        }
        // A null or empty picture sets the fallback icon directly instead of calling ImageLoader.
        if (TextUtils.isEmpty(device.getPicture())) {
            holder.deviceImage.setImageResource(defaultResID);
        } else {
            ImageLoader.loadAvatarWithPlaceholder(context, holder.deviceImage, device.getPicture(), defaultResID);
        }
        holder.nameText.setText(device.getName());
        if (device.isBP()) {
            holder.detailLayout.setVisibility(View.VISIBLE);
            // User number 1 shows the first label and 2 shows the second; any other number, for
            // example 0, hides the whole detail layout.
            if (device.getUserNo() == 1) {
                holder.bindText1.setVisibility(View.VISIBLE);
                holder.bindText2.setVisibility(View.GONE);
            } else if (device.getUserNo() == 2) {
                holder.bindText1.setVisibility(View.GONE);
                holder.bindText2.setVisibility(View.VISIBLE);
            } else {
                holder.detailLayout.setVisibility(View.GONE);
            }
        } else {
            holder.detailLayout.setVisibility(View.GONE);
        }
        // A new listener is made on every bind and holds this row's position and device, so a
        // recycled row reports its current item.
        holder.deleteButton.setOnClickListener(new DeviceItemClickListener(this, position, device));
        return convertView;
    }

    /**
     * Package-private so the click listeners in this package can redraw all rows through
     * notifyDataSetChanged.
     */
    final void refresh() {
        notifyDataSetChanged();
    }

    private class DeviceListViewHolder {
        ImageView deleteButton;
        ImageView deviceImage;
        TextView nameText;
        View detailLayout;
        TextView bindText1;
        TextView bindText2;
        View divider;

        public DeviceListViewHolder(View view) {
            this.deleteButton = (ImageView) view.findViewById(R.id.iv_delete);
            this.deviceImage = (ImageView) view.findViewById(R.id.iv_device);
            this.nameText = (TextView) view.findViewById(R.id.tv_device);
            this.detailLayout = view.findViewById(R.id.ly_bind_detail);
            this.bindText1 = (TextView) view.findViewById(R.id.tv_bind1);
            this.bindText2 = (TextView) view.findViewById(R.id.tv_bind2);
            this.divider = view.findViewById(R.id.v_divider);
        }
    }

    public interface OnDeviceItemClickListener {
        void onItemClick(int position, DeviceUserInfo deviceInfo);
    }

    /**
     * Read at click time by DeviceItemClickListener; while it is null, delete taps do nothing.
     */
    OnDeviceItemClickListener itemClickListener;
}
