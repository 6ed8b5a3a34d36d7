/*
 * Name editing screen built on the shared edit activity. It supplies its layout and save listener,
 * and sends a new name through an optional confirmation step. Doctors with certification status 2
 * must confirm first, because a successful save lowers that status; everyone else saves directly.
 * The lifecycle overrides only report events to the tracing agent before calling super.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.base.bean.EditValue;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.ui.activity.EditActivity;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DoctorNameActivity extends EditActivity implements TraceFieldInterface
{

   /**
    * The context is cast to BaseActivity, so callers must pass an activity of that type. The code
    * is sent both as the "result_code" extra and as the request code.
    */
   public static void start(Context context, EditValue value, int code)
   {
      Intent intent = new Intent(context, DoctorNameActivity.class);
      intent.putExtra("edit_value", value);
      intent.putExtra("result_code", code);
      BaseActivity act = (BaseActivity) context;
      act.startActivityForResult(intent, code);
   }

   /**
    * Called by the save listener only with a non-empty name.
    */
   void checkAndSave(String content)
   {
      if (DoctorManager.getManager().getDoctor().getCertificationStatus() == 2)
      {
         showConfirmDialog(R.string.tips_namechange, new NameChangeConfirmListener(this, content));
      }
      else
         saveName(content);
   }

   /**
    * Also called by the confirmation listener. The callback keeps the name so it can hand it back
    * in the result.
    */
   void saveName(String newName)
   {
      DoctorManager.getManager().updateDoctorName(this, newName, new DoctorNameSaveCallback(this, newName));
   }

   @Override
   protected View.OnClickListener getSaveListener()
   {
      return new NameSaveClickListener(this);
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.doctorname_activity;
   }

@Override
public void onPostCreate(Bundle savedInstanceState) {
    NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
    super.onPostCreate(savedInstanceState);
}

@Override
public void onPostResume() {
    NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
    super.onPostResume();
}

@Override
public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
    super.onStart();
}

@Override
public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
}
}
