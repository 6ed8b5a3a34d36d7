/*
 * Starts a patient-study preload. It checks the parameters, then asks ChatManager for the study
 * detail, passing a PatientStudyDetailCallback that reports the result later.
 */
package com.calrovia.lsdoctor.manager.webview.patientstudy;

import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyBean;
import com.calrovia.lsdoctor.manager.webview.IWebViewPreLoadParams;
import com.calrovia.lsdoctor.manager.webview.PreLoadResultCallback;

/**
 * 检查信息的预加载器
 */

public class PatientStudyPreLoader {

    public void loadPatientStudy(PreLoadResultCallback loadResultCallback, IWebViewPreLoadParams preLoadParams) {
        // With no callback there is nowhere to report a result, so nothing is requested.
        if (loadResultCallback == null) {
            return;
        }
        // The instanceof test also rejects null. Any other params type fails at once with no URL.
        if (preLoadParams == null || !(preLoadParams instanceof PatientStudyPreLoadParams)) {
            loadResultCallback.onResult(false, null);
            return;
        }
        PatientStudyPreLoadParams patientStudyPreLoadParams = (PatientStudyPreLoadParams) preLoadParams;
        PatientStudyDetailCallback callback = new PatientStudyDetailCallback(this, PatientStudyBean.class, loadResultCallback);
        String patientStudyInfoId = patientStudyPreLoadParams.getPatientStudyInfoId();
        ChatManager.getManager().reuqestPatientStudyDetail(callback, patientStudyInfoId);
    }
}
