/*
 * Delayed step after a successful phone change. It logs the event, logs the account out, and opens
 * the login screen from the new-phone activity, reached through the callback and listener chain.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.ui.activity.login.LoginActivity2;

class ChangePhoneLogoutTask implements Runnable
{
   final ChangePhoneCallback parent;
   
   ChangePhoneLogoutTask(ChangePhoneCallback c)
   {
      parent = c;
   }
   
   @Override
   public void run()
   {
      LogHelper.logVerbose("lsaccount", "handler logout for change phone");
      // 退出当前用户
      AccountManager.getManager().logout();
      // 登录
      LoginActivity2.startAfterLogout(parent.parent.activity);
   }
}
