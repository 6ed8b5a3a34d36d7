/*
 * Lets the doctor choose a price for the paid consult service and open or close the service.
 * onCreate builds one selectable row per preset in PRICES and marks the price it was started with.
 * selectPrice keeps price, the highlighted row and the custom-price text in step, and a custom
 * price from DoctorServicePriceActivity arrives through onActivityResult. Opening asks for
 * confirmation first, and the confirm listener is given this activity, which offers submitService;
 * closing sends its request at once. updateServiceState writes the new state into the cached
 * doctor and sets RESULT_OK on the activity it is given.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.hospital.later.HospitalLaterManager;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.view.DoctorServiceItemView;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通服务: the price of the paid consult service (one of the usual prices or one of the doctor's
 * own), then opening it; an open service can also be closed here.
 */
public class DoctorServiceStartActivity extends BaseActivity implements View.OnClickListener,
      DoctorServiceItemView.SelectListener
{
   /** The paid consult service. */
   public static final int SERVICE_CONSULT = 0;
   /**
    * Request code for the custom price screen, matched in onActivityResult.
    */
   static final int REQUEST_PRICE = 7;
   /**
    * Preset yuan amounts, one row each, in this order. A price that is not in this list is shown
    * as a custom price.
    */
   static final int[] PRICES = { 10, 20, 30, 50, 100 };

   /**
    * updateServiceState changes the cached doctor only for SERVICE_CONSULT; for any other type it
    * only sets the result.
    */
   int serviceType = SERVICE_CONSULT;
   /**
    * The chosen price, 0 when none is chosen; the open button refuses 0 or less.
    */
   int price;
   final List<DoctorServiceItemView> priceViews = new ArrayList<>();
   TextView customPriceView;

   /**
    * @param price the price the service has now, 0 when it is not open
    */
   public static void start(Context context, int price)
   {
      Intent intent = new Intent(context, DoctorServiceStartActivity.class);
      intent.putExtra("price", price);
      context.startActivity(intent);
   }

   /**
    * Keeps the new state of the service on the doctor (1 open, 0 closed).
    */
   static void updateServiceState(Activity activity, int state, int serviceType)
   {
      Doctor doctor = DoctorManager.getManager().getDoctor();
      if (serviceType == SERVICE_CONSULT && doctor != null)
      {
         doctor.setConsultServiceStatus(state);
         // The changed doctor is stored back in the manager.
         DoctorManager.getManager().setDoctor(doctor);
      }
      // RESULT_OK is set even when no doctor was changed, for example when none is cached; the
      // activity is not finished here.
      activity.setResult(RESULT_OK);
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.doctor_service_start_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setBackButton();
      setTitleRes(R.string.doctor_service_start_title);
      // A missing extra gives 0: no preset is marked, the custom text stays empty, and the open
      // button shows the hint until a price is chosen.
      price = getIntent().getIntExtra("price", 0);
      LinearLayout priceLayout = (LinearLayout) findViewById(R.id.llPrices);
      for (int value : PRICES)
      {
         DoctorServiceItemView item = new DoctorServiceItemView(this, R.layout.doctor_service_start_item, value);
         item.setOnSelectListener(this);
         priceLayout.addView(item.getRootView());
         priceViews.add(item);
      }
      customPriceView = (TextView) findViewById(R.id.tvCustomPrice);
      findViewById(R.id.rlCustomPrice).setOnClickListener(this);
      findViewById(R.id.btn_bottom).setOnClickListener(this);
      View closeView = findViewById(R.id.tvClose);
      closeView.setOnClickListener(this);
      // The close link is shown only when HospitalLaterManager.getDoctorStatus() is true; this is
      // read once, at creation.
      closeView.setVisibility(HospitalLaterManager.getDoctorStatus() ? View.VISIBLE : View.GONE);
      // Runs after the preset rows and the custom text view exist, because it updates both.
      selectPrice(price);
   }

   @Override
   public void onClick(DoctorServiceItemView view, View clickView)
   {
      selectPrice(view.getPrice());
   }

   void selectPrice(int value)
   {
      price = value;
      boolean listed = false;
      for (DoctorServiceItemView item : priceViews)
      {
         // Example: value 30 marks the third preset and clears the custom text; 45 marks none and
         // shows 45 through yuan_time; 0 clears everything.
         item.setSelected(item.getPrice() == value);
         listed |= item.getPrice() == value;
      }
      customPriceView.setText(!listed && value > 0 ? getString(R.string.yuan_time, value) : "");
   }

   @Override
   public void onClick(View v)
   {
      switch (v.getId())
      {
         case R.id.rlCustomPrice:
            DoctorServicePriceActivity.start(this, REQUEST_PRICE);
            break;
         case R.id.btn_bottom:
            if (price <= 0)
            {
               showToastRes(R.string.doctor_service_price_hint);
               break;
            }
            // Nothing is sent until the confirm button is pressed; the dialog message includes the
            // price.
            DialogHelper.showDualChoice(this, getString(R.string.tips_title),
                  getString(R.string.doctor_service_start_confirm, price), getString(R.string.text_cancel),
                  getString(R.string.text_certain), new ServiceStartCancelListener(this),
                  new ServiceStartConfirmListener(this));
            break;
         case R.id.tvClose:
            // Closing has no confirmation step; the loading indicator goes up and the request is
            // sent.
            showLoadingOnUiThread();
            HospitalLaterManager.getManager().closeConsultService(new CloseServiceCallback(this));
            break;
      }
   }

   /**
    * Opens (or reprices) the consult service at the chosen price.
    */
   void submitService()
   {
      DialogHelper.showLoading(this);
      // Sends the price the field holds when confirm is pressed.
      HospitalLaterManager.getManager().openConsultService(price, new DredgeServiceCallback(this));
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);
      // If the extra is missing, the current price is kept and selected again.
      if (requestCode == REQUEST_PRICE && resultCode == RESULT_OK && data != null)
         selectPrice(data.getIntExtra("price", price));
   }
}
