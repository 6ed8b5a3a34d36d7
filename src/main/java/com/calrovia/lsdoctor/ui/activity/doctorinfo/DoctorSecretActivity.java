/*
 * Password change form. One SecretTextWatcher follows both the old and new password fields, the
 * checkbox switches password visibility through PasswordVisibilityListener, and
 * ChangePasswordClickListener handles submitting.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

/**
 * 修改密码: the old password and a new one; a change logs the doctor out.
 */
public class DoctorSecretActivity extends BaseActivity
{
   Handler handler;

   public static void start(Context context)
   {
      context.startActivity(new Intent(context, DoctorSecretActivity.class));
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.doctor_secret_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setBackButton();
      setTitleRes(R.string.dctinfo_secret);
      // Both fields share one watcher instance, so an edit in either one runs the same code.
      SecretTextWatcher watcher = new SecretTextWatcher(this);
      ((EditText) findViewById(R.id.editold)).addTextChangedListener(watcher);
      ((EditText) findViewById(R.id.editnew)).addTextChangedListener(watcher);
      ((CheckBox) findViewById(R.id.cbShowPsw)).setOnCheckedChangeListener(new PasswordVisibilityListener(this));
      // The button starts disabled, before either field has any text.
      findViewById(R.id.btn_bottom).setEnabled(false);
      findViewById(R.id.btn_bottom).setOnClickListener(new ChangePasswordClickListener(this));
   }
}
