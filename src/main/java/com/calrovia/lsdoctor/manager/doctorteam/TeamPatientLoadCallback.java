/*
 * Wraps the caller's callback for one page of history patients. On success it tags the patients
 * with the team and caches them before forwarding the list. On failure it forwards the error. Both
 * paths clear the manager's loading flag only after the caller's callback has returned.
 */
package com.calrovia.lsdoctor.manager.doctorteam;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class TeamPatientLoadCallback extends ListResponseCallback<Patient> {

    final TeamHistoryPatientMananger manager;
    final String teamId;
    final ListResponseCallback callback;

    TeamPatientLoadCallback(TeamHistoryPatientMananger manager, Class<Patient> clazz, String teamId, ListResponseCallback callback) {
        super(clazz);
        this.manager = manager;
        this.teamId = teamId;
        this.callback = callback;
    }

    @Override
    public void onListSuccess(List<Patient> datas) {
        manager.bindTeamParams(datas, teamId);
        manager.addToCache(datas, teamId);

        if (callback != null) callback.onListSuccess(datas);
        // Because the flag is still set here, a loadPatient call made from inside the caller's
        // onListSuccess is dropped.
        manager.mIsLoading = false;
    }

    @Override
    public void onFailure(int code, String error) {
        if (callback != null) callback.onFailure(code, error);
        manager.mIsLoading = false;
    }

}
