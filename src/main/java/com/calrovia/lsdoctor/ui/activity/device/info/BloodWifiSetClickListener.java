/*
 * Click handler for the blood-device Wi-Fi setup screen. The confirm area toggles a check mark,
 * and the sure button starts Wi-Fi configuration.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.view.View;

import com.calrovia.lsdoctor.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BloodWifiSetClickListener implements View.OnClickListener {

    final DeviceBloodWifiSetActivity activity;

    BloodWifiSetClickListener(DeviceBloodWifiSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Any view other than these two ids is ignored.
        switch (v.getId()) {
            case R.id.llAffirmArea:
                // The flag, the icon and the enabled state of the sure button change together. As
                // a result, the button can be pressed only while the box is checked.
                if (activity.isChecked) {
                    activity.isChecked = false;
                    activity.affirmCheckView.setImageResource(R.drawable.btn_notchoose);
                    activity.sureView.setEnabled(false);
                } else {
                    activity.isChecked = true;
                    activity.affirmCheckView.setImageResource(R.drawable.btn_chose);
                    activity.sureView.setEnabled(true);
                }
                break;
            case R.id.tvSure:
                // Starts configuration, which then depends on the activity's own Wi-Fi connection
                // check.
                activity.startWifiConfig();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
