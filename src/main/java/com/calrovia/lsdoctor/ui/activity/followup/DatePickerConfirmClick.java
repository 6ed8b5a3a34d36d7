/*
 * Applies a date chosen in the follow-up date picker. The picker is closed first. Its text value
 * is then shown in the tx_time view and converted to milliseconds. Those milliseconds are stored
 * on the shared FollowupManager item. Nothing is sent to the server here.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;
import android.widget.TextView;

import com.calrovia.library.picker.DatePicker;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.util.CalendarUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 日期选择确认
 */
class DatePickerConfirmClick implements View.OnClickListener {
    final FollowupMakeActivity activity;
    final DatePicker picker;

    DatePickerConfirmClick(FollowupMakeActivity activity, DatePicker picker){
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        picker.dismiss();
        String str = picker.getValue();
        ((TextView)activity.findViewById(R.id.tx_time)).setText(str);
        // The picker's value must match the yyyy-MM-dd pattern for this parse. The label already
        // shows the raw string whether or not parsing succeeds.
        long t = CalendarUtils.parseToMillis("yyyy-MM-dd", str);
        // This changes the shared item at once. FollowupDateCallback puts the activity's
        // oldFollowupDate back if saving fails.
        FollowupManager.getManager().item.setFollowupDate(t);
        NBSEventTraceEngine.onClickEventExit();
    }
}
