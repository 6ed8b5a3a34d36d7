/*
 * Finishes a waistline update and hides the loading dialog on either outcome. On failure it shows
 * the server message. On success it stores the waist on the in-memory patient and rewrites the
 * tv_waist text.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class WaistUpdateCallback extends SimpleResponseCallback {

    final WaistPickerClickListener parent;

    final int waist;

    WaistUpdateCallback(WaistPickerClickListener parent, int waist) {
        this.parent = parent;
        this.waist = waist;
    }

    @Override
    public void onFailure(int code, String msg) {
        parent.activity.hideLoading();// 隐藏请求框
        parent.activity.showMessage(msg);
    }

    @Override
    public void onSuccess(Object data) {
        parent.activity.hideLoading();// 隐藏请求框
        // 更新本地内存中用户腰围数据
        parent.activity.patient.setWaistline(waist);
        // 更新用户腰围显示
        TextView waistView = (TextView) parent.activity.findViewById(R.id.tv_waist);
        // The text is read back from patient rather than from the field, so the display matches
        // the stored value. It is formatted through the cm_value string resource.
        waistView.setText(parent.activity.getString(R.string.cm_value, parent.activity.patient.getWaistline()));
    }
}
