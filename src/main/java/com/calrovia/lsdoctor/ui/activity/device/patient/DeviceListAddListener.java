/*
 * Click handler for the device list's add button. It wraps the activity's onAddClick call in the
 * tracing engine's enter and exit events.
 */
package com.calrovia.lsdoctor.ui.activity.device.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DeviceListAddListener implements View.OnClickListener
{
   final DeviceListActivity activity;
   
   DeviceListAddListener(DeviceListActivity act)
   {
      activity = act;
   }
   
   @Override
   public void onClick(View v)
   {
      NBSEventTraceEngine.onClickEventEnter(v, this);
      activity.onAddClick();
      NBSEventTraceEngine.onClickEventExit();
   }
}
