/*
 * Shows QR codes for the doctor's teams on two pages of the same fragment class, mode 1 for the
 * service code and mode 2 for the finish code. The team list lives in DoctorTeamManager, and
 * teamIndex picks the shown team. Whenever the shown team may change, the finish code URL is
 * requested for it and the existing pages inflate their content again. Two EventBus events trigger
 * redraws: ProfileFlagEvent, which is sticky and also requests again, and ProfileRefreshEvent.
 */
package com.calrovia.lsdoctor.ui.activity.doctorteam;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.profile.ProfileFlagEvent;
import com.calrovia.lsdoctor.event.profile.ProfileRefreshEvent;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamIntro;
import com.calrovia.lsdoctor.ui.activity.base.MultiPagerActivity;
import com.calrovia.lsdoctor.ui.fragment.doctorteam.DoctorTeamQRCodeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生团队二维码：团队服务二维码和结束服务二维码两页，多个团队时可切换。
 */
public class DoctorTeamQRcodeActivity extends MultiPagerActivity {

    /**
     * Kept so refreshContent can reach the pages. It is null until getFragments runs.
     */
    private List<Fragment> fragments;
    /**
     * Index of the shown team in the manager's intro list.
     */
    private int teamIndex = 0;
    /**
     * Returned when no team is available. requestFinishQrCode compares it by identity, so it never
     * causes a request.
     */
    private DoctorTeamIntro emptyIntro = new DoctorTeamIntro();

    public static void start(Context context) {
        context.startActivity(new Intent(context, DoctorTeamQRcodeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.doctorteam_qrcode_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.word_doctor_team);
        setBackButton();
        // Registered before the update request so events from that update reach this screen.
        // Because the subscription is sticky, a ProfileFlagEvent posted earlier is delivered at
        // registration.
        EventBus.getDefault().register(this);
        DoctorTeamManager.getManager().updateDoctorTeamIntroList(this);
        // Uses whatever list the manager already holds. With no teams it does nothing until an
        // event arrives.
        requestFinishQrCode();
    }

    @Override
    protected void onDestroy() {
        // Unregistered so the bus keeps no reference to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected List<Fragment> getFragments() {
        fragments = new ArrayList<Fragment>();
        DoctorTeamQRCodeFragment serviceFragment = new DoctorTeamQRCodeFragment();
        serviceFragment.setMode(1);
        fragments.add(serviceFragment);
        DoctorTeamQRCodeFragment finishFragment = new DoctorTeamQRCodeFragment();
        finishFragment.setMode(2);
        fragments.add(finishFragment);
        return fragments;
    }

    @Override
    protected String[] getTabTitles() {
        return getResources().getStringArray(R.array.doctor_team_qrcode_tabs);
    }

    public DoctorTeamIntro getCurrentTeamIntro() {
        List<DoctorTeamIntro> intros = DoctorTeamManager.getManager().getDoctorTeamIntroList();
        if (intros == null || intros.isEmpty()) {
            return emptyIntro;
        }
        // A list that has shrunk can leave teamIndex past its end, so it goes back to the first
        // team; index 3 with 2 teams becomes 0.
        if (teamIndex >= intros.size()) {
            teamIndex = 0;
        }
        DoctorTeamIntro intro = intros.get(teamIndex);
        // A null entry is also replaced by the shared empty intro, so callers never get null.
        return intro == null ? emptyIntro : intro;
    }

    public int getTeamCount() {
        List<DoctorTeamIntro> intros = DoctorTeamManager.getManager().getDoctorTeamIntroList();
        return intros == null ? 0 : intros.size();
    }

    /**
     * Moves to the next team, wrapping round, and redraws both pages.
     */
    public void changeTeam() {
        int count = getTeamCount();
        // With zero teams or one team there is nothing to switch to.
        if (count <= 1) {
            return;
        }
        // With 3 teams the index goes 0, 1, 2 and then back to 0.
        teamIndex = (teamIndex + 1) % count;
        requestFinishQrCode();
        refreshContent();
    }

    private void requestFinishQrCode() {
        DoctorTeamIntro intro = getCurrentTeamIntro();
        if (intro != emptyIntro) {
            DoctorTeamManager.getManager().requestTeamFinishQrUrl(intro.getId());
        }
    }

    private void refreshContent() {
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Pages whose view hasn't been created yet have nothing to fill and are skipped.
                if (fragment.getView() != null) {
                    ((DoctorTeamQRCodeFragment) fragment).inflateContent();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void RefreshDoctorTeamIntroListEvent(ProfileFlagEvent event) {
        // Requests the finish code for the current team before redrawing both pages.
        requestFinishQrCode();
        refreshContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshDoctorTeamFinishQrCodeEvent(ProfileRefreshEvent event) {
        // Redraws only. No new request is made.
        refreshContent();
    }
}
