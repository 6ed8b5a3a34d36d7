/*
 * Keeps the password change button in step with its two fields. After any edit it reads both the
 * old and the new password and enables the bottom button only when neither is empty. One instance
 * can be attached to both fields, since it does not depend on which field changed.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.util.StringUtils;

/**
 * 密码修改
 */
class SecretTextWatcher implements TextWatcher
{
   final DoctorSecretActivity activity;
   
   SecretTextWatcher(DoctorSecretActivity act)
   {
      activity = act;
   }
   
   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }
   
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }
   
   @Override
   public void afterTextChanged(Editable s) {
      // Views are looked up by id on every change instead of being cached, so the watcher keeps no
      // view references.
      String oldStr = ((EditText) activity.findViewById(R.id.editold)).getText().toString();
      String newStr = ((EditText) activity.findViewById(R.id.editnew)).getText().toString();
      TextView text = (TextView) activity.findViewById(R.id.btn_bottom);
      if(StringUtils.isEmpty(oldStr) || StringUtils.isEmpty(newStr)){
         text.setEnabled(false);
      }
      else
         text.setEnabled(true);
   }
}
