/*
 * Handles a tap on an association-request row. It shows the loading dialog, then asks
 * PatientManager for that patient's basic details. PatientInfoCallback later hides the dialog and
 * opens the patient page.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.AssociationRequest;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListItemClickListener;

// 关联请求列表条目点击事件
class AssociationItemClickListener extends XListItemClickListener {

    final LinkRequestActivity activity;

    AssociationItemClickListener(LinkRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onXListItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showLoading();// 显示加载框
        // The tapped position indexes activity.requestList directly, so that list must match the
        // rows on screen. The listener passes itself so that the callback can reach the activity.
        PatientManager.getManager()
                // 查询被关联者的基本信息
                .getPatientInfo(activity, ((AssociationRequest) activity.requestList.get(position))
                        .getPatientId(), new PatientInfoCallback(this, Patient.class));
    }
}
