/*
 * Lists the doctor's services under a header card. Each onResume rebinds the header and asks
 * HospitalLaterManager for the leave-hospital service and the pre-hospital list; both callbacks
 * hold this activity. refreshView draws from leaveService and preHospitalServices, the state
 * shared with those callbacks. The right text in the title bar opens the history patient list.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.hospital.later.HospitalLaterManager;
import com.calrovia.lsdoctor.manager.hospital.later.bean.LeaveHospitalServiceBean;
import com.calrovia.lsdoctor.manager.hospital.later.bean.PreHospitalServiceBean;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.view.DoctorHeaderView;
import com.calrovia.lsdoctor.ui.activity.patient.HistoryPatientActivity;
import com.calrovia.lsdoctor.ui.adapter.doctorservice.DoctorServiceItem;

import java.util.List;

/**
 * 我的服务: the doctor's card on top, then the paid consult (after-discharge) service and the
 * teams' pre-hospital packages, each with its state; the header leads to the patients whose paid
 * consult has ended.
 */
public class DoctorServiceActivity extends BaseActivity implements View.OnClickListener
{
   /**
    * Null until it is loaded. refreshView skips whichever part is still null, so it can run after
    * only one of the two requests has answered.
    */
   LeaveHospitalServiceBean leaveService;
   List<PreHospitalServiceBean> preHospitalServices;
   DoctorHeaderView headerView;
   LinearLayout serviceLayout;

   public static void start(Context context)
   {
      context.startActivity(new Intent(context, DoctorServiceActivity.class));
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.doctor_service_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setBackButton();
      setTitleRes(R.string.doctor_service_title);
      setRightText(R.string.title_history_patient);
      setRightTextListener(this);
      // The header is built and added only once; later resumes only rebind it.
      headerView = new DoctorHeaderView(this);
      ((LinearLayout) findViewById(R.id.llHeader)).addView(headerView.getRootView());
      serviceLayout = (LinearLayout) findViewById(R.id.llServices);
   }

   @Override
   protected void onResume()
   {
      super.onResume();
      headerView.bindDoctor();
      // Both requests run again on every resume, so a service opened or repriced on another screen
      // shows when the user returns.
      HospitalLaterManager.getManager().getLeaveServiceList(
            new DoctorServiceInfoCallback(this, LeaveHospitalServiceBean.class));
      HospitalLaterManager.getManager().getPreServiceList(
            new PreHospitalServiceCallback(this, PreHospitalServiceBean.class));
   }

   @Override
   public void onClick(View v)
   {
      // Only the title's right text is registered with this listener, so no id check is needed.
      HistoryPatientActivity.start(this);
   }

   /**
    * One row per service: the consult service first, then the packages.
    */
   void refreshView()
   {
      // Clearing first makes redraws repeatable. Example: one consult service and two packages
      // always give three rows, however often this is called.
      serviceLayout.removeAllViews();
      if (leaveService != null)
      {
         DoctorServiceItem item = new DoctorServiceItem(this);
         item.bindService(leaveService);
         serviceLayout.addView(item.getRootView());
      }
      if (preHospitalServices != null)
      {
         for (PreHospitalServiceBean service : preHospitalServices)
         {
            DoctorServiceItem item = new DoctorServiceItem(this);
            item.bindService(service);
            serviceLayout.addView(item.getRootView());
         }
      }
   }
}
