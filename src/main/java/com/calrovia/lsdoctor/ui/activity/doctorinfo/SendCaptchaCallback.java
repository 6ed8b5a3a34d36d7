/*
 * Result of the captcha send request. Both outcomes dismiss loading. Success starts the button
 * countdown and shows the response's own message from getMsg; failure shows the error message.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class SendCaptchaCallback extends SimpleResponseCallback
{
   final SendCaptchaClickListener parent;

   SendCaptchaCallback(SendCaptchaClickListener c)
   {
      parent = c;
   }

   @Override
   public void onSuccess(Object data)
   {
      parent.activity.dismissLoadingOnUiThread();
      parent.activity.startCountdown();
      parent.activity.showToast(getMsg());
   }

   @Override
   public void onFailure(int errorCode, String message)
   {
      parent.activity.dismissLoadingOnUiThread();
      parent.activity.showToast(message);
   }
}
