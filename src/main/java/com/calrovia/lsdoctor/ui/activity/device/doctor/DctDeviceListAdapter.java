/*
 * Adapter over the clinic device list shared with DoctorDeviceManager; each row shows the device
 * picture, its memo or (when the memo is empty) its name, and its serial number. Rows are reused
 * through convertView. Every bound field is set again on each call, so a recycled row keeps
 * nothing from its previous device.
 */
package com.calrovia.lsdoctor.ui.activity.device.doctor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.device.DoctorDeviceManager;
import com.calrovia.lsdoctor.manager.device.doctorbean.DoctorDeviceInfo;

import java.util.List;

/**
 * Rows of the clinic's devices: picture, remark (or name) and serial number.
 */
class DctDeviceListAdapter extends BaseAdapter {

    private final Context context;
    private final List<DoctorDeviceInfo> devices;

    DctDeviceListAdapter(Context context, List<DoctorDeviceInfo> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        return position >= 0 && position < devices.size() ? devices.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is none to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dct_device_item, parent, false);
        }
        DoctorDeviceInfo device = devices.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_device);
        String url = DoctorDeviceManager.getManager().getDeviceImg(device);
        // Blood pressure devices (isSphy) fall back to the blood icon, others to the scale icon.
        // The same icon is used when the URL is empty and as the placeholder while a picture
        // loads.
        int defaultResID = device.isSphy() ? R.drawable.data_icon_blood : R.drawable.data_icon_bathroomscale;
        if (TextUtils.isEmpty(url)) {
            image.setImageResource(defaultResID);
        } else {
            ImageLoader.loadAvatarWithPlaceholder(context, image, url, defaultResID);
        }
        ((TextView) convertView.findViewById(R.id.tv_device)).setText(
                TextUtils.isEmpty(device.getMemo()) ? device.getName() : device.getMemo());
        ((TextView) convertView.findViewById(R.id.tv_sn)).setText(device.getSn());
        return convertView;
    }
}
