/*
 * About screen that shows the version name and runs an update check when the update row is tapped.
 * Taps on the logo, the app name and the version text each go to their own listener. Those
 * listeners work through this activity's clickCount, debugEnabled and enableDebugMode, which saves
 * the switch. The update check shows loading, then passes the current version name to
 * VersionManager with an UpdateCheckCallback.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrovia.commonlogic.config.AppConfig;
import com.calrovia.commonlogic.config.ConfigStoreHolder;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.version.VersionManager;
import com.calrovia.lsdoctor.manager.version.bean.UpdateInfo;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.util.AppInfo;

/**
 * 关于: the app's version and the update check. Five taps on the logo turn debug mode on and open
 * the debug screen.
 */
public class DoctorAboutActivity extends BaseActivity implements View.OnClickListener
{
   /**
    * Starts from AppConfig.isDebug() and is set true by enableDebugMode.
    */
   boolean debugEnabled;
   /**
    * Tap counter for the hidden debug entry; every new screen starts at 0.
    */
   int clickCount = 0;
   TextView versionView;

   public static void start(Context context)
   {
      context.startActivity(new Intent(context, DoctorAboutActivity.class));
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.doctor_about_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setBackButton();
      setTitleRes(R.string.dctinfo_about);
      debugEnabled = AppConfig.isDebug();
      versionView = (TextView) findViewById(R.id.tvVersion);
      findViewById(R.id.ivLogo).setOnClickListener(new DebugEntryClickListener(this));
      findViewById(R.id.tvAppName).setOnClickListener(new AboutLogoClickListener(this));
      versionView.setOnClickListener(new AboutInitClickListener(this));
      findViewById(R.id.rlUpdate).setOnClickListener(this);
      initView();
   }

   void initView()
   {
      // The version name is formatted into the about_version string.
      versionView.setText(getString(R.string.about_version, AppInfo.getVersionName(this)));
   }

   /**
    * Debug mode is kept in the shared config store, where the config reads it at the next start.
    */
   void enableDebugMode()
   {
      debugEnabled = true;
      // Saved as the string "true" under the key "debug", not as a boolean.
      ConfigStoreHolder.instance().putString("debug", String.valueOf(true));
   }

   /**
    * Asks the server for a newer version; the callback downloads it.
    */
   @Override
   public void onClick(View v)
   {
      showLoadingOnUiThread();
      VersionManager manager = VersionManager.getManager();
      // The same manager instance is handed to the callback as well as used for the check.
      manager.checkUpdate(this, AppInfo.getVersionName(this), "",
            new UpdateCheckCallback(this, UpdateInfo.class, manager));
   }
}
