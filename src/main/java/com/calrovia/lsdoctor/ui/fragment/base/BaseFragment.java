/*
 * Base for the app's fragments: it reports page start and end to PageTracker under the subclass's
 * name, and offers toast and host-activity helpers. Reporting is split across three callbacks so
 * that a page counts as shown only while it is both resumed and user-visible. onResume and onPause
 * act only when the visibility hint is set, and setUserVisibleHint acts only while resumed.
 */
package com.calrovia.lsdoctor.ui.fragment.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.support.annotation.StringRes;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.util.ToastUtils;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tracking.page.PageTracker;

@NBSInstrumented
public class BaseFragment extends Fragment {

    /**
     * Simple name of the concrete subclass, used as the page key, so each subclass is tracked
     * separately.
     */
    protected final String pageName = getClass().getSimpleName();

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            trackPageVisibility(true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            trackPageVisibility(false, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: a ViewPager page that is resumed off-screen skips the report in onResume, then
        // gets its start here when it is swiped into view.
        if (isResumed()) {
            trackPageVisibility(isVisibleToUser, true);
        }
    }

    protected void trackPageVisibility(boolean visible, boolean setUserVisibilityCalled) {
        if (visible) {
            // A start is reported only when the host's isTrackingDisabled() returns true; the same
            // check guards the end below, so starts and ends stay paired.
            if (getBaseActivity().isTrackingDisabled() && pageName != null) {
                PageTracker.onPageStart(pageName);
                LogHelper.logDefaultError("UmengPageTrack-" + pageName + " - display - " + (setUserVisibilityCalled ? "setUserVisibleHint" : "onResume"));
            }
        } else {

            if (getBaseActivity().isTrackingDisabled() && pageName != null) {
                PageTracker.onPageEnd(pageName);
                LogHelper.logDefaultError("UmengPageTrack-" + pageName + " - hidden - " + (setUserVisibilityCalled ? "setUserVisibleHint" : "onPause"));
            }
        }
    }


    public void hideKeyboard() {
        DialogHelper.showLoading(getActivity());
    }


    public void hideAllKeyboards() {
       DialogHelper.dismiss();
    }

    public void showMessageRes(@StringRes int res) {
        getBaseActivity().showToastRes(res);
    }


    public void showMessage(String msg) {
        // When the fragment is detached, the application context is used instead so the toast
        // still shows.
        if (getActivity() != null) {
            getBaseActivity().showToast(msg);
        } else {
            ToastUtils.show(AppContext.getContext(), msg);
        }
    }

    public boolean isActivityUnavailable() {
        Activity activity = getActivity();
        // isDestroyed() exists only from API 17, so older devices rely on the null and finishing
        // checks alone.
        return activity == null || activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    public BaseActivity getBaseActivity() {
        // Returns null when detached, and throws ClassCastException if the host is not a
        // BaseActivity.
        return (BaseActivity) getActivity();
    }

    public interface Callback {
        void onComplete();
    }
}
