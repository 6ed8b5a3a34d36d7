/*
 * Warms the launch caches by loading cached patients, then cached doctor teams. It calls the push
 * manager getter only for its side effect and discards the result.
 */
package com.calrovia.lsdoctor.ui.activity.launch;

import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.push.PushManager;

class LaunchCacheInitRunnable implements Runnable {

    final LaunchActivity activity;

    LaunchCacheInitRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 初始化缓存病人
        PatientManager.getManager().initCachePatient();
        // 初始化缓存团队
        DoctorTeamManager.getManager().initCacheDoctorTeam();
        // 初始化推送管理器
        PushManager.getManager();
    }
}
