/*
 * Hosts the three home pages, messages, patients and workbench, in a ViewPager driven by an icon
 * tab bar, keeping all three pages alive. The tab to show comes from EXTRA_TAB both on first
 * launch and on later launches that reuse this instance through onNewIntent. Tab taps pass through
 * CertifyTabGuard, and page swipes go to HomePageChangeListener, which can call onPagerScrolled to
 * tint the status bar. Link-request counts arrive as PageIndexEvent and drive the patient badge,
 * and each resume asks PatientManager to update associations.
 */
package com.calrovia.lsdoctor.ui.activity.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.device.PageIndexEvent;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.version.VersionManager;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.pager.TabIconPagerAdapter;
import com.calrovia.lsdoctor.ui.fragment.home.DoctorHomeFragment;
import com.calrovia.lsdoctor.ui.fragment.home.MessageHomeFragment;
import com.calrovia.lsdoctor.ui.fragment.home.PatientListFragment;
import com.calrovia.lsdoctor.ui.widget.indicator.IconTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页: the three tabs (messages, patients, workbench) in a pager over a bottom tab bar. The
 * patients tab is refused to a doctor who is not certified (CertifyTabGuard); its badge shows the
 * unhandled link requests.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Holds one of the TAB_ constants; selectTab ignores values outside the adapter's range.
     */
    public static final String EXTRA_TAB = "tab";

    public static final int TAB_MESSAGE = 0;
    public static final int TAB_PATIENT = 1;
    public static final int TAB_WORKBENCH = 2;

    ViewPager viewPager;
    IconTabPageIndicator tabIndicator;
    TabIconPagerAdapter pagerAdapter;
    TextView patientBadge;

    public static Intent createIntent(Context context, int tab) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        // Home is the root of the task: an open one is brought back instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context, TAB_MESSAGE));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs();
        selectTab(getIntent());
        EventBus.getDefault().register(this);
        // The network check runs one second after creation, through HomeNetworkCheckTask.
        postDelayed(new HomeNetworkCheckTask(this), 1000);
        // 有新版本时提示（可选更新每天最多提示一次，见VersionManager.getLastCheckedInfo）
        VersionManager.getManager().checkAppUpdate(this);
    }

    private void initTabs() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(MessageHomeFragment.newInstance());
        fragments.add(PatientListFragment.newInstance());
        fragments.add(DoctorHomeFragment.newInstance());
        String[] titles = getResources().getStringArray(R.array.home_tabs);
        int[] icons = new int[]{R.drawable.tab_message, R.drawable.tab_patient, R.drawable.tab_workbench};

        viewPager = (ViewPager) findViewById(R.id.vpHome);
        tabIndicator = (IconTabPageIndicator) findViewById(R.id.tpiHome);
        patientBadge = (TextView) findViewById(R.id.tvPatientBadge);

        pagerAdapter = new TabIconPagerAdapter(this, fragments, titles, icons);
        // A limit of pages minus one (2 here) keeps every tab's fragment alive, so switching tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        // Tab selection is handed to CertifyTabGuard before it takes effect.
        tabIndicator.setTabSelectInterceptor(new CertifyTabGuard(this));
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first launch Intent and its tab.
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        // A missing extra means the messages tab; an out-of-range value leaves the current page as
        // it is.
        int tab = intent.getIntExtra(EXTRA_TAB, TAB_MESSAGE);
        if (tab >= 0 && tab < pagerAdapter.getCount()) {
            tabIndicator.setCurrentItem(tab);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, not just on first show.
        PatientManager.getManager().updateAssociation(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The unhandled link-request count, shown on the patients tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNum(PageIndexEvent event) {
        // Zero or a negative count hides the badge instead of showing 0.
        if (event.index > 0) {
            patientBadge.setText(String.valueOf(event.index));
            patientBadge.setVisibility(View.VISIBLE);
        } else {
            patientBadge.setVisibility(View.GONE);
        }
    }

    public void showToast(int resId) {
        showToastRes(resId);
    }

    public void setTopBarColor(int color, boolean lightText) {
        setStatusBarColor(color, lightText);
    }

    /**
     * Between the patients page and the workbench the bar colour follows the swipe, from white to
     * the workbench colour.
     */
    public void onPagerScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the swipe, so TAB_PATIENT with an offset above 0 means the
        // patients page is sliding toward the workbench.
        if (position == TAB_PATIENT && positionOffset > 0) {
            int to = getResources().getColor(R.color.doctor_home_bg);
            setTopBarColor(blend(Color.WHITE, to, positionOffset), true);
        }
    }

    /**
     * Each channel moves linearly and is truncated: at fraction 0.5 from white (255) toward a
     * channel of 0, the result is 127.
     */
    private static int blend(int from, int to, float fraction) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
