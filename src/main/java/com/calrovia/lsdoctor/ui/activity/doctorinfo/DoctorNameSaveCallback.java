/*
 * Completes a name save. On success, a doctor with certification status 2 drops to status 1 and
 * the cached certification is cleared. The new name then goes back as "edit_content" with
 * RESULT_OK and the screen closes. On failure it only shows the message and the screen stays open.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.app.Activity;
import android.content.Intent;

import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class DoctorNameSaveCallback extends SimpleResponseCallback
{
   final DoctorNameActivity activity;
   final String name;
   
   DoctorNameSaveCallback(DoctorNameActivity act, String name)
   {
      activity = act;
      this.name = name;
   }

   @Override
   public void onSuccess(Object data)
   {
      if (DoctorManager.getManager().getDoctor().getCertificationStatus() == 2)
      {
         DoctorManager.getManager().getDoctor().setCertificationStatus(1);
         DoctorManager.getManager().certify = null;
      }
      Intent intent = new Intent();
      intent.putExtra("edit_content", name);
      activity.setResult(Activity.RESULT_OK, intent);
      activity.closeActivity();
   }

   @Override
   public void onFailure(int errorCode, String message)
   {
      activity.showToast(message);
   }
}
