/*
 * Watches the introduction editor and keeps its character counter in the form "n/200".
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.text.Editable;
import android.text.TextWatcher;

import com.calrovia.lsdoctor.R;
import com.calrovia.module.image.selector.util.ToastUtil;

/**
 * 医生简介
 */
class IntroTextWatcher implements TextWatcher
{
   final DoctorIntroEditActivity activity;
   
   IntroTextWatcher(DoctorIntroEditActivity act)
   {
      activity = act;
   }
   
   @Override
   public void afterTextChanged(Editable s) {}

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count)
   {
      // The length comes from the editor, not the callback arguments. Above 200 a warning toast
      // appears and the counter is not updated, so a 201st typed character leaves "200/200"
      // showing.
      int conutSize = activity.editText.length();
      if (conutSize > 200)
         ToastUtil.showCustom(activity, activity.getString(R.string.dont_exceed_word));
      else
         activity.countView.setText(conutSize + "/200");
   }
}
