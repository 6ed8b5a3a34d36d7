/*
 * Process-wide singleton that fetches and caches the doctor's teams. The team list comes from one
 * network request. Each team's detail, meaning its members and patients, is then requested one at
 * a time from a queue and merged into shared caches. The caches are a sorted intro list, a team id
 * to detail map, a member id to member map and a flat list of all team patients, with most reads
 * and writes synchronized on the manager. initCacheDoctorTeam seeds the caches from the database,
 * and clear() empties the queue and every cache.
 */
package com.calrovia.lsdoctor.manager.doctorteam;

import android.content.Context;
import android.text.TextUtils;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.database.helper.DoctorTeamIntroHelper;
import com.calrovia.lsdoctor.database.helper.DoctorTeamMemberHelper;
import com.calrovia.lsdoctor.database.helper.PatientEntityHelper;
import com.calrovia.lsdoctor.event.profile.ProfileFlagEvent;
import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamDetail;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamIntro;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamMember;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.request.ObjectListJsonRequest;
import com.calrovia.lsdoctor.network.request.SimpleRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.lsdoctor.network.response.ObjectListJsonResponse;
import com.calrovia.lsdoctor.network.response.SimpleResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description : 医生团队管理器：
 * 1.对于DoctorTeamIntro列表，网络获取；
 * 2.对于DoctorTeamDetail，使用DoctorTeamIntro列表中的Id获取详细数据，主要是DoctorTeamMember，Patient
 *
 */

public class DoctorTeamManager extends AppBaseLogicManager {
    private static DoctorTeamManager mInstance = null;

    /**
     * Creates the one instance lazily; the second null check inside the lock keeps two threads
     * from both constructing it.
     */
    public static final DoctorTeamManager getManager() {
        if (DoctorTeamManager.mInstance == null) {
            synchronized (DoctorTeamManager.class) {
                if (DoctorTeamManager.mInstance == null) {
                    DoctorTeamManager.mInstance = new DoctorTeamManager();
                }
            }
        }

        return DoctorTeamManager.mInstance;
    }

    /**
     * 单例构造
     */
    private DoctorTeamManager() {
        // The map and the patient list are created only here; clearCache empties them but never
        // replaces them, so they are not null afterwards.
        initCaches();
    }

    @Override
    public void clear() {
        // Empties the pending detail queue and then all caches, which also resets the list-request
        // flag and the in-flight team id.
        clearToRequestDoctorTeamIdList();

        clearCache();
    }

    /**
     * 从数据库初始化缓存
     */
    public void initCacheDoctorTeam() {
        List<DoctorTeamIntro> introList = DoctorTeamIntroHelper.getHelper().loadAllUIData();

        // Loads from the database only when there are stored rows and the in-memory list is still
        // empty, so a list already in memory is not replaced by stored data.
        if (introList == null || introList.size() <= 0) {
            return;
        }

        if (mDoctorTeamIntroList != null && mDoctorTeamIntroList.size() > 0) {
            return;
        }

        //团队intro列表
        updateDoctorTeamIntroList(introList);

        for (DoctorTeamIntro intro : introList) {
            if (intro == null) {
                return;
            }

            // Rebuilds each team's detail from its stored members and patients, then links the
            // patients to the team and sorts them.
            DoctorTeamDetail detail = new DoctorTeamDetail();
            detail.setId(intro.getId());
            detail.setDoctorList(DoctorTeamMemberHelper.getHelper().loadByDoctorTeamId(intro.getId()));
            detail.setPatientList(PatientEntityHelper.getHelper().loadAllPatient(2, intro.getId()));

            detail.assignTeamToPatients();

            detail.sortPatients();

            // A detail already cached for this id, for example from a network response that
            // arrived first, is kept instead of the stored one.
            if (!hasResponsed(intro.getId())) {
                //尚未获取到对应id的团队详细
                updateDoctorTeamDetailCache(detail);
            }

        }
    }

    /**
     * 获取医生团队列表
     */
    public void updateDoctorTeamIntroList(Context context) {
        // The volatile flag blocks a second list request while one is pending. Nothing in this
        // class resets it except clearCache, so later refreshes depend on it being cleared
        // elsewhere.
        if (!mIsDoctorTeamListUpating) {
            mIsDoctorTeamListUpating = true;

            sendRequest(new ObjectListJsonRequest(new DoctorTeamIntroListCallback(this, DoctorTeamIntro.class), "/doctor_service/doctor_team/get_team_list", ObjectListJsonResponse.class.getName(), AppBaseRequest.getGetMethod()));
        }
    }

    /**
     * @param introList
     * @des 根据团队列表重新获取每个团队的信息
     */
    public void requestDoctorTeamIntroListDetail(List<DoctorTeamIntro> introList) {
        // Copies the list first because updateDoctorTeamIntroList keeps and sorts the passed list
        // itself. The queue and the database save therefore use the copy in its original order.
        List<DoctorTeamIntro> intros = new ArrayList<>();
        if (introList != null) {
            intros.addAll(introList);
        }

        updateDoctorTeamIntroList(introList);

        //发送事件通知
        ProfileFlagEvent event = new ProfileFlagEvent();
        // Posts an enabled ProfileFlagEvent on the default EventBus once the new list is in the
        // cache.
        event.setEnabled(true);
        EventBus.getDefault().post(event);

        // Replaces the pending queue with this list's non-empty ids and starts the first detail
        // request if none is in flight; the rows are written on the database thread.
        resetReqDoctorTeamId(intros);

        requestNextDoctorTeamDetail();

        runOnDbThread(new DoctorTeamIntroSaveTask(this, intros));
    }

    /**
     * 是否正在更新团队列表
     *
     * @return
     */
    public boolean isDoctorTeamListUpdating() {
        return mIsDoctorTeamListUpating;
    }

    /**
     * 获取医生团队详情
     *
     * @param doctorTeamId
     */
    private void updateDoctorTeamDetail(Context context, String doctorTeamId) {
        // Marks this id as in flight before sending, which blocks requestNextDoctorTeamDetail
        // until the field is cleared again. The team id is added as a URL path segment, and the
        // callback also carries it.
        mRequestingDoctorTeamId = doctorTeamId;

        DoctorTeamDetailCallback callback = new DoctorTeamDetailCallback(this, DoctorTeamDetail.class, doctorTeamId);
        ObjectJsonRequest request = new ObjectJsonRequest(callback, "/doctor_service/doctor_team/get_members", ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        request.addUrlPathParam(doctorTeamId);
        sendRequest(request);
    }

    /**
     * @param context
     * @param teamId
     * @param patientId
     * @des 解绑患者
     */
    public void unbindPatient(Context context, SimpleResponseCallback callback, String teamId, String patientId) {
        // Returns without sending anything when either id is empty, so the given callback is never
        // called in that case.
        if (TextUtils.isEmpty(teamId) || TextUtils.isEmpty(patientId)) {
            return;
        }

        SimpleRequest request = new SimpleRequest(callback, "/doctor_service/gains/service/unbind", SimpleResponse.class.getName(), AppBaseRequest.getGetMethod());
        // Path segments are added in order: team id first, then patient id.
        request.addUrlPathParam(teamId);
        request.addUrlPathParam(patientId);
        sendRequest(request);
    }

    /**
     * 获取医护团队列表
     *
     * @return
     */
    public synchronized List<DoctorTeamIntro> getDoctorTeamIntroList() {
        return mDoctorTeamIntroList;
    }

    /**
     * @param teamId
     * @des 获取团队结束订单的二维码
     */
    public void requestTeamFinishQrUrl(String teamId) {
        // An empty team id sends nothing. The reply goes to DoctorTeamQrCodeCallback along with
        // the team id, and updateFinishQrCode is where a finish URL is stored on the matching
        // intro.
        if (!TextUtils.isEmpty(teamId)) {
            DoctorTeamQrCodeCallback callback = new DoctorTeamQrCodeCallback(this, String.class, teamId);
            ObjectJsonRequest request = new ObjectJsonRequest(callback, "/doctor_service/doctor_team/finish_order_url", ObjectJsonRequest.getGetMethod());
            request.addUrlPathParam(teamId);

            sendRequest(request);
        }
    }

    /**
     * @des 获取住院服务通知
     **/
    public void requestHospitalizedNotice() {
        // Sent with no parameters; HospitalNoticeCallback receives the reply parsed as a String.
        HospitalNoticeCallback callback = new HospitalNoticeCallback(this, String.class);
        ObjectJsonRequest request = new ObjectJsonRequest(callback, "/doctor_service/doctor_team/get_hospitalized_notice", ObjectJsonRequest.getGetMethod());

        sendRequest(request);
    }

    /**
     * @Description 获取医生团队的所有患者数据
     */
    public synchronized List<Patient> getAllDoctorTeamPatients() {
        return mAllTeamPatientList;
    }


    /**
     * 获取列表中的患者数量
     *
     * @return
     */
    public synchronized int getNormalPatientFilteredNum(List<Patient> treatingLatestPatients) {
        int num = 0;
        // Returns the size of the given list, or 0 for null; the manager's own caches are not
        // read.
        if (treatingLatestPatients == null) {
            return num;
        }
        return treatingLatestPatients.size();
    }

    /**
     * @param tid
     * @return
     * @des 通过tid获取患者
     */
    public synchronized Patient getPatientByTid(String tid) {
        Patient target = null;

        // Linear search of all team patients for the first one with this tid; returns null for an
        // empty tid or when nothing matches.
        if (TextUtils.isEmpty(tid)) {
            return target;
        }

        if (mAllTeamPatientList != null) {
            for (Patient p : mAllTeamPatientList) {
                if (p != null && tid.equals(p.getTid())) {
                    target = p;
                    break;
                }
            }
        }

        return target;
    }

    /**
     * @param accountId
     * @return
     * @des 通过Id获取医生
     */
    public synchronized DoctorTeamMember getDoctorByAccountId(String accountId) {
        // Direct lookup in the member map, which is keyed by each member's getId() as filled in
        // updateDoctorTeamDetailCache.
        return TextUtils.isEmpty(accountId) ? null : mAllDoctorMemeberMap.get(accountId);
    }

    /**
     * 通过Id获取患者
     *
     * @param id
     * @return
     * @Description 根据患者id获取患者信息
     */
    public synchronized Patient getPatientById(String id) {
        Patient target = null;

        // Returns the first match by patient id across all teams; when one id occurs in several
        // teams, the team-specific overload below picks the entry for one team.
        if (TextUtils.isEmpty(id)) {
            return target;
        }

        if (mAllTeamPatientList != null) {
            for (Patient p : mAllTeamPatientList) {
                if (p != null && id.equals(p.getId())) {
                    target = p;
                    break;
                }
            }
        }

        return target;
    }

    /**
     * @param id
     * @return
     * @des 通过团队Id和患者Id获取Patient
     */
    public synchronized Patient getPatientById(String id, String patientId) {
        Patient target = null;

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(patientId)) {
            return target;
        }

        // Looks only in that team's cached detail, so it returns null until the detail has arrived
        // from the network or been loaded from the database.
        DoctorTeamDetail detail = mDoctorTeamDetailMap.get(id);

        if (detail == null) {
            return target;
        }

        List<Patient> list = detail.getPatientList();
        if (list != null) {
            for (Patient p : list) {
                if (p != null && patientId.equals(p.getId())) {
                    target = p;
                    break;
                }
            }
        }

        return target;
    }

    /**
     * 通过userId 获取Patient
     *
     * @param userId
     * @return
     */
    public synchronized Patient getPatientByUserId(long userId) {
        // Compares the numeric user id by value and returns the first match, or null.
        if (mAllTeamPatientList != null) {
            for (Patient p : mAllTeamPatientList) {
                if (p != null && userId == p.getUserId()) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * 通过Id获取团队
     *
     * @param id
     * @return
     * @Description 根据团队id获取团队数据
     */
    public synchronized DoctorTeamIntro getDoctorTeamById(String id) {
        if (mDoctorTeamIntroList == null || mDoctorTeamIntroList.isEmpty()) {
            return null;
        }

        // Entries with an empty id are skipped, so a null or empty search id never matches
        // anything.
        for (DoctorTeamIntro dt : mDoctorTeamIntroList) {
            if (dt != null && !TextUtils.isEmpty(dt.getId())) {
                if (dt.getId().equals(id)) {
                    return dt;
                }
            }
        }
        return null;
    }

    /**
     * 获取团队详情
     *
     * @param id
     * @return
     */
    public synchronized DoctorTeamDetail getDoctorTeamDetail(String id) {
        // containsKey and get both run under the manager lock, so the entry cannot vanish between
        // them; a missing key yields null.
        if (mDoctorTeamDetailMap.containsKey(id)) {
            return mDoctorTeamDetailMap.get(id);
        }
        return null;
    }

    /**
     * @return
     * @des 获取下一个待请求的团队Id
     */
    private String getNextReqDoctorTeamId() {
        String nextId = null;

        // The queue has its own lock instead of the manager's, so queue edits do not wait on cache
        // work. Ids are taken in FIFO order from index 0.
        synchronized (mToRequestDoctorTeamId) {
            if (mToRequestDoctorTeamId.size() > 0) {
                nextId = mToRequestDoctorTeamId.remove(0);
            }
        }
        return nextId;
    }

    private void resetReqDoctorTeamId(List<DoctorTeamIntro> items) {
        synchronized (mToRequestDoctorTeamId) {
            // Drops ids left over from a previous list so that only the new teams are requested;
            // null items and empty ids are skipped.
            mToRequestDoctorTeamId.clear();

            if (items != null && items.size() > 0) {
                for (DoctorTeamIntro item : items) {
                    if (item != null && !TextUtils.isEmpty(item.getId())) {
                        mToRequestDoctorTeamId.add(item.getId());
                    }
                }
            }
        }
    }

    /**
     * 当前没有进行中的请求时，请求下一个团队的详情
     */
    final void requestNextDoctorTeamDetail() {
        // Does nothing while a detail request is in flight. Otherwise it pops the next id and
        // requests it with the application context, and an empty queue leaves nothing in flight.
        if (TextUtils.isEmpty(mRequestingDoctorTeamId)) {
            String id = getNextReqDoctorTeamId();
            if (!TextUtils.isEmpty(id)) {
                updateDoctorTeamDetail(AppContext.getContext(), id);
            }
        }
    }

    /******************************************************************************************************************************
     * @param items
     * @return void
     * @Description 更新医生所带多个团队的数据缓存
     ******************************************************************************************************************************/
    private synchronized void updateDoctorTeamIntroList(List<DoctorTeamIntro> items) {
        // On the first call the list is simply stored. On later calls, cached details are carried
        // over by id so that surviving teams keep their patients, and the rest is dropped.
        if (mDoctorTeamIntroList != null) {
            //旧值逻辑替换
            Map<String, DoctorTeamDetail> newMap = new HashMap<>();

            for (DoctorTeamIntro item : items) {
                if (item == null || TextUtils.isEmpty(item.getId())) {
                    continue;
                }

                // A team found in both the old and new lists moves its detail into newMap and
                // gives its patient list to the new intro. Removing it from the old map leaves
                // only the teams that have gone.
                DoctorTeamDetail detail = mDoctorTeamDetailMap.get(item.getId());
                if (detail != null) {
                    //数据替换
                    item.setPatientList(detail.getPatientList());
                    //ID映射新旧详细数据
                    newMap.put(item.getId(), detail);
                    //清除旧缓存数据
                    mDoctorTeamDetailMap.remove(item.getId());
                }
            }

            //旧的结束服务二维码重新映射到新数据
            for (DoctorTeamIntro newItem : items) {
                // Copies each kept team's finish-service QR URL from its old intro, so a URL
                // fetched earlier survives the list refresh.
                if (newItem == null || TextUtils.isEmpty(newItem.getId())) {
                    continue;
                }
                for (DoctorTeamIntro old : mDoctorTeamIntroList) {
                    if (old == null || TextUtils.isEmpty(old.getId())) {
                        continue;
                    }

                    //更新结束服务二维码
                    if (newItem.getId().equals(old.getId())) {
                        newItem.setFinishServerQrcodeUrl(old.getFinishServerQrcodeUrl());
                    }
                }
            }

            //清除已经不在新列表中的无用旧缓存
            for (String groupId : mDoctorTeamDetailMap.keySet()) {
                // What remains in the old map belongs to teams no longer listed, so their members
                // and patients are taken out of the shared caches.
                if (!TextUtils.isEmpty(groupId)) {
                    removeCacheByDoctorTeamDetail(mDoctorTeamDetailMap.get(groupId));
                }
            }

            // The map is then rebuilt from only the carried-over details. For example, old teams A
            // and B with a new list of A and C leave a map holding just A; C gets an entry once
            // its detail is cached.
            mDoctorTeamDetailMap.clear();
            mDoctorTeamDetailMap.putAll(newMap);
        }

        // Keeps the caller's list object itself and sorts it in place by the intro's natural
        // order.
        mDoctorTeamIntroList = items;

        if (mDoctorTeamIntroList != null) {
            Collections.sort(mDoctorTeamIntroList);
        }
    }

    /**
     * Members are removed by id, so a member who also belongs to another cached team loses the map
     * entry too. Patients are removed one occurrence at a time through equals.
     */
    private void removeCacheByDoctorTeamDetail(DoctorTeamDetail detail) {
        if (detail != null) {
            List<DoctorTeamMember> doctors = detail.getDoctorList();
            if (doctors != null) {
                for (DoctorTeamMember doctor : doctors) {
                    if (doctor != null && !TextUtils.isEmpty(doctor.getId())) {
                        mAllDoctorMemeberMap.remove(doctor.getId());
                    }
                }
            }

            List<Patient> patients = detail.getPatientList();
            if (patients != null) {
                for (Patient patient : patients) {
                    if (patient != null) {
                        mAllTeamPatientList.remove(patient);
                    }
                }
            }
        }
    }


    /**
     * 更新DoctorTeamDetail缓存数据（MAP缓存、DOCTOR缓存，PATIENT列表缓存）
     *
     * @param detail
     */
    final synchronized void updateDoctorTeamDetailCache(DoctorTeamDetail detail) {
        // Replaces any earlier detail for the same team. Its members and patients leave the shared
        // caches first, so repeated updates do not duplicate patients in the flat list.
        if (detail == null) {
            return;
        }

        //更新MAP缓存
        DoctorTeamDetail old = mDoctorTeamDetailMap.get(detail.getId());

        if (old != null) {//消除旧数据
            removeCacheByDoctorTeamDetail(old);
        }

        //更新新数据
        mDoctorTeamDetailMap.put(detail.getId(), detail);

        //更新对应的intro数据
        DoctorTeamIntro intro = getDoctorTeamById(detail.getId());
        // The matching intro now shares the same patient list object as the detail.
        if (intro != null) {
            intro.setPatientList(detail.getPatientList());
        }

        //更新DoctorTeamMember的缓存
        List<DoctorTeamMember> doctors = detail.getDoctorList();
        if (doctors != null) {
            for (DoctorTeamMember doctor : doctors) {
                if (doctor != null && !TextUtils.isEmpty(doctor.getId())) {
                    // A member id that appears in several teams maps to whichever detail was
                    // cached last.
                    mAllDoctorMemeberMap.put(doctor.getId(), doctor);
                }
            }
        }

        //更新Patient的缓存
        List<Patient> patients = detail.getPatientList();
        if (patients != null) {
            for (Patient patient : patients) {
                // Patients with an empty id stay in the detail but are left out of the flat list,
                // so the all-teams lookups skip them.
                if (patient != null && !TextUtils.isEmpty(patient.getId())) {
                    mAllTeamPatientList.add(patient);
                }
            }
        }
    }

    /**
     * 更新结束服务二维码地址
     *
     * @param teamId        团队Id
     * @param finishQrCodeUrl 结束服务二维码地址
     */
    final synchronized DoctorTeamIntro updateFinishQrCode(String teamId, String finishQrCodeUrl) {
        DoctorTeamIntro find = null;

        // Sets the URL on every intro with this id and returns the last one found. It returns null
        // when the id is empty, the list is empty, or no intro matches.
        if (TextUtils.isEmpty(teamId)) {
            return find;
        }

        if (mDoctorTeamIntroList == null || mDoctorTeamIntroList.size() <= 0) {
            return find;
        }

        for (DoctorTeamIntro temp : mDoctorTeamIntroList) {
            if (temp == null) {
                continue;
            }

            if (teamId.equals(temp.getId())) {
                temp.setFinishServerQrcodeUrl(finishQrCodeUrl);

                find = temp;
            }
        }

        return find;
    }


    /**
     * @return boolean
     * @Description 是否收到响应
     */
    private synchronized boolean hasResponsed(String id) {
        // True once any detail for the id is in the map, whether it came from the network or from
        // the database.
        return mDoctorTeamDetailMap == null ? false : mDoctorTeamDetailMap.containsKey(id);
    }

    /**
     * @return void
     * @Description 初始化缓存数据
     */
    private void initCaches() {
        mDoctorTeamDetailMap = new HashMap<>();

        mAllDoctorMemeberMap = new HashMap<>();
        mAllTeamPatientList = new ArrayList<>();
    }

    /**
     * @return void
     * @Description 清除缓存数据
     */
    private synchronized void clearCache() {
        // Clears and then drops the intro list, so the next updateDoctorTeamIntroList takes the
        // first-call path. The flag and the in-flight id are reset so that list and detail
        // requests can be sent again.
        if (mDoctorTeamIntroList != null) {
            mDoctorTeamIntroList.clear();
            mDoctorTeamIntroList = null;
        }

        mIsDoctorTeamListUpating = false;

        mDoctorTeamDetailMap.clear();
        mRequestingDoctorTeamId = null;

        mAllTeamPatientList.clear();
        mAllDoctorMemeberMap.clear();
    }

    private void clearToRequestDoctorTeamIdList() {
        synchronized (mToRequestDoctorTeamId) {
            mToRequestDoctorTeamId.clear();
        }
    }

    /**
     * 是否正在请求团队列表
     */
    volatile boolean mIsDoctorTeamListUpating = false;
    /**
     * 医生团队intro列表
     */
    private List<DoctorTeamIntro> mDoctorTeamIntroList;

    /**
     * dtTeamId->dtTeamDetail
     */
    private Map<String, DoctorTeamDetail> mDoctorTeamDetailMap;

    /**
     * doctorId->doctor
     */
    private Map<String, DoctorTeamMember> mAllDoctorMemeberMap;

    /**
     * 医生所在团队的所有患者
     */
    private List<Patient> mAllTeamPatientList;

    /**
     * 当前正在发送网络请求的医生团队ID
     */
    volatile String mRequestingDoctorTeamId = null;

    /**
     * 待获取的医生团队Id列表
     */
    private List<String> mToRequestDoctorTeamId = new ArrayList<>();


    /**
     * 全局的团队患者排序比较器
     */
    public static Comparator<Patient> sDoctorTeamServeringPatientComparator = new PatientLastServiceComparator();
}
