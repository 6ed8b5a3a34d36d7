/*
 * Save button handler for the name editor. An empty name gets a toast and is not saved. Any other
 * name is logged and passed to checkAndSave, which decides whether confirmation is needed first.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NameSaveClickListener implements View.OnClickListener
{
   final DoctorNameActivity activity;
   
   NameSaveClickListener(DoctorNameActivity act)
   {
      activity = act;
   }
   
   @Override
   public void onClick(View arg0)
   {
      NBSEventTraceEngine.onClickEventEnter(arg0, this);
      String content = activity.editText.getText().toString();
      if (StringUtils.isEmpty(content))
         activity.showToastRes(R.string.followup_blank);
      else
      {
         LogHelper.logDefaultInfo("etContent name:" + content);
         activity.checkAndSave(content);
      }
      NBSEventTraceEngine.onClickEventExit();
   }
}
