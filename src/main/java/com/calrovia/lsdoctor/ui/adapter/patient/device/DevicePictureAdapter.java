/*
 * Shows device pictures as at most six non-clickable items. Each item is an inflated
 * patient_device_picture_item whose image view is reused through a holder stored in the view's
 * tag. A picture is loaded from the device's picture string through ImageLoader. When that string
 * is empty, a fallback drawable chosen by device type is used instead.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.device;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.device.bean.DeviceUserInfo;

import java.util.List;

public class DevicePictureAdapter extends BaseAdapter {

    private Context context;
    private List<DeviceUserInfo> devices;

    public DevicePictureAdapter(Context context, List<DeviceUserInfo> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        // Caps the item count at six. A list of 9 devices reports 6, so only indexes 0 to 5 are
        // ever bound; a list of 4 reports 4.
        return devices.size() <= 6 ? devices.size() : 6;
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DevicePictureViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.patient_device_picture_item, parent, false);
            holder = new DevicePictureViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DevicePictureViewHolder) convertView.getTag();
        }
        DeviceUserInfo deviceInfo = devices.get(position);
        // Scales get the bathroom-scale icon; every other device type falls back to the blood
        // icon.
        int defaultResID = R.drawable.data_icon_blood;
        if (deviceInfo.isScale()) {
            defaultResID = R.drawable.data_icon_bathroomscale;
        }
        if (TextUtils.isEmpty(deviceInfo.getPicture())) {
            holder.image.setImageResource(defaultResID);
        } else {
            ImageLoader.loadAvatarWithPlaceholder(context, holder.image, deviceInfo.getPicture(), defaultResID);
        }
        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    private class DevicePictureViewHolder {
        ImageView image;

        DevicePictureViewHolder(View view) {
            this.image = (ImageView) view.findViewById(R.id.iv_device);
        }
    }
}
