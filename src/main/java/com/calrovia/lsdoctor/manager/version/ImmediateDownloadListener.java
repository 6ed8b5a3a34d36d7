/*
 * Button handler for the forced-update confirm dialog built by UpdateCallback. A click hands the
 * offered version to VersionManager.downApp with the callback's context, ignoring which dialog and
 * button fired it.
 */
package com.calrovia.lsdoctor.manager.version;

import android.content.DialogInterface;

import com.calrovia.lsdoctor.manager.version.bean.VersionInfo;

class ImmediateDownloadListener implements DialogInterface.OnClickListener {
    final UpdateCallback owner;
    final VersionInfo info;

    ImmediateDownloadListener(UpdateCallback owner, VersionInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.versionManager.downApp(owner.context, info);
    }
}
