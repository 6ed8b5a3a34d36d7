/*
 * Handles the update check on the about screen: it hides the loading indicator, then either starts
 * downloading the new version or explains why it cannot.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.version.VersionManager;
import com.calrovia.lsdoctor.manager.version.bean.UpdateInfo;
import com.calrovia.lsdoctor.manager.version.bean.VersionInfo;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class UpdateCheckCallback extends ObjectResponseCallback<UpdateInfo> {

    final DoctorAboutActivity activity;
    final VersionManager versionManager;

    UpdateCheckCallback(DoctorAboutActivity activity, Class<UpdateInfo> cls, VersionManager versionManager) {
        super(cls);
        this.activity = activity;
        this.versionManager = versionManager;
    }

    @Override
    public void onSuccess(UpdateInfo result) {
        activity.dismissLoadingOnUiThread();
        // A null reply or one without version info shows the no-update toast and returns before
        // any download.
        if (result == null || result.getVersionInfo() == null) {
            this.activity.showToast(activity.getString(R.string.app_update_null));
            return;
        }
        VersionInfo info = result.getVersionInfo();
        // Only a non-null VersionInfo reaches downApp, which gets the activity and that info.
        this.versionManager.downApp(activity, info);
    }

    /**
     * On failure the server's error message is shown as given.
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.dismissLoadingOnUiThread();
        activity.showToast(errorMsg);
    }

}
