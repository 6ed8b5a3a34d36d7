/*
 * Shows the phone number bound to the account; the bottom button starts the change through
 * DoctorPhoneClickListener. refresh reads the cached doctor and falls back to the account's login
 * name.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

/**
 * 手机号码: shows the bound number; the button starts the change (password first).
 */
public class DoctorPhoneActivity extends BaseActivity
{
   TextView phoneView;

   public static void start(Context context)
   {
      context.startActivity(new Intent(context, DoctorPhoneActivity.class));
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.doctor_phone_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setBackButton();
      setTitleRes(R.string.dctinfo_phone);
      phoneView = (TextView) findViewById(R.id.tvPhone);
      findViewById(R.id.btn_bottom).setOnClickListener(new DoctorPhoneClickListener(this));
      // Drawn once in onCreate; nothing here redraws the number on resume.
      refresh();
   }

   /**
    * Shows the doctor's number, or the login name when the doctor has none.
    */
   void refresh()
   {
      Doctor doctor = DoctorManager.getManager().getDoctor();
      // Example: a null doctor or an empty number uses the login name; if that is also null, "" is
      // formatted, so the text never reads "null".
      String mobile = doctor == null ? null : doctor.getMobile();
      if (mobile == null || mobile.length() == 0)
         mobile = AccountManager.getManager().getUserName();
      phoneView.setText(getString(R.string.dctinfo_phone_current, mobile == null ? "" : mobile));
   }
}
