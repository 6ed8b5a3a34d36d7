/*
 * Opens the chart screen for the tapped card in the patient page's data menu, passing the patient
 * along. It first records an analytics event for the card. The tapped row is mapped to a card key
 * through the adapter's data cards, so the key and not the row position picks the screen. After
 * any click, including one on an unknown key, it tells the host activity that a sub page was
 * opened.
 */
package com.calrovia.lsdoctor.ui.fragment.patient;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.BloodSugarActivity;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.BpRecordActivity;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.HeartRateRecordActivity;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.SleepRecordActivity;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.TemperatureRecordActivity;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.WalkRecordActivityNew;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.WeightRecordActivity;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DataItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * Reads the fragment's package-private patient, data menu adapter, last blood sugar record and
     * host activity.
     */
    final PatientMainFragment fragment;

        DataItemClickListener(PatientMainFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
        {
            // Paired with the exit call at the end; there is no early return, so every click
            // reaches that exit call.
            NBSEventTraceEngine.onItemClickEnter(arg1, arg2, this);
            // The row position is turned into a card key. For example, if the cards hold keys 0, 3
            // and 5, tapping row 1 opens the weight screen (key 3).
            switch (fragment.dataMenuAdapter.getDataCards().keyAt(arg2))
            {
            case 0: // 血压
                // Each case records its own event key before starting its screen.
                UmengTracker.trackEvent(fragment.getActivity(), "patient_data_bp");
                BpRecordActivity.start(fragment.getActivity(), fragment.getString(R.string.str_bp), fragment.patient);
                break;
            case 1: // 血糖
                UmengTracker.trackEvent(fragment.getActivity(), "patient_data_bg");
                // Uses the meal period of the last blood sugar record, or 0 when no record is set,
                // so the chart opens without a null dereference.
                int mealPeriod = fragment.lastBloodSugarRecord == null ? 0 : fragment.lastBloodSugarRecord.getMealPeroid();
                BloodSugarActivity.start(fragment.getActivity(), fragment.getString(R.string.str_blood_sugar), fragment.patient, mealPeriod);
                break;
            case 2: // 步数
                UmengTracker.trackEvent(fragment.getActivity(), "patient_data_step");
                WalkRecordActivityNew.start(fragment.getActivity(), fragment.getString(R.string.str_walk), fragment.patient);
                break;
            case 3: // 体重
                UmengTracker.trackEvent(fragment.getActivity(), "patient_data_weight");
                WeightRecordActivity.start(fragment.getActivity(), fragment.getString(R.string.str_weight), fragment.patient);
                break;
            case 4: // 体温
                UmengTracker.trackEvent(fragment.getActivity(), "patient_data_temperature");
                TemperatureRecordActivity.start(fragment.getActivity(), fragment.getString(R.string.str_temp), fragment.patient);
                break;
            case 5: // 心率
                UmengTracker.trackEvent(fragment.getActivity(), "patient_data_heartrate");
                HeartRateRecordActivity.start(fragment.getActivity(), fragment.getString(R.string.str_heart_rate), fragment.patient);
                break;
            case 6: // 睡眠
                UmengTracker.trackEvent(fragment.getActivity(), "patient_data_sleep");
                SleepRecordActivity.start(fragment.getActivity(), fragment.getString(R.string.str_sleep), fragment.patient);
                break;
            default:
                break;
            }
            // Runs for the default case too, even though no screen was started.
            fragment.homeActivity.onSubPageOpened();
            NBSEventTraceEngine.onItemClickExit();
        }


    
}
