/*
 * Singleton that fetches the doctor's contact list from the service and passes the result on to
 * other managers. requestContactList and requestContactListOnly both send one GET request, and its
 * ContactInfoCallback calls updateContactAllInfo on success or postRefreshContactEvent on failure.
 * Patients are stored in PatientManager, and in full mode the doctor teams go to DoctorTeamManager
 * for a detail request. Completion is reported as a StatusEvent on the default EventBus, and the
 * getters read back from PatientManager and DoctorTeamManager rather than from state kept here.
 */
package com.calrovia.lsdoctor.manager.contact;

import com.calrovia.lsdoctor.event.status.StatusEvent;
import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamIntro;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.ContactAllInfo;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactManager extends AppBaseLogicManager {

    private static ContactManager sIntance = null;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static final ContactManager getManager() {
        if (sIntance == null) {
            synchronized (ContactManager.class) {
                if (sIntance == null) {
                    sIntance = new ContactManager();
                }
            }
        }
        return sIntance;
    }

    private ContactManager() {
    }

    @Override
    public void clear() {

    }

    /**
     * 请求通讯录列表和医生团队列表.
     */
    public void requestContactList() {
        requestAllContact(false);
    }

    /**
     * 请求通讯录.
     */
    public void requestContactListOnly() {
        requestAllContact(true);
    }

    /**
     * contactOnly travels through the callback and decides both the event operation and whether
     * doctor teams are processed. The response body is parsed as ContactAllInfo.
     */
    private void requestAllContact(boolean contactOnly) {
        Class cls = ContactAllInfo.class;
        ObjectResponseCallback callback = new ContactInfoCallback(this, cls, contactOnly);
        String url = "/doctorapp_service/contact/list";
        int method = AppBaseRequest.getGetMethod();
        ObjectJsonRequest request = new ObjectJsonRequest(callback, url, method);
        sendRequest(request);
    }

    /**
     * 获取正常状态的病人.
     *
     * @return 病人列表
     */
    public List<Patient> getNormalPatientList() {
        PatientManager manager = PatientManager.getManager();
        return manager.getNormalPatients();
    }

    /**
     * 获取医生团队列表.
     *
     * @return 医生团队列表
     */
    public List<DoctorTeamIntro> getDoctorTeamIntroList() {
        DoctorTeamManager manager = DoctorTeamManager.getManager();
        return manager.getDoctorTeamIntroList();
    }

    /**
     * 获取个人付费的患者列表.
     *
     * @return 付费患者列表
     */
    public List<Patient> getPersonPayedPatientList() {
        PatientManager manager = PatientManager.getManager();
        return manager.getPersonPayedPatients();
    }

    final void updateContactAllInfo(ContactAllInfo contactAllInfo, boolean contactOnly) {
        // A null result posts no event at all, so listeners hear neither success nor failure.
        if (contactAllInfo != null) {
            List<Patient> patients = contactAllInfo.getPatients();
            PatientManager manager = PatientManager.getManager();
            manager.updateAllPatients(patients);
            // Contact-only requests post operation 3, and full requests post operation 1 right
            // after handing the team list to DoctorTeamManager. Operation 1 is also what the
            // failure path posts, so listeners tell the two apart only by isSuccess.
            if (contactOnly) {
                postRefreshContactEvent(true, 3, "");
            } else {
                List<DoctorTeamIntro> doctorTeamIntros = contactAllInfo.getDoctorTeams();
                DoctorTeamManager doctorTeamManager = DoctorTeamManager.getManager();
                doctorTeamManager.requestDoctorTeamIntroListDetail(doctorTeamIntros);
                postRefreshContactEvent(true, 1, "");
            }
        }
    }

    /**
     * Shared by the success path here and the failure path in ContactInfoCallback.
     */
    final void postRefreshContactEvent(boolean isSuccess, int operation, String msg) {
        StatusEvent event = new StatusEvent(isSuccess, operation, msg);
        EventBus.getDefault().post(event);
    }
}
