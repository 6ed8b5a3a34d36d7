/*
 * Settings menu. Every row and the bottom button share one click listener, which sends each tap by
 * view id to the phone, password, invitation, service, feedback, help or about screen. Logout is
 * only asked for here; the logout itself is left to LogoutConfirmListener, which the confirmation
 * dialog is given.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.util.ApiUrls;
import com.calrovia.lsdoctor.ui.activity.WebViewActivity;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.feedback.FeedbackActivity;

/**
 * 设置: the phone number, the password, inviting doctors, the paid consult service, feedback,
 * help, about, and logging out.
 */
public class DoctorInfoSetActivity extends BaseActivity implements View.OnClickListener
{
   public static void start(Context context)
   {
      context.startActivity(new Intent(context, DoctorInfoSetActivity.class));
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.doctorinfo_set_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setBackButton();
      setTitleRes(R.string.dctinfo_set_title);
      // A new row needs its id both in this array and as a case in onClick; missing either one
      // leaves the tap without effect.
      int[] rows = { R.id.rlPhone, R.id.rlSecret, R.id.rlEnjoy, R.id.rlService, R.id.rlFeedback, R.id.rlHelp, R.id.rlAbout,
            R.id.btn_bottom };
      for (int row : rows)
         findViewById(row).setOnClickListener(this);
   }

   @Override
   public void onClick(View v)
   {
      switch (v.getId())
      {
         case R.id.rlPhone:
            DoctorPhoneActivity.start(this);
            break;
         case R.id.rlSecret:
            DoctorSecretActivity.start(this);
            break;
         case R.id.rlEnjoy:
            DoctorEnjoyActivity.start(this);
            break;
         case R.id.rlService:
            DoctorServiceActivity.start(this);
            break;
         case R.id.rlFeedback:
            FeedbackActivity.start(this);
            break;
         case R.id.rlHelp:
            // Help opens in the general web page screen, with the title taken from resources and
            // the address from ApiUrls.
            WebViewActivity.start(this, getString(R.string.dctinfo_set_help), ApiUrls.getHelpUrl());
            break;
         case R.id.rlAbout:
            DoctorAboutActivity.start(this);
            break;
         case R.id.btn_bottom:
            // This click never logs out directly; logging out happens only through the listener
            // passed to the confirmation dialog.
            showConfirmDialog(R.string.dctinfo_logout_confirm, new LogoutConfirmListener(this));
            break;
      }
   }
}
