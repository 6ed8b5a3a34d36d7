/*
 * Action for the logout confirmation dialog on the settings screen. It logs the event, ends the
 * account session and opens the login screen. The which argument is never checked, so any button
 * using this listener logs out.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.Context;
import android.content.DialogInterface;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.ui.activity.login.LoginActivity2;

/**
 * 退出登录
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener
{
   final DoctorInfoSetActivity activity;
   
   LogoutConfirmListener(DoctorInfoSetActivity act)
   {
      activity = act;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      LogHelper.logVerbose("lsaccount", "handler logout in setting page");
      // 退出登录
      AccountManager.getManager().logout();
      // 跳转到登录界面
      LoginActivity2.startAfterLogout((Context) activity);
   }
}
