/*
 * Passes the result of the alert-setting save request back to AlertSettingActivity.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

/**提交设置数据请求回调
 */
class AlertSettingSaveCallback extends SimpleResponseCallback {

    final AlertSettingActivity activity;

    AlertSettingSaveCallback(AlertSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The loading dialog is dismissed first in both paths, whatever the result.
        activity.dismissLoading();
        activity.showToast(R.string.setting_success);
        // Only success calls onSettingSaved; failure shows the error and leaves the page open.
        activity.onSettingSaved();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissLoading();
        // Shows the server message in a dialog and keeps the page open so the setting can be saved
        // again.
        activity.showSaveError(msg);
    }
}
