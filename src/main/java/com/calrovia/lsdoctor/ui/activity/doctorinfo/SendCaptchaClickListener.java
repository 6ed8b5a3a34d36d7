/*
 * Captcha button handler. It reads the phone field and shows a format toast if the activity
 * rejects the number. Otherwise it shows loading and asks the account manager to send a captcha,
 * with SendCaptchaCallback handling the result.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.view.View;
import android.widget.EditText;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SendCaptchaClickListener implements View.OnClickListener
{
   final DoctorNewPhoneActivity activity;
   
   SendCaptchaClickListener(DoctorNewPhoneActivity act)
   {
      activity = act;
   }
   
   @Override
   public void onClick(View v)
   {
      NBSEventTraceEngine.onClickEventEnter(v, this);
      // Unlike the change-phone listener, this looks the field up by id rather than using the
      // activity's phoneEdit field.
      String mobile = ((EditText) activity.findViewById(R.id.edit_phone)).getText().toString();
      if (!activity.isPhoneValid(mobile))
         activity.showToastRes(R.string.mobile_num_correct);
      else
      {
         activity.showLoadingOnUiThread();
         AccountManager.getManager().sendCaptcha(activity, mobile, new SendCaptchaCallback(this));
      }
      NBSEventTraceEngine.onClickEventExit();
   }
}
