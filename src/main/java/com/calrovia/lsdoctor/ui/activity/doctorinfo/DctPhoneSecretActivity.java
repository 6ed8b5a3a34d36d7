/*
 * Password step before a new phone number can be set. A checkbox switches password visibility
 * through PhonePasswordVisibilityListener, and the bottom button hands off to
 * PhoneSecretClickListener. showProgress and goNext are package-visible: one shows loading through
 * showLoadingOnUiThread, the other closes the step.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

/**
 * 修改手机号 step 1: the doctor's password is checked before a new number can be set.
 */
public class DctPhoneSecretActivity extends BaseActivity
{
   public static void start(Context context)
   {
      context.startActivity(new Intent(context, DctPhoneSecretActivity.class));
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.dct_phone_secret_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setBackButton();
      setTitleRes(R.string.dctinfo_phone_change);
      ((CheckBox) findViewById(R.id.cbShowPsw)).setOnCheckedChangeListener(new PhonePasswordVisibilityListener(this));
      // The check itself runs in PhoneSecretClickListener, which gets this activity for the
      // callbacks below.
      findViewById(R.id.btn_bottom).setOnClickListener(new PhoneSecretClickListener(this));
   }

   void showProgress()
   {
      showLoadingOnUiThread();
   }

   /**
    * The new-number screen is open: this step is done.
    */
   void goNext()
   {
      // Finishing takes this step off the back stack, so back from the new-number screen does not
      // return to the password.
      finish();
   }
}
