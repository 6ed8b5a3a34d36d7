/*
 * Handler passed second to showDualChoice in UpdateCallback, after the download-now label. A click
 * starts VersionManager.downApp for the offered version and leaves the saved postponement record
 * untouched.
 */
package com.calrovia.lsdoctor.manager.version;

import android.content.DialogInterface;

import com.calrovia.lsdoctor.manager.version.bean.VersionInfo;

class LaterDownloadListener implements DialogInterface.OnClickListener {
    final UpdateCallback owner;
    final VersionInfo info;

    LaterDownloadListener(UpdateCallback owner, VersionInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.versionManager.downApp(owner.context, info);
    }
}
