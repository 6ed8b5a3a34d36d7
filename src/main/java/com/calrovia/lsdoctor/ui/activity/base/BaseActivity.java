/*
 * Base for the app's screens. onCreate registers the activity with AppContext, inflates the
 * subclass layout, tints the status bar, binds the optional toolbar views and adds a hidden
 * top-toast overlay; onDestroy unregisters the activity. onResume and onPause keep a resumed flag
 * and report to MobclickAgent. The other helpers wrap toolbar styling, dialogs, toasts, thread
 * hops through ScheduleHelper, closing with keyboard hiding plus a transition, and guide overlays
 * that wait until an anchor view has been laid out.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovia.util.display.ScreenUtils;
import com.calrovia.module.image.selector.util.StatusBarUtil;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.application.LSDoctorApplication;
import com.calrovia.lsdoctor.schedule.ScheduleHelper;
import com.calrovia.lsdoctor.ui.widget.BlurringView;
import com.calrovia.lsdoctor.ui.widget.GuideLayout;
import com.calrovia.lsdoctor.util.ActivityTransition;
import com.calrovia.lsdoctor.util.ToastUtils;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    View toolbarLayout;
    private Toolbar toolbar;
    private TextView titleView;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView rightText;
    private TextView leftText;
    BlurringView blurringView;
    View topToastView;
    TextView toastMessage;
    /**
     * Simple name of the concrete subclass, used as the page name sent to MobclickAgent.
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * True only between onResume and onPause.
     */
    private boolean resumed = false;
    public Context context;
    Runnable startupTask = new ToastHideRunnable(this);

    /**
     * Returning 0 skips setContentView, which leaves the toolbar fields null so the null-checked
     * toolbar setters do nothing.
     */
    protected abstract int getLayoutId();

    /**
     * 初始化顶部 Toast 提示
     */
    private void setupTopToast() {
        // The overlay goes into the window's content frame, not into the subclass layout.
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(android.R.id.content);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View topToastView = inflater.inflate(R.layout.top_toast, null);
        // Stretches the toast to at least the full screen width, whatever the width of the
        // layout's own root.
        topToastView.setMinimumWidth(ScreenUtils.getScreenSize(this).x);
        // Added as the last child, so it draws on top of the layout inflated earlier in onCreate.
        contentFrameLayout.addView(topToastView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topToastView.getLayoutParams();
        // 顶部留出状态栏的高度
        topToastView.setPadding(topToastView.getPaddingLeft(), ScreenUtils.getStatusBarHeight(this), topToastView.getPaddingRight(), topToastView.getPaddingBottom());
        topToastView.setLayoutParams(layoutParams);
        toastMessage = (TextView) topToastView.findViewById(R.id.tv_msg);
        //  点击我知道 事件处理
        topToastView.findViewById(R.id.tvIKnow).setOnClickListener(new ToastCloseListener(this));
        this.topToastView = topToastView;

        blurringView = (BlurringView) topToastView.findViewById(R.id.blurringView);
        // Type 1 is Animation.RELATIVE_TO_SELF, so the view slides down from one full height above
        // its place (Y -100%) to its place (0) over 300 ms.
        toastAnimation = new TranslateAnimation(1, 0f, 1, 0f, 1, -1f, 1, 0);
        toastAnimation.setDuration(300);
        // Stays hidden until a toast is shown.
        this.topToastView.setVisibility(View.GONE);

    }

    /**
     * The order matters: the layout must be set before the toolbar lookups, and the top toast is
     * added last so it sits above that layout.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppContext.getInstance().addActivity(this);

        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }

        applyStatusBarColor();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar views are looked up only when the layout contains R.id.toolbar; otherwise
        // they stay null.
        if (toolbar != null) {
            // Clears the default action-bar title so that only the custom tv_toolbar_title text
            // shows.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            toolbarLayout = findViewById(R.id.toolbar_layout);

            titleView = (TextView) findViewById(R.id.tv_toolbar_title);
            leftIcon = (ImageView) findViewById(R.id.iv_toolbar_left);
            rightIcon = (ImageView) findViewById(R.id.iv_toolbar_right);
            rightText = (TextView) findViewById(R.id.tv_toolbar_right);
            leftText = (TextView) findViewById(R.id.tv_toolbar_left);
        }

        setupTopToast();
        onInitComplete();
    }

    private void applyStatusBarColor() {
        // Subclasses can turn tinting off by overriding isToolbarColorEnabled. When light mode is
        // supported the bar is white with the light flag set; otherwise it uses toolbarColor.
        if (isToolbarColorEnabled()) {
            if (StatusBarUtil.isLightModeSupported()) {
                setStatusBarColor(Color.WHITE, true);
            } else {
                setStatusBarColor(ContextCompat.getColor(this, R.color.toolbarColor), false);
            }
        }
    }

    protected boolean isToolbarColorEnabled() {
        return true;
    }

    /**
     * 在初始化完成之后执行
     */
    private void onInitComplete() {

    }

    protected void setTitleWithBack(@StringRes int title, boolean showBack) {
        setTitleRes(title);
        if (showBack) {
            setBackButton();
        }
    }

    public boolean isTrackingDisabled() {
        return false;
    }

    public boolean shouldTrackPage() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // shouldTrackPage gates all reporting, while isTrackingDisabled only suppresses the page
        // start and end events; the session onResume and onPause calls are still sent.
        if (shouldTrackPage()) {
            if (!isTrackingDisabled()) {
                com.umeng.analytics.MobclickAgent.onPageStart(tag);
            }
            com.umeng.analytics.MobclickAgent.onResume(this);
        }
    }

    public boolean isActivityResumed() {
        return resumed;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Mirrors the checks in onResume so that every onPageStart gets a matching onPageEnd.
        if (shouldTrackPage()) {
            if (!isTrackingDisabled()) {
                com.umeng.analytics.MobclickAgent.onPageEnd(tag);
            }
            com.umeng.analytics.MobclickAgent.onPause(this);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        AppContext.getInstance().removeActivity(this);
    }

    /**
     * 设置字体大小不随系统变化而变化
     */
    @Override public Resources getResources() {
        // Every resource lookup resets fontScale to 1 on the shared Resources before returning
        // them, so text sizes ignore the system font-size setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.fontScale = 1;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public void setStatusBarColor(int color, boolean lightTextColor) {
        StatusBarUtil.setStatusBarColor(this, color, lightTextColor);
    }

    /**
     * 设置Toolbar背景颜色
     */
    public void setToolbarBackground(int background) {
        if (toolbar != null) {
            toolbar.setBackgroundResource(background);
        }
    }

    public void setTitleRes(@StringRes int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * 设置左边图标
     */
    public void setLeftIcon(@DrawableRes int resId) {
        if (leftIcon != null) {
            // A resId of 0 hides the icon with INVISIBLE, which keeps its space in the toolbar.
            if (resId == 0) {
                leftIcon.setVisibility(View.INVISIBLE);
            } else {
                leftIcon.setVisibility(View.VISIBLE);
                leftIcon.setImageResource(resId);
            }
        }
    }

    /**
     * 设置左边图标事件
     */
    public void setLeftIconListener(View.OnClickListener listener) {
        if (leftIcon != null) {
            leftIcon.setOnClickListener(listener);
        }
    }

    /**
     * 设置返回按钮
     */
    public void useBackArrowNavigation() {
        setLeftIcon(R.drawable.arrow_white_left);
        setLeftIconListener(new DismissClickListener(this));
    }

    /**
     * 设置toolbar样式
     */
    public void setToolbarStyle(int style) {
        // Only styles 1 and 2 change anything; any other value is ignored. Style 1 uses the back
        // button with dark text on toolbar_bg, and style 2 uses the white arrow with white text on
        // colorPrimary and a matching status bar.
        switch (style) {
            case 1:
                setBackButton();
                setToolbarBackground(R.drawable.toolbar_bg);
                setTitleColor(getResources().getColor(R.color.tx_black_default));
                setRightTextColor(getResources().getColor(R.color.tx_black_default));
                break;
            case 2:
                useBackArrowNavigation();
                setToolbarBackground(R.color.colorPrimary);
                setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimary), false);
                setTitleColor(getResources().getColor(R.color.white));
                setRightTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    public void setBackButton() {
        setLeftIcon(R.drawable.topbar_back_normal);
        setLeftIconListener(new CancelClickListener(this));
    }

    /**
     * 设置右边图标
     */
    public void setRightIcon(@DrawableRes int resId) {
        if (rightIcon != null) {
            if (resId == 0) {
                rightIcon.setVisibility(View.INVISIBLE);
            } else {
                rightIcon.setVisibility(View.VISIBLE);
                rightIcon.setImageResource(resId);
            }
        }
    }

    /**
     * 设置右边图标事件
     */
    public void setRightIconListener(View.OnClickListener listener) {
        if (rightIcon != null) {
            rightIcon.setOnClickListener(listener);
        }
    }


    /**
     * 设置右边文本
     */
    public void setRightText(@StringRes int resId) {
        if (rightText != null) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(resId);
        }
    }



    /**
     * 设置右边文本颜色
     */
    public void setRightTextColor(@ColorInt int color) {
        if (rightText != null) {
            // Setting the colour also makes the right text visible.
            rightText.setVisibility(View.VISIBLE);
            rightText.setTextColor(color);
        }
    }
    /**
     * 隐藏右边文本
     */
    public void hideRightText() {
        if (rightText != null) {
            rightText.setVisibility(View.GONE);
            // Clears the listener as well, so the hidden text keeps no click handler.
            setRightTextListener(null);
        }
    }


    /**
     * 获取右边图标
     */
    public ImageView getRightIcon() {
        return rightIcon;
    }

    /**
     * 设置右边图标显隐
     */
    public void setRightIconVisibility(int visibility) {
        if (rightIcon != null) {
            rightIcon.setVisibility(visibility);
        }
    }



    /**
     * 设置右边文本事件
     */
    public void setRightTextListener(View.OnClickListener listener) {
        if (rightText != null) {
            rightText.setOnClickListener(listener);
        }
    }

    /**
     * 设置左边文本
     */
    public void setLeftText(@StringRes int resId) {
        if (leftText != null) {
            leftText.setVisibility(View.VISIBLE);
            leftText.setText(resId);
        }
    }

    /**
     * 获取左边文本
     */
    public View getLeftText() {
        return leftText;
    }

    /**
     * 左边文本 点击事件
     */
    public void setLeftTextListener(View.OnClickListener listener) {
        if (leftText != null) {
            leftText.setOnClickListener(listener);
        }
    }

    public void applyCloseTransition() {
        ActivityTransition.applyCloseTransition(this);
    }

    public void applyOpenTransition() {
        ActivityTransition.applyOpenTransition(this);
    }

    /**
     * 获取toolbar
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * 确认提示框
     */
    public void showConfirmDialog(int messageId, DialogInterface.OnClickListener listener) {
        DialogHelper.showCancelableRes(this, messageId, listener);
    }

    /**
     * 弹出对话框
     */
    public void showDialog(String title, String message, final DialogInterface.OnClickListener listener) {
        DialogHelper.showCancelable(this, title, message, listener);
    }

    public void showLoadingOnUiThread() {
        runOnUiThread(new ShowLoadingRunnable(this));
    }

    public void dismissLoadingOnUiThread() {
        runOnUiThread(new DismissLoadingRunnable(this));
    }

    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    /**
     * 显示提示
     */
    public void showToastRes(int messageId) {
        ToastUtils.show(this, messageId);
    }

    public void showToastAt(String message, int gravity) {
        Toast toast = Toast.makeText(getApp(), message, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * 显示提示
     */
    public void showToastStatic(String message) {
        ToastUtils.show(message);
    }

    public void postToast(String message) {
        runOnUiThread(new ToastShowRunnable(this, message));
    }

    /**
     * 获取状态栏的高度
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // An identifier of 0 means the dimension was not found, and then the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public final LSDoctorApplication getApp() {
        // The cast requires the application class to be LSDoctorApplication.
        return (LSDoctorApplication) getApplication();
    }

    public void closeActivity() {
        // The keyboard is hidden before finish() while the window still exists, and the close
        // transition is applied after finish.
        hideSoftInput();
        finish();
        applyCloseTransition();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /////////////////快速显示引导//////////////////////////////
    public interface OnRectReadyListener {
        void onRectReady(Rect rect);
    }

    public void waitForLayout(View anchor, OnRectReadyListener callback) {
        // If the anchor already has a non-zero size, the callback runs right away on the caller's
        // thread; otherwise it is deferred to a global-layout listener on the anchor's view tree.
        if (anchor.getHeight() > 0 && anchor.getWidth() > 0) {
            callback.onRectReady(computeScreenRect(anchor));
        } else {
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, anchor, callback));
        }
    }

    // 计算控件在屏幕上的区域(扣除状态栏高度)
    Rect computeScreenRect(View anchor) {
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int x = loc[0];
        // Converts to window coordinates below the status bar. For example, an anchor at screen
        // (40, 300) with size 200x100 and a 60 px status bar gives Rect(40, 240, 240, 340).
        int y = loc[1] - getStatusBarHeight();
        int right = anchor.getWidth() + x;
        int bottom = anchor.getHeight() + y;
        return new Rect(x, y, right, bottom);
    }

    public void showGuide(View anchor, int[] radii, GuideLayout.TipItem tip, DialogInterface.OnDismissListener listener) {
        // Wraps the single tip in a list for AnchorRectCallback.
        List<GuideLayout.TipItem> tips = new ArrayList<>();
        tips.add(tip);
        waitForLayout(anchor, new AnchorRectCallback(this, radii, tips, listener));
    }

    public void showGuide(View anchor, int[] radii, GuideLayout.TipItem tip) {
        // Same as the four-argument form, with a null dismiss listener.
        showGuide(anchor, radii, tip, null);
    }

    public void postDelayed(final Runnable runnable, final long delayMillis) {
        ScheduleHelper.scheduleOnMainThreadDelayed(runnable, delayMillis);
    }

    //导航 activity
    protected <T extends BaseActivity> void navigateTo(Class<T> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override public void onBackPressed() {
        // Routes the back key through closeActivity, so it gets the same keyboard hiding and
        // transition.
        closeActivity();
    }

    protected void post(Runnable runnable) {
        ScheduleHelper.scheduleAsync(runnable);
    }

    protected void runOnObservable(io.reactivex.Scheduler source, Runnable runnable) {
        ScheduleHelper.scheduleOn(source, runnable);
    }

    ////////////////////////////////////////////////////////////
    TranslateAnimation toastAnimation;

}
