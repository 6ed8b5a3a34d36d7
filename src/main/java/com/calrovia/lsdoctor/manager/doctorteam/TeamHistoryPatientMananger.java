/*
 * Singleton that pages a team's history patients from the server and keeps the loaded pages in
 * memory for lookup. loadPatient sends one request while mIsLoading is set.
 * TeamPatientLoadCallback tags the returned patients with the team id, appends them to the cache
 * and clears the flag. The cache map and its insertion-ordered team id list are guarded by locking
 * the map. The lookups scan one team's cached list. A load at the start offset clears the cache
 * first, so pages build up again from an empty cache.
 */
package com.calrovia.lsdoctor.manager.doctorteam;

import android.content.Context;
import android.text.TextUtils;

import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectListJsonRequest;
import com.calrovia.lsdoctor.network.response.ObjectListJsonResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 团队历史患者管理类，处理从网络拉取团队历史患者
 */
public class TeamHistoryPatientMananger extends AppBaseLogicManager {

    /**
     * Passing this offset to loadPatient empties the whole cache before the request.
     */
    public static final int LOAD_TEAM_HISTROY_PATIENT_START_INDEX = 0;
    /**
     * Page size sent with every request.
     */
    public static final int LOAD_COUNT_ONCE = 20;

    private static TeamHistoryPatientMananger mInstance = null;

    /**
     * Only one team's patients stay cached; caching a second team evicts the oldest.
     */
    private final int mMaxCacheTeamCount = 1;

    private Map<String, List<Patient>> mTeamHistoryPatientMap = new HashMap<String, List<Patient>>();
    /**
     * Team ids in the order first cached, used to pick the team to evict.
     */
    private List<String> mTeamIdList = new ArrayList<String>();

    /**
     * Set by loadPatient and cleared by TeamPatientLoadCallback when the reply arrives.
     */
    volatile boolean mIsLoading = false;

    /**
     * Double-checked creation: the second null check inside the lock stops two threads from each
     * building an instance.
     */
    public static final TeamHistoryPatientMananger getManager() {
        if (mInstance == null) {
            synchronized (TeamHistoryPatientMananger.class) {
                if (mInstance == null) {
                    mInstance = new TeamHistoryPatientMananger();
                }
            }
        }
        return mInstance;
    }

    private TeamHistoryPatientMananger() {
    }

    public void loadPatient(Context context, ListResponseCallback<Patient> callback, String teamId, int offset) {
        // A call made while a load is in flight returns at once, and the given callback is never
        // invoked.
        if (mIsLoading) return;
        mIsLoading = true;
        if (offset == LOAD_TEAM_HISTROY_PATIENT_START_INDEX)
            clear();
        String url = "/patient_service/get_paging_patient_service";
        TeamPatientLoadCallback loadCallback = new TeamPatientLoadCallback(this, Patient.class, teamId, callback);
        ObjectListJsonRequest request = new ObjectListJsonRequest<Patient>(loadCallback, url, ObjectListJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        // The team id is sent under the doctorId key.
        request.addValue("doctorId", teamId);
        request.addValue("offset", offset);
        request.addValue("pageSize", LOAD_COUNT_ONCE);
        request.addValue("enable", 1);
        sendRequest(request);
    }

    /**
     * Returns the first cached patient of the team whose tid matches. It returns null for empty
     * arguments, an uncached team or no match.
     */
    public Patient getPatientByTid(String teamId, String tid) {
        if (TextUtils.isEmpty(teamId) || TextUtils.isEmpty(tid)) return null;
        Patient patient = null;
        synchronized (mTeamHistoryPatientMap) {
            List<Patient> patients = mTeamHistoryPatientMap.get(teamId);
            if (patients != null) {
                for (Patient p : patients) {
                    if (p != null && tid.equals(p.getTid())) {
                        patient = p;
                        break;
                    }
                }
            }
        }
        return patient;
    }

    /**
     * Matches on accid. bindTeamParams sets accid to the id, so for loaded patients this finds the
     * same patient as getPatientById.
     */
    public Patient getPatientByAccountId(String teamId, String accountId) {
        if (TextUtils.isEmpty(teamId) || TextUtils.isEmpty(accountId)) return null;
        Patient patient = null;
        synchronized (mTeamHistoryPatientMap) {
            List<Patient> patients = mTeamHistoryPatientMap.get(teamId);
            if (patients != null) {
                for (Patient p : patients) {
                    if (p != null && accountId.equals(p.getAccid())) {
                        patient = p;
                        break;
                    }
                }
            }
        }
        return patient;
    }

    public Patient getPatientById(String teamId, String pid) {
        if (TextUtils.isEmpty(teamId) || TextUtils.isEmpty(pid)) return null;
        Patient patient = null;
        synchronized (mTeamHistoryPatientMap) {
            List<Patient> patients = mTeamHistoryPatientMap.get(teamId);
            if (patients != null) {
                for (Patient p : patients) {
                    if (p != null && pid.equals(p.getId())) {
                        patient = p;
                        break;
                    }
                }
            }
        }
        return patient;
    }

    // 缓存未启用，始终返回 false
    private boolean hasUseCaches(final ListResponseCallback<Patient> callback, String teamId, int offset) {
        return false;
    }

    /**
     * Appends a page to the team's cached list and creates the list on first use. Example: with
     * team A cached, adding team B makes the id list [A, B], which is over the limit of 1, so A's
     * patients are dropped.
     */
    final void addToCache(List<Patient> patients, String teamId) {
        if (TextUtils.isEmpty(teamId) || patients == null) return;
        List<Patient> teamPatients = null;
        synchronized (mTeamHistoryPatientMap) {
            teamPatients = mTeamHistoryPatientMap.get(teamId);
            if (teamPatients == null) {
                teamPatients = new ArrayList<Patient>();
                mTeamHistoryPatientMap.put(teamId, teamPatients);
                mTeamIdList.add(teamId);
            }
            // The check runs after the new id is added, so the oldest team is removed and the team
            // being added is kept.
            if (mTeamIdList.size() > mMaxCacheTeamCount) {
                String removeId = mTeamIdList.remove(0);
                mTeamHistoryPatientMap.remove(removeId);
            }
            // No duplicate check: loading the same offset twice without a clear appends the
            // patients twice.
            teamPatients.addAll(patients);
        }
    }

    /**
     * Runs on the reply list before caching and outside the lock, stamping each non-null patient
     * with the team id, accid set to its id, and source type 3.
     */
    final void bindTeamParams(List<Patient> patients, String teamId) {
        if (patients == null) return;
        for (Patient p : patients) {
            if (p == null) continue;
            p.setDoctorTeamId(teamId);
            p.setAccid(p.getId());
            p.setPatientSourceType(3);
        }
    }

    /**
     * Also empties the id list, so eviction order starts over.
     */
    @Override
    public void clear() {
        synchronized (mTeamHistoryPatientMap) {
            mTeamHistoryPatientMap.clear();
            mTeamIdList.clear();
        }
    }
}
