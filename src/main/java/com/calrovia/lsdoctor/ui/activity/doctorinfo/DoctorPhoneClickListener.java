/*
 * Click handler on the phone screen. It opens the phone security screen and then refreshes the
 * phone screen right after the launch call.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 修改手机号码
 */
class DoctorPhoneClickListener implements View.OnClickListener
{
   final DoctorPhoneActivity activity;
   
   DoctorPhoneClickListener(DoctorPhoneActivity act)
   {
      activity = act;
   }

   @Override
   public void onClick(View v)
   {
      NBSEventTraceEngine.onClickEventEnter(v, this);
      DctPhoneSecretActivity.start(activity);
      activity.refresh();
      NBSEventTraceEngine.onClickEventExit();
   }
}
