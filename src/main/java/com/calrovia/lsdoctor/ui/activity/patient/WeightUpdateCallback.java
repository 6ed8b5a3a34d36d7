/*
 * Finishes a weight update and hides the loading dialog on either outcome. On failure it shows the
 * server message. On success it stores the weight on the in-memory patient and rewrites the
 * tv_weight text.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class WeightUpdateCallback extends SimpleResponseCallback {

    final WeightPickerClickListener parent;

    final float weight;

    WeightUpdateCallback(WeightPickerClickListener parent, float weight) {
        this.parent = parent;
        this.weight = weight;
    }

    @Override
    public void onFailure(int code, String msg) {
        parent.activity.hideLoading();// 隐藏请求框
        parent.activity.showMessage(msg);
    }

    @Override
    public void onSuccess(Object data) {
        parent.activity.hideLoading();// 隐藏请求框
        // 更新本地内存中用户体重数据
        parent.activity.patient.setWeight(weight);
        // 更新用户体重显示
        TextView weightView = (TextView) parent.activity.findViewById(R.id.tv_weight);
        // The text is read back from patient rather than from the field, so the display matches
        // the stored value. It is formatted through the kg_value string resource.
        weightView.setText(parent.activity.getString(R.string.kg_value, parent.activity.patient.getWeight()));
    }
}
