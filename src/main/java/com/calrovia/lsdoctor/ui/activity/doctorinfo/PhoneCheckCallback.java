/*
 * Result of checking the new phone number. Success marks the number as checked and enables the
 * captcha button unless a countdown is running. Failure clears the flag and shows a dedicated
 * toast for error code 461, or the server message for any other code.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class PhoneCheckCallback  extends SimpleResponseCallback
{
   final PhoneCheckTask parent;
   
   PhoneCheckCallback(PhoneCheckTask p)
   {
      parent = p;
   }

   @Override
   public void onSuccess(Object data)
   {
      parent.activity.phoneChecked = true;
      if (!parent.activity.counting)
         parent.activity.captchaButton.setEnabled(true);
   }

   @Override
   public void onFailure(int errorCode, String message)
   {
      if (errorCode == 461)
         parent.activity.showToast(parent.activity.getString(R.string.dctinfo_phone_hasregedit));
      else
         parent.activity.showToast(message);
      parent.activity.phoneChecked = false;
   }
}
