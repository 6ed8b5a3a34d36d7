/*
 * Counts down the captcha wait once per second. It decrements the activity's counter, shows the
 * seconds left on the button, and reposts itself until the counter reaches zero.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.R;

class CaptchaCountdownTask implements Runnable
{
   final DoctorNewPhoneActivity activity;

   CaptchaCountdownTask(DoctorNewPhoneActivity act)
   {
      activity = act;
   }

   @Override
   public void run()
   {
      activity.countdown--;
      // At zero the loop stops and the label resets. The button is re-enabled only if the phone
      // number passed its check.
      if (activity.countdown == 0)
      {
         activity.counting = false;
         if (activity.phoneChecked)
            activity.captchaButton.setEnabled(true);
         activity.captchaButton.setText(R.string.get_captcha);
      }
      else
      {
         activity.counting = true;
         activity.captchaButton.setText(activity.getString(R.string.wait_get_code, activity.countdown));
         activity.handler.postDelayed(this, 1000);
      }
   }
}
