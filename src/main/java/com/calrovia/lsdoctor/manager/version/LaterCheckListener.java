/*
 * Handles the postpone button of the optional-update dialog: it counts one more postponement and
 * saves the record where VersionManager.getLastCheckedInfo reads it on the next check.
 */
package com.calrovia.lsdoctor.manager.version;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.util.Prefs;
import com.calrovia.lsdoctor.manager.version.bean.CheckedCompare;

class LaterCheckListener implements DialogInterface.OnClickListener {
    final UpdateCallback owner;
    final CheckedCompare compare;

    LaterCheckListener(UpdateCallback owner, CheckedCompare compare) {
        this.owner = owner;
        this.compare = compare;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The count feeds the limit in getLastCheckedInfo: once it reaches 3, the dialog stops
        // coming back on later days for this version.
        compare.setCheckedTimes(compare.getCheckedTimes() + 1);
        String curInfo = JSON.toJSONString(compare);
        Prefs.putString(AppContext.getInstance(), owner.versionManager.keyCheckedUpdate, curInfo);
    }
}
