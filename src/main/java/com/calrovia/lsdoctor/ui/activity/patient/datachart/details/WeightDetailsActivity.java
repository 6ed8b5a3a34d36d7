/*
 * Shows the details of one weight measurement. start puts the record, a second record, the patient
 * and a title into a jump action. showDetails reads the same extras back and passes them to a
 * weight chart engine. The lifecycle overrides report the class name to a tracing agent and then
 * call the base implementation.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.details;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calrovia.jumpaction.JumpManager;
import com.calrovia.jumpaction.action.JumpAction;
import com.calrovia.jumpaction.utils.IntentUtils;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.ChartEngine;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.WeightChartEngine;
import com.calrovia.lsdoctor.util.DateUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 描述:体重明细界面
 */
@NBSInstrumented
public class WeightDetailsActivity extends BaseDetailsActivity implements TraceFieldInterface {
    /**
     * Filled from the launch extras in showDetails and null until then.
     */
    private Patient patient = null;

    @Override
    public ChartEngine createEngine() {
        return new WeightChartEngine(this, null);
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.weight_head_layout;
    }

    @Override
    public void initDataView(View view) {

    }

    /**
     * weightRecord must be non-null, because its measurement date builds the title; the other
     * arguments are only stored as extras.
     */
    public static void start(Context context, WeightRecord weightRecord, WeightRecord secondWeightRecord, Patient patient) {
        JumpAction action = new JumpAction(WeightDetailsActivity.class, context);
        // These extra keys must match the ones read back in showDetails.
        action.putExtra("weightRecord", weightRecord);
        action.putExtra("secondWeight", secondWeightRecord);
        action.putExtra("get_patient", patient);
        // Example: the title joins the day label and the hour of the first record's measurement
        // date, separated by one space.
        action.putExtra("title",
                (Object) (DateUtils.formatDayLabel(weightRecord.getMeasurementDate()) + " " + DateUtils.formatHour(weightRecord.getMeasurementDate())));
        JumpManager.getInstance().jump(action);
    }


    @Override
    public void showDetails() {
        WeightRecord weightRecord = (WeightRecord) IntentUtils.getExtra("weightRecord", getIntent());
        WeightRecord secondWeight = (WeightRecord) IntentUtils.getExtra("secondWeight", getIntent());
        patient = (Patient) IntentUtils.getExtra("get_patient", getIntent());
        ((WeightChartEngine) engine).setPatient(patient);
        ((WeightChartEngine) engine).showRecord(weightRecord, secondWeight);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
