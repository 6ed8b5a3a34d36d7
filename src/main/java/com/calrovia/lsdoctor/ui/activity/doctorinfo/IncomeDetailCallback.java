/*
 * Handles the income detail response on the doctor info screen. The parsed content is not read. On
 * success the income view is shown only when the order manager reports changed income; on failure
 * the view is left as it was.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.view.View;

import com.calrovia.lsdoctor.manager.order.OrderManager;
import com.calrovia.lsdoctor.manager.order.bean.IncomeDetail;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class IncomeDetailCallback extends ObjectResponseCallback<IncomeDetail>
{
   final DoctorInfoActivity activity;
   
   IncomeDetailCallback(DoctorInfoActivity act, Class cls)
   {
      super(cls);
      activity = act;
   }

   @Override
   public void onSuccess(IncomeDetail content)
   {
      boolean changed = OrderManager.getManager().isChangeIncome();
      activity.incomeView.setVisibility(changed ? View.VISIBLE : View.GONE);
   }

   @Override
   public void onFailure(int errorCode, String message)
   {
   }
}
