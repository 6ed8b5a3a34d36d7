/*
 * Base screen that puts a service activation action in the title bar's right text. On every resume
 * it refreshes that label, either from a cached doctor status or through a service list request.
 * Clicking the label opens the service screen for doctors with certification status 2; any other
 * status gets a dialog offering to go certify first.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.os.Bundle;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.hospital.later.HospitalLaterManager;
import com.calrovia.lsdoctor.manager.hospital.later.bean.LeaveHospitalServiceBean;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

/**
 * 开通医生服务项目
 */
public abstract class BaseDoctorServiceDredgeActivity extends BaseActivity
{
   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      initView();
   }

   /**
    * 右上角开通状态
    */
   private void initView()
   {
      setRightText(R.string.dredge_service);
      setRightTextListener(new DoctorServiceDredgeClickListener(this));
   }

   /**
    * 检查开通状态
    */
   @Override
   protected void onResume()
   {
      super.onResume();
      // Runs on each resume, not only at creation, so the label is checked again whenever this
      // screen comes back to the front.
      loadServiceStatus();
   }

   void openServiceOrCertify()
   {
      // Status 2 is the only value treated as certified here. The choice dialog's dismiss and
      // button actions live in their own listener classes.
      if (DoctorManager.getManager().getDoctor().getCertificationStatus() == 2)
      {
         DoctorServiceActivity.start(this);
      }
      else
      {
         String ok = getString(R.string.start_service_certified);
         String no = getString(R.string.no_certified);
         String yes = getString(R.string.go_certified);
         DialogHelper.showChoice(this, ok, no, yes, new DredgeDismissListener(this), new DredgeDialogListener(this));
      }
   }

   /**
    * 设置服务开通状态
    */
   private void loadServiceStatus()
   {
      // When the cached status is true, the label switches to the activated text with no request.
      // Otherwise DredgeStatusCallback handles the fetched service list.
      if (HospitalLaterManager.getDoctorStatus())
      {
         setRightText(R.string.already_dredge);
      }
      else
      {
         HospitalLaterManager.getManager().getLeaveServiceList(new DredgeStatusCallback(
               this, LeaveHospitalServiceBean.class));
      }
   }
}
