/*
 * Shows one day's walking steps in a step chart. start puts a timestamp and a day title into a
 * jump action. showDetails reads the timestamp back, shows a loading state and asks the
 * measure-data manager for that day's hourly step records. WalkRecordsCallback later clears the
 * loading state and hands the result to the step chart engine. The lifecycle overrides only report
 * the class name to a tracing agent before calling the base implementation.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.details;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calrovia.jumpaction.JumpManager;
import com.calrovia.jumpaction.action.JumpAction;
import com.calrovia.jumpaction.utils.IntentUtils;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.MeasureDataManager;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.ChartEngine;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.StepChartEngine;
import com.calrovia.lsdoctor.ui.widget.chart.step.StepChart;
import com.calrovia.lsdoctor.util.DateUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Date;

/**
 * 描述:步行明细界面
 */
@NBSInstrumented
public class WalkDetailsActivity extends BaseDetailsActivity<StepChart> implements TraceFieldInterface {

    private long stepTime;

    @Override
    public int getHeaderLayoutId() {
        return R.layout.new_data_chart_walk;
    }

    @Override
    public ChartEngine createEngine() {
        // Binds the engine to the chart held by the base activity; the callback reaches this same
        // engine later through activity.engine.
        return new StepChartEngine(this, chart);
    }

    @Override
    public void showDetails() {
        // With no extra, the current time is used, so the screen shows today.
        stepTime = IntentUtils.getLongExtra("stepTime", getIntent(), System.currentTimeMillis());
        showLoadingOnUiThread();
        // The request is asynchronous, and WalkRecordsCallback clears the loading state on both
        // success and failure.
        MeasureDataManager.getManager().getDayStepRecords(this, stepTime, new WalkRecordsCallback(this));
    }

    /**
     * @param context  上下文环境
     * @param stepTime 记录时间戳
     */
    public static void start(Context context, long stepTime) {
        // The "stepTime" key must match the one read in showDetails, or the screen
        // silently falls back to today.
        JumpAction action = new JumpAction(WalkDetailsActivity.class, context);
        action.putExtra("stepTime", stepTime);
        // The title is the day label of the same timestamp, so the header and the requested day
        // always agree.
        action.putExtra("title", (Object) DateUtils.formatDayLabel(new Date(stepTime)));
        JumpManager.getInstance().jump(action);
    }

    @Override
    public void initDataView(View view) {

    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle hook reports the class name to the tracing agent first, then defers to
        // the base class.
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
