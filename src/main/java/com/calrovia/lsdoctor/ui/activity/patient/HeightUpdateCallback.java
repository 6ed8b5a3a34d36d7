/*
 * Finishes a height update and hides the loading dialog on either outcome. On failure it shows the
 * server message. On success it stores the height on the in-memory patient and rewrites the
 * tv_height text.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class HeightUpdateCallback extends SimpleResponseCallback {

    final HeightPickerClickListener parent;

    final int height;

    HeightUpdateCallback(HeightPickerClickListener parent, int height) {
        this.parent = parent;
        this.height = height;
    }

    @Override
    public void onFailure(int code, String msg) {
        parent.activity.hideLoading();// 隐藏请求框
        parent.activity.showMessage(msg);
    }

    @Override
    public void onSuccess(Object data) {
        parent.activity.hideLoading();// 隐藏请求框
        // 更新本地内存中用户身高数据
        parent.activity.patient.setHeight(height);
        // 更新用户身高显示
        TextView heightView = (TextView) parent.activity.findViewById(R.id.tv_height);
        // The text is read back from patient rather than from the field, so the display matches
        // the stored value. It is formatted through the cm_value string resource.
        heightView.setText(parent.activity.getString(R.string.cm_value, parent.activity.patient.getHeight()));
    }
}
