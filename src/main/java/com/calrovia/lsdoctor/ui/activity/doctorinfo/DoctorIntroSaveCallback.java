/*
 * Handles the result of saving the doctor's introduction. On success it dismisses the current
 * dialog, shows a success toast, stores the new text on the cached doctor and closes the editor.
 * On failure it dismisses the dialog and shows a generic failure toast.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.module.image.selector.util.ToastUtil;

class DoctorIntroSaveCallback extends SimpleResponseCallback
{
   final DoctorIntroEditActivity activity;
   final String introduction;
   
   DoctorIntroSaveCallback(DoctorIntroEditActivity act, String introduction)
   {
      activity = act;
      this.introduction = introduction;
   }

   @Override
   public void onSuccess(Object data)
   {
      DialogHelper.dismissCurrent();
      ToastUtil.showResId(activity.context, R.string.edit_succeed);
      // The cached doctor changes only after the server accepts the text, so a failed save leaves
      // the old introduction in place.
      DoctorManager.getManager().getDoctor().setIntroduction(introduction);
      activity.finish();
   }

   @Override
   public void onFailure(int errorCode, String message)
   {
      DialogHelper.dismissCurrent();
      ToastUtil.showResId(activity.context, R.string.edit_failed);
   }
}
