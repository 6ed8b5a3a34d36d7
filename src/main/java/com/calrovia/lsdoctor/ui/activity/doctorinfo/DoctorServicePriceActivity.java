/*
 * Entry screen for a custom consult price. It types with the in-app number pad from
 * NumberInputActivity instead of the system keyboard. PriceTextWatcher follows the field, and
 * limitPrice caps its text. Saving returns the integer under "price" with RESULT_OK and closes the
 * screen.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.NumberInputActivity;
import com.calrovia.util.StringUtils;

/**
 * 自定义价格: the doctor's own price (1 to 9999 yuan) on the number pad; it goes back as "price".
 */
public class DoctorServicePriceActivity extends NumberInputActivity implements View.OnClickListener
{
   EditText priceEdit;

   public static void start(Activity activity, int requestCode)
   {
      activity.startActivityForResult(new Intent(activity, DoctorServicePriceActivity.class), requestCode);
   }

   @Override
   protected int provideLayoutId()
   {
      return R.layout.doctor_service_price_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setBackButton();
      setTitleRes(R.string.doctor_service_price_title);
      setRightText(R.string.dctinfo_title_save);
      setRightTextListener(this);
      priceEdit = (EditText) findViewById(R.id.et_price);
      // The system keyboard is kept off, so only the number pad writes into the field.
      priceEdit.setShowSoftInputOnFocus(false);
      priceEdit.addTextChangedListener(new PriceTextWatcher(this));
      priceEdit.setOnClickListener(this);
      // The pad is pointed at the field before it is shown, so its keys write into priceEdit.
      setTarget(priceEdit);
      showNumberKeyboard();
   }

   /**
    * Caps the price at the highest one allowed.
    */
   void limitPrice(int max)
   {
      String text = String.valueOf(max);
      priceEdit.setText(text);
      // Example: max 9999 sets the text to "9999" and puts the cursor after it.
      priceEdit.setSelection(text.length());
   }

   @Override
   public void onClick(View v)
   {
      // Tapping the field brings the pad back. The only other view that reaches this method, the
      // save text, goes on to the save path below.
      if (v == priceEdit)
      {
         setTarget(priceEdit);
         showNumberKeyboard();
         return;
      }
      String text = priceEdit.getText().toString();
      // Empty text shows the hint toast and returns nothing.
      if (StringUtils.isEmpty(text))
      {
         showToastRes(R.string.doctor_service_price_hint);
         return;
      }
      Intent intent = new Intent();
      // Sent as an int; DoctorServiceStartActivity reads it with getIntExtra under the same key.
      intent.putExtra("price", Integer.parseInt(text));
      setResult(RESULT_OK, intent);
      closeActivity();
   }
}
