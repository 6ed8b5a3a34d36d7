/*
 * Application entry point that sets up shared libraries in every process and, only in the main
 * process, chat, push, hot-fix, jump actions, logging and cache. It also keeps a list of live
 * BaseActivity instances in the order they were added. addActivity and removeActivity maintain
 * that list, and the lookup and finish methods read it, treating the last element as the top.
 * openStartPage restores the stored doctor's session and then opens either the profile-completion
 * screen or the home screen.
 */
package com.calrovia.lsdoctor.application;

import android.app.Activity;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.github.mikephil.charting.utils.Utils;
import com.calrovia.commonlogic.config.ConfigValues;
import com.calrovia.commonlogic.protocolmanager.ProtocolManager;
import com.calrovia.foundation.ApplicationHolder;
import com.calrovia.lsdoctor.eventbus.EventBusSubscriberIndex;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.cache.CacheHelper;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.push.PushManager;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.home.HomeActivity;
import com.calrovia.lsdoctor.ui.activity.login.CompleteInfoActivity;
import com.calrovia.lsdoctor.util.CrashHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LSDoctorApplication extends MultiDexApplication {

    /**
     * 用于存放Activity实例（非Fragment）
     */
    private List<BaseActivity> activityStack;

    @Override
    public void onCreate() {
        super.onCreate();

        //========Utils setup=====
        Utils.init(this);
        AppContext.init(this);
        ApplicationHolder.setApplication(this);

        //========EventBus setup=====
        EventBus.builder().addIndex(new EventBusSubscriberIndex()).installDefaultEventBus();

        //========Protocol setup=====
        ProtocolManager.getInstance();

        //========Crash handler setup=====
        CrashHandler.getInstance(this);

        com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);

        //========Initialization on main process only=====
        if (AppInitializer.isMainProcess(this)) {
            ChatManager.getManager().initIMChat(this);
            PushManager.getManager().initJPush(this);
            AppInitializer.registerForegroundListener(this);
            AppInitializer.initHotfix(this);
            AppInitializer.initJumpAction(this);

            LogHelper.init(this);
            CacheHelper.initCache(getApplicationContext());
        }

        // Set after the main-process block, so it applies in every process, not only the one
        // isMainProcess accepts.
        ConfigValues.useOverrideHost = true;
    }

    /**
     * Does nothing when no doctor is stored. Otherwise it logs in to IM with that doctor, checks
     * the assistant IM account and starts push, in that order.
     */
    public void restoreSession() {
        Doctor doctor = DoctorManager.getManager().getDoctor();
        if (doctor != null) {
            //登录IM
            ChatManager.getManager().loginIM(doctor);
            //获取（辅助医生）im账号
            ChatManager.getManager().checkAssistIMAccount();
            //初始化推送
            PushManager.getManager().init();
        }
    }

    public <T extends BaseActivity> void addActivity(T activity) {
        // The list is created on first add, so every reader checks for null. A
        // CopyOnWriteArrayList lets finishAllActivities iterate over a snapshot even if activities
        // are removed from the list meanwhile.
        if (activityStack == null) {
            activityStack = new CopyOnWriteArrayList<>();
        }
        if (activity != null) {
            activityStack.add(activity);
        }
    }

    /**
     * 获取当前activity栈的大小
     */
    public int getActivityCount() {
        return activityStack == null ? 0 : activityStack.size();
    }

    public <T extends BaseActivity> T getPreviousActivity() {
        // Returns the second element from the end: with three activities it returns index 1. The
        // cast to T is unchecked, so a wrong type only fails where the caller uses the result.
        if (activityStack != null && activityStack.size() >= 2) {
            return (T) activityStack.get(activityStack.size() - 2);
        }
        return null;
    }

    public <T extends BaseActivity> T getTopActivity() {
        if (activityStack != null && !activityStack.isEmpty()) {
            return (T) activityStack.get(activityStack.size() - 1);
        }
        return null;
    }

    public <T extends BaseActivity> boolean hasActivity(Class<T> clazz) {
        if (activityStack != null && !activityStack.isEmpty()) {
            for (BaseActivity activity : activityStack) {
                // Uses an exact class match, so an instance of a subclass of clazz does not count.
                if (activity.getClass().equals(clazz)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void finishAllActivities() {
        if (activityStack != null && !activityStack.isEmpty()) {
            // Calls finish on each entry of the snapshot; this method does not itself clear the
            // list.
            for (BaseActivity activity : activityStack) {
                activity.finish();
            }
        }
    }

    public void removeActivity(Activity activity) {
        if (activityStack != null && activity != null) {
            activityStack.remove(activity);
        }
    }

    public <T extends BaseActivity> void finishActivity(Class<T> clazz) {
        if (activityStack != null && !activityStack.isEmpty()) {
            // Scans from the top down and finishes only the most recent instance of clazz, leaving
            // older instances open.
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                BaseActivity activity = activityStack.get(i);
                if (activity.getClass().equals(clazz)) {
                    activity.finish();
                    return;
                }
            }
        }
    }

    public void openStartPage() {
        restoreSession();
        Doctor doctor = DoctorManager.getManager().getDoctor();
        // A stored doctor with an empty name goes to CompleteInfoActivity. No doctor at all, or
        // one with a name, goes to HomeActivity.
        if (doctor != null && TextUtils.isEmpty(doctor.getName())) {
            CompleteInfoActivity.start(this);
        } else {
            HomeActivity.start(this);
        }
    }

}
