/*
 * Click handler for the right-hand title text of service activation screens. It wraps the base
 * activity's openServiceOrCertify call in tracing enter and exit events.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DoctorServiceDredgeClickListener implements View.OnClickListener
{
   final BaseDoctorServiceDredgeActivity activity;
   
   DoctorServiceDredgeClickListener(BaseDoctorServiceDredgeActivity act)
   {
      activity = act;
   }

   @Override
   public void onClick(View v)
   {
      NBSEventTraceEngine.onClickEventEnter(v, this);
      activity.openServiceOrCertify();
      NBSEventTraceEngine.onClickEventExit();
   }
}
