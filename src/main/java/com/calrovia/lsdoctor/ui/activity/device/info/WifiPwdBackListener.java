/*
 * Back-button click handler for the Wi-Fi password screen. Each click is wrapped in the tracing
 * engine's enter and exit calls and hands off to the activity's normal back handling.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WifiPwdBackListener implements View.OnClickListener
{
   final DeviceWifiPwdActivity activity;
   
   WifiPwdBackListener(DeviceWifiPwdActivity act)
   {
      activity = act;
   }

   @Override
   public void onClick(View v)
   {
      NBSEventTraceEngine.onClickEventEnter(v, this);
      activity.onBackPressed();
      NBSEventTraceEngine.onClickEventExit();
   }
}
