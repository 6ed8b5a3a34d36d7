/*
 * Issues the doctor's consultation and hospital-service requests and keeps the paid-consult
 * patient list that later lookups search. Each request method builds an ObjectJsonRequest,
 * ObjectListJsonRequest or SimpleRequest with a fixed path, adds query, path or body values, and
 * hands it to sendRequest, so results reach the caller's callback. Two calls go through wrapper
 * callbacks: the leave-service fetch writes the open flag to Prefs before forwarding, and the
 * history fetch appends each page to mPatientList, which getPatient and getPatientBySessionId then
 * scan. Most calls read the current doctor's id from DoctorManager, so a doctor must be loaded
 * first.
 */
package com.calrovia.lsdoctor.manager.hospital.later;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.hospital.later.bean.ChatCountdown;
import com.calrovia.lsdoctor.manager.hospital.later.bean.LeaveHospitalServiceBean;
import com.calrovia.lsdoctor.manager.hospital.later.bean.PreHospitalServiceBean;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.request.ObjectListJsonRequest;
import com.calrovia.lsdoctor.network.request.SimpleRequest;
import com.calrovia.lsdoctor.util.Prefs;

import java.util.ArrayList;
import java.util.List;

public class HospitalLaterManager extends AppBaseLogicManager {
    /**
     * Prefix of the Prefs key; the doctor id is appended, giving one stored flag per doctor.
     */
    private static final String STATUS_KEY = "status_key_";
    /**
     * Created lazily with double-checked locking; volatile lets a thread that skips the lock see
     * the fully built instance.
     */
    private static volatile HospitalLaterManager mManager;
    /**
     * Grows with every history page that PatientListCallback receives and is emptied only by
     * clearPatientList, so call that before reloading from the first page or the same patients are
     * appended again.
     */
    List<Patient> mPatientList = new ArrayList<>();
    public static HospitalLaterManager getManager() {
        if (mManager == null) {
            synchronized (DoctorManager.class) {
                if (mManager == null)
                    mManager = new HospitalLaterManager();
            }
        }
        return mManager;
    }


    /**
     * 获取医生聊天倒计时
     */
    public void getChatCountdown(String patientId, String groupId, ObjectResponseCallback<ChatCountdown> callback) {
        ObjectJsonRequest request = new ObjectJsonRequest(callback, "/doctorapp_service/order/getChatCountdown", AppBaseRequest.getGetMethod());
        request.addUrlValueParam("patientId", patientId);
        request.addUrlValueParam("groupId", groupId);

        sendRequest(request);
    }

    /**
     * 查询订单信息
     */
    public void getOrderInfo(long orderId, ObjectResponseCallback<Integer> callback){
        ObjectJsonRequest request = new ObjectJsonRequest(callback, "/doctorapp_service/order/getOrderInfo", AppBaseRequest.getGetMethod());
        request.addUrlValueParam("orderId", orderId);
        sendRequest(request);
    }

    /**
     * 医生关闭问诊
     */
    public void closeConsultOrder(String patientId, String groupId, ObjectResponseCallback<Integer> callback){
        ObjectJsonRequest request = new ObjectJsonRequest(callback, "/doctorapp_service/order/closeConsultOrder", AppBaseRequest.getPostMethod());
        request.addUrlValueParam("patientId", patientId);
        request.addUrlValueParam("groupId", groupId);
        sendRequest(request);
    }

    /**
     * 获取院前服务
     */
    public void getPreServiceList(ListResponseCallback<PreHospitalServiceBean> callback) {
        ObjectListJsonRequest request = new ObjectListJsonRequest(callback, "/doctor_service/pre_hospital_service", AppBaseRequest.getGetMethod());
        // Needs a loaded doctor: the id goes into the URL path, and a null getDoctor() would throw
        // here before any request is sent.
        request.addUrlPathParam(DoctorManager.getManager().getDoctor().getId());
        sendRequest(request);
    }

    /**
     * 获取院后服务
     */
    public void getLeaveServiceList(ObjectResponseCallback<LeaveHospitalServiceBean> callback) {
        // Wrapping the caller's callback means the open status is written to Prefs before the
        // caller's onSuccess runs.
        ObjectResponseCallback<LeaveHospitalServiceBean> c = new LeaveServiceListCallback(this,LeaveHospitalServiceBean.class,callback);
        ObjectJsonRequest request = new ObjectJsonRequest(c, "/doctor_service/leave_hospital_service", AppBaseRequest.getGetMethod());
        request.addUrlPathParam(DoctorManager.getManager().getDoctor().getId());
        sendRequest(request);
    }


    /**
     * Any openStatus other than 0 counts as open, so 1 and 2 both store true; a null bean or no
     * current doctor leaves Prefs unchanged.
     */
    public static void saveDoctorStatus(LeaveHospitalServiceBean bean) {
        Doctor doctor = DoctorManager.getManager().getDoctor();
        if (bean == null || doctor==null) return;
        boolean open = bean.getOpenStatus() != 0;
        Prefs.putBoolean(AppContext.getContext(), STATUS_KEY + doctor.getId(), open);
    }

    /**
     * Reads consultServiceStatus from the in-memory doctor, not the flag saveDoctorStatus writes;
     * only the value 1 gives true, and no doctor gives false.
     */
    public static boolean getDoctorStatus() {
        Doctor doctor = DoctorManager.getManager().getDoctor();
        boolean status = false;
        if (doctor != null) {
            status = doctor.getConsultServiceStatus() == 1;
        }
        return status;
    }


    /**
     * 发起开启院后服务请求
     *
     * @param fee      问诊费
     */
    public void openConsultService(int fee, SimpleResponseCallback callback) {
        SimpleRequest request = new SimpleRequest(callback, "/doctor_service/open_consult_service", AppBaseRequest.getPostMethod());
        // Here the doctor id travels as a body value, while closeConsultService puts it in the URL
        // path.
        request.addValue("doctorId", DoctorManager.getManager().getDoctor().getId());
        request.addValue("fee", fee);
        sendRequest(request);
    }

    /**
     * 关闭院后开关
     */
    public void closeConsultService(SimpleResponseCallback callback) {
        SimpleRequest request = new SimpleRequest(callback, "/doctor_service/close_consult_service", AppBaseRequest.getPostMethod());
        request.addUrlPathParam(DoctorManager.getManager().getDoctor().getId());
        sendRequest(request);
    }

    /**
     * 获取历史付费问诊患者列表
     */
    public void historyPaidConsultPatientList(long ts, ListResponseCallback<Patient> callback) {
        PatientListCallback c = new PatientListCallback(this,Patient.class,callback);
        ObjectListJsonRequest request = new ObjectListJsonRequest(c, "/patient_service/history_paid_consult_patient_list", AppBaseRequest.getGetMethod());
        request.addUrlValueParam("ts", ts);
        // Page size is fixed at 20; ts is passed through unchanged.
        request.addUrlValueParam("limit", 20);
        request.addUrlValueParam("doctorId", DoctorManager.getManager().getDoctor().getId());
        sendRequest(request);
    }

    public void clearPatientList(){
        mPatientList.clear();
    }

    public Patient getPatient(String patientId){
        // Linear scan returning the first match by id; a null id or an empty list gives null, and
        // null entries are skipped.
        if (patientId == null || mPatientList==null || mPatientList.size()<=0) return null;
        for(Patient patient : mPatientList){
            if (patient!=null && patientId.equals(patient.getId())){
                return patient;
            }
        }

        return null;
    }

    public Patient getPatientBySessionId(String sessionId){
        if (sessionId == null || mPatientList==null || mPatientList.size()<=0) return null;
        for(Patient patient : mPatientList){
            // Same scan, but the session id is compared with each patient's tid.
            if (patient!=null && sessionId.equals(patient.getTid())){
                return patient;
            }
        }

        return null;
    }


    /**
     * Leaves mPatientList untouched; use clearPatientList to reset it.
     */
    @Override
    public void clear() {

    }
}
