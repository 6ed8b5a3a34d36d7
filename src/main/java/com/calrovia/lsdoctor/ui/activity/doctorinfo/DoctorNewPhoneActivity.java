/*
 * Second step of changing the phone number. The user types a new number and PhoneCheckTask watches
 * the field; the code button starts disabled. SendCaptchaClickListener and
 * ChangePhoneClickListener handle the two buttons. The helpers below and the fields countdown,
 * counting and phoneChecked are the state shared with those listeners and with
 * CaptchaCountdownTask, which runs on handler.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.util.IdCardValidator;

/**
 * 修改手机号 step 2: the new number (checked to be free), a code sent to it, then the change, which
 * logs the doctor out.
 */
public class DoctorNewPhoneActivity extends BaseActivity
{
   EditText phoneEdit;
   EditText captchaEdit;
   TextView captchaButton;
   /**
    * Created with the activity on the main thread, so the tasks it posts run on the UI thread and
    * may touch views.
    */
   Handler handler = new Handler();
   /**
    * Seconds left before another code can be requested; counting is true while the countdown is
    * running.
    */
   int countdown = 0;
   boolean counting = false;
   boolean phoneChecked = false;
   CaptchaCountdownTask countdownTask;

   public static void start(Context context)
   {
      context.startActivity(new Intent(context, DoctorNewPhoneActivity.class));
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.doctor_new_phone_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setBackButton();
      setTitleRes(R.string.dctinfo_phone_change);
      phoneEdit = (EditText) findViewById(R.id.edit_phone);
      captchaEdit = (EditText) findViewById(R.id.edit_captcha);
      captchaButton = (TextView) findViewById(R.id.btn_captcha);
      // Disabled from the start, so no code can be requested before a number has been entered.
      captchaButton.setEnabled(false);
      countdownTask = new CaptchaCountdownTask(this);
      phoneEdit.addTextChangedListener(new PhoneCheckTask(this));
      captchaButton.setOnClickListener(new SendCaptchaClickListener(this));
      findViewById(R.id.btn_bottom).setOnClickListener(new ChangePhoneClickListener(this));
   }

   boolean isPhoneValid(String phone)
   {
      // Checks only the number's format, through IdCardValidator.isValidMobile.
      return IdCardValidator.isValidMobile(phone);
   }

   /**
    * Shows a tip for an empty code.
    */
   boolean isCaptchaValid(String code)
   {
      // null, "" and "   " fail with a toast; anything else passes, because the code's length and
      // content are not checked here.
      if (code == null || code.trim().length() == 0)
      {
         showToastRes(R.string.tip_input_correct_captcha);
         return false;
      }
      return true;
   }

   /**
    * A code was sent: the button waits 60 seconds before another.
    */
   void startCountdown()
   {
      counting = true;
      captchaButton.setEnabled(false);
      countdown = 60;
      // Removing any pending run before posting means a second call never leaves two pending runs
      // of the task.
      handler.removeCallbacks(countdownTask);
      handler.post(countdownTask);
   }

   @Override
   protected void onDestroy()
   {
      // Drops every pending run, so the countdown task cannot reach this activity's views after it
      // is destroyed.
      handler.removeCallbacksAndMessages(null);
      super.onDestroy();
   }
}
