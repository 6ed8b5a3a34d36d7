/*
 * Submit handler for the new-phone screen. It reads the phone and captcha fields and sends the
 * change-mobile request only when both pass the activity's validation.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.view.View;

import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ChangePhoneClickListener implements View.OnClickListener
{
   final DoctorNewPhoneActivity activity;
   
   ChangePhoneClickListener(DoctorNewPhoneActivity act)
   {
      activity = act;
   }
   
   @Override
   public void onClick(View v)
   {
      NBSEventTraceEngine.onClickEventEnter(v, this);
      String phone = activity.phoneEdit.getText().toString();
      String code = activity.captchaEdit.getText().toString();
      // If either check fails, nothing is sent and no loading indicator appears.
      if (activity.isPhoneValid(phone) && activity.isCaptchaValid(code))
      {
         // 检查，检查成功后修改电话号码
         activity.showLoadingOnUiThread();
         AccountManager.getManager().changeMobile(activity, phone, code, new ChangePhoneCallback(this));
      }
      NBSEventTraceEngine.onClickEventExit();
   }
}
