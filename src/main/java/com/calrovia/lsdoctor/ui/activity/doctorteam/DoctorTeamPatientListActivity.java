/*
 * Shows one doctor team's patients on two MultiPagerActivity pages, serving and history. Both
 * fragments are built for the team id from the "team_id" extra. The title is the team's name when
 * DoctorTeamManager knows the team, and a generic team label otherwise.
 */
package com.calrovia.lsdoctor.ui.activity.doctorteam;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamIntro;
import com.calrovia.lsdoctor.ui.activity.base.MultiPagerActivity;
import com.calrovia.lsdoctor.ui.fragment.teampatient.TeamPatientListHistoryFragment;
import com.calrovia.lsdoctor.ui.fragment.teampatient.TeamPatientListServeringFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队患者：服务中和历史两页。
 */
public class DoctorTeamPatientListActivity extends MultiPagerActivity {

    private static final String EXTRA_TEAM_ID = "team_id";

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, DoctorTeamPatientListActivity.class);
        intent.putExtra(EXTRA_TEAM_ID, teamId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks the team up in the manager. A missing or unknown id falls back to the fixed title.
        DoctorTeamIntro intro = DoctorTeamManager.getManager().getDoctorTeamById(getTeamId());
        if (intro != null) {
            setTitle(intro.getName());
        } else {
            setTitleRes(R.string.word_doctor_team);
        }
        setBackButton();
    }

    private String getTeamId() {
        // Read from the intent on each call. It is null when the activity was started without the
        // extra.
        return getIntent().getStringExtra(EXTRA_TEAM_ID);
    }

    @Override
    protected List<Fragment> getFragments() {
        // Page order pairs with the strings of team_patient_tabs by index: serving first, then
        // history.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(TeamPatientListServeringFragment.newInstance(getTeamId()));
        fragments.add(TeamPatientListHistoryFragment.newInstance(getTeamId()));
        return fragments;
    }

    @Override
    protected String[] getTabTitles() {
        return getResources().getStringArray(R.array.team_patient_tabs);
    }
}
