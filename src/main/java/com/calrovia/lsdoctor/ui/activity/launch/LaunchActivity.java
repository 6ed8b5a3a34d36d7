/*
 * Decides where the app goes on start, from the account state, in a fixed order. A first use opens
 * the guide and stops there. Otherwise a logged-in account also gets a cache-init task, and then
 * either a pending forced logout routes at once or the dispatch task runs after SPLASH_MS. The
 * package-private helpers hand the welcome image, a delayed finish, the navigator and the fade
 * transition to those routing steps. Every delayed step but the cache init goes through one
 * main-looper Handler, which onDestroy clears.
 */
package com.calrovia.lsdoctor.ui.activity.launch;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.manager.customstart.CustomStartManager;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.login.HomeNavigator;

/**
 * 启动页: the launcher. A first start opens the guide; a pending forced logout opens the relogin
 * screen; otherwise, after a short splash, LaunchDispatchRunnable routes to home or to login. A
 * logged-in doctor whose hospital has a welcome image sees it before home.
 */
public class LaunchActivity extends BaseActivity {

    /** How long the plain splash stays before routing. */
    static final long SPLASH_MS = 1000;

    /**
     * Runs on the main looper so the posted tasks can touch views; onDestroy removes all of its
     * pending work.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView customImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected boolean isToolbarColorEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up before any routing, because shouldShowCustomImage writes the bitmap into this
        // view.
        customImage = (ImageView) findViewById(R.id.iv_custom_image);

        AccountManager accountManager = AccountManager.getManager();
        // Returns before anything is posted, so a first start gets no splash wait and no cache
        // init.
        if (accountManager.isFirstUse()) {
            GuideActivity.start(this);
            finish();
            return;
        }
        if (accountManager.isLogin()) {
            // Posted through the base activity rather than the local handler, so onDestroy's
            // removeCallbacksAndMessages does not cancel it.
            post(new LaunchCacheInitRunnable(this));
        }
        // A forced logout skips the splash wait and redirects on the next loop turn.
        if (accountManager.hasForceLogout()) {
            handler.post(new LoginRedirectRunnable(this));
        } else {
            handler.postDelayed(new LaunchDispatchRunnable(this), SPLASH_MS);
        }
    }

    /**
     * Shows the hospital's welcome image; false when it can't be decoded, so home opens at once.
     */
    boolean shouldShowCustomImage() {
        Bitmap bitmap = CustomStartManager.getManager().getCustomBitmap();
        // With no decodable bitmap the view keeps its layout visibility and nothing is shown.
        if (bitmap == null) {
            return false;
        }
        customImage.setImageBitmap(bitmap);
        customImage.setVisibility(View.VISIBLE);
        return true;
    }

    /** Leaves for home once the welcome image has been shown for the given time. */
    void startHomeDelayed(int delayMillis) {
        // Goes through the handler, so the finish task is dropped if the activity is destroyed
        // first.
        handler.postDelayed(new LaunchFinishRunnable(this), delayMillis);
    }

    HomeNavigator getNavigator() {
        return new HomeNavigator(this);
    }

    void playSwitchAnimation() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, whatever posted it.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
