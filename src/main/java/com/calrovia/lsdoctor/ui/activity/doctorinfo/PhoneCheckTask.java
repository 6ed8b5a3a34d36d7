/*
 * Debounces server checks of the new phone number in DoctorNewPhoneActivity, using that activity's
 * phoneEdit, phoneChecked flag, captchaButton and handler. The answer from
 * AccountManager.isAccountAvailable goes to PhoneCheckCallback.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.text.Editable;
import android.text.TextWatcher;

import com.calrovia.lsdoctor.manager.account.AccountManager;

/**
 * Watches the new phone number: each change marks it unchecked and disables the captcha button;
 * half a second after the last change a valid number is checked with the server (it must not be
 * registered yet).
 */
class PhoneCheckTask implements Runnable, TextWatcher
{
   final DoctorNewPhoneActivity activity;

   PhoneCheckTask(DoctorNewPhoneActivity act)
   {
      activity = act;
   }

   @Override
   public void run()
   {
      String phone = activity.phoneEdit.getText().toString();
      // An invalid number sends no request, so the flag stays false and the button stays disabled.
      if (activity.isPhoneValid(phone))
         AccountManager.getManager().isAccountAvailable(activity, phone, new PhoneCheckCallback(this));
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {}

   @Override
   public void afterTextChanged(Editable s)
   {
      activity.phoneChecked = false;
      activity.captchaButton.setEnabled(false);
      // Removing the pending run first means fast typing gives one check 500 ms after the last
      // key, not one check per key.
      activity.handler.removeCallbacks(this);
      activity.handler.postDelayed(this, 500);
   }
}
