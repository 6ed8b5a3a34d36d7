/*
 * Editor for the doctor's introduction, pre-filled from the cached doctor, with a character
 * counter and a save action in the title bar. IntroTextWatcher is attached before the text is set,
 * so it follows every change, including the pre-fill. Saving checks the length, shows loading and
 * sends the text with DoctorIntroSaveCallback, which is also given the text.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

/**
 * 编辑个人简介 (at most 200 characters).
 */
public class DoctorIntroEditActivity extends BaseActivity implements View.OnClickListener
{
   EditText editText;
   TextView countView;

   public static void start(Context context)
   {
      context.startActivity(new Intent(context, DoctorIntroEditActivity.class));
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.doctor_intro_edit_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setBackButton();
      setTitleRes(R.string.dctinfo_intro);
      setRightText(R.string.dctinfo_title_save);
      setRightTextListener(this);
      editText = (EditText) findViewById(R.id.et_content);
      countView = (TextView) findViewById(R.id.tvCount);
      editText.addTextChangedListener(new IntroTextWatcher(this));
      Doctor doctor = DoctorManager.getManager().getDoctor();
      if (doctor != null && doctor.getIntroduction() != null)
      {
         editText.setText(doctor.getIntroduction());
         // Puts the cursor after the existing text, so typing continues it.
         editText.setSelection(editText.length());
      }
      // Covers the case with no saved introduction, where setText is never called and the watcher
      // never fires; the counter then reads "0/200".
      countView.setText(editText.length() + "/200");
   }

   @Override
   public void onClick(View v)
   {
      String introduction = editText.getText().toString();
      // 201 characters shows the toast and sends nothing; exactly 200 is sent. Empty text passes
      // this check.
      if (introduction.length() > 200)
      {
         showToastRes(R.string.dont_exceed_word);
         return;
      }
      DialogHelper.showLoading(this);
      DoctorManager.getManager().editIntroduce(introduction, new DoctorIntroSaveCallback(this, introduction));
   }
}
