/*
 * Result handler for the change-mobile request. Both outcomes dismiss loading first. Success shows
 * a toast and schedules a logout two seconds later; failure shows the server's message.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.os.Handler;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class ChangePhoneCallback extends SimpleResponseCallback
{
   final ChangePhoneClickListener parent;
   
   ChangePhoneCallback(ChangePhoneClickListener c)
   {
      parent = c;
   }

   @Override
   public void onSuccess(Object data)
   {
      parent.activity.dismissLoadingOnUiThread();
      parent.activity.showToastRes(R.string.mobile_success);
      // The handler is created here if the activity has none, so the delayed logout task has a
      // queue to be posted to.
      if (parent.activity.handler == null)
         parent.activity.handler = new Handler();
      // 修改成功后退出账号，重新登陆
      parent.activity.handler.postDelayed(new ChangePhoneLogoutTask(this), 2000);
   }

   @Override
   public void onFailure(int errorCode, String message)
   {
      parent.activity.dismissLoadingOnUiThread();
      parent.activity.showToast(message);
   }
}
