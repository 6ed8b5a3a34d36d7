/*
 * Item click handler for the device list. It looks up the tapped row's device in the activity's
 * adapter and opens it through the activity's start method.
 */
package com.calrovia.lsdoctor.ui.activity.device.patient;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.manager.device.bean.DeviceUserInfo;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListItemClickListener;

class DeviceItemClickListener extends XListItemClickListener
{
   final DeviceListActivity activity;
   
   DeviceItemClickListener(DeviceListActivity act){
      super();
      
      activity = act;
   }
   

   @Override
   public void onXListItemClick(AdapterView<?> parent, View view, int position, long id)
   {
      // The position goes straight to the adapter, and the cast assumes the item there is a
      // DeviceUserInfo.
      DeviceUserInfo device = (DeviceUserInfo) activity.adapter.getItem(position);
      activity.start(device);
   }
}
