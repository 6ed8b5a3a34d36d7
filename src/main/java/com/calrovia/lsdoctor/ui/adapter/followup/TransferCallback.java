/*
 * Handles the server reply to a follow-up transfer. On success it dismisses the dialog, shows the
 * server message and refreshes the schedule. It also records the patient's first assistant on the
 * item, deletes the local database row, redraws, and opens a chat with that assistant through
 * shareToAssistant. On failure it dismisses the dialog and shows the error message.
 */
package com.calrovia.lsdoctor.ui.adapter.followup;

import com.calrovia.lsdoctor.manager.followup.bean.FollowupItem;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.database.helper.FollowupItemHelper;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.util.ToastUtils;

class TransferCallback extends SimpleResponseCallback {
    TransferCallback(FollowupListAdapter adapter, FollowupItem item, Patient patient,int position) {
        this.adapter = adapter;
        this.item = item;
        this.patient = patient;
        this.position = position;
    }
    final FollowupListAdapter adapter;
    final FollowupItem item;
    final Patient patient;
    final int position;
    @Override
    public void onSuccess(Object data) {
        DialogHelper.dismiss();
        ToastUtils.show(adapter.context, getMsg());
        adapter.refreshSchedule(item);
        if (patient.hasAssistant()) {
            item.setAssistantId(patient.getAssistantId().get(0));
        }

        FollowupItemHelper.getHelper().deleteData(item.getId());
        adapter.notifyDataSetChanged();
        // Runs last, after the item and local data are updated; position is the flat index
        // computed when the swipe menu was clicked.
        adapter.shareToAssistant(position);
    }

    @Override
    public void onFailure(int code, String msg) {
        DialogHelper.dismiss();
        ToastUtils.show(adapter.context, msg);
    }
}
