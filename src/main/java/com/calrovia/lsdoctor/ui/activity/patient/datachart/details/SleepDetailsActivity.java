/*
 * Details screen for one sleep record. start stores the record and a day-label title. On creation
 * the base class finds the sleep chart and creates a SleepChartEngine for it. initDataView then
 * finds the x-label and chart-time views, the engine binds its views, and showDetails runs.
 * showDetails copies the record's minute totals, axis labels, values, and sleep and wake times
 * into a SleepAnalysisResult, so the engine's showResult can draw it. onSubtitle mirrors each
 * subtitle into the x-label view.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.details;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrovia.jumpaction.JumpManager;
import com.calrovia.jumpaction.action.JumpAction;
import com.calrovia.jumpaction.util.IntentExtras;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.SleepAnalysisResult;
import com.calrovia.lsdoctor.manager.data.bean.record.SleepRecord;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.ChartEngine;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.SleepChartEngine;
import com.calrovia.lsdoctor.ui.widget.chart.sleep.SleepChart;
import com.calrovia.lsdoctor.util.DateUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Date;

@NBSInstrumented
public class SleepDetailsActivity extends BaseDetailsActivity<SleepChart> implements TraceFieldInterface {

    /**
     * Set from the intent in showDetails.
     */
    private SleepRecord sleepRecord;
    /**
     * Looked up from the whole activity layout rather than from the header, and written by
     * onSubtitle.
     */
    private TextView xLabelView;
    /**
     * A separate field from the base class's private one, but looked up with the same id inside
     * the same llDataView, so both refer to the header's chart time text.
     */
    private TextView chartTimeView;

    @Override
    public int getHeaderLayoutId() {
        return R.layout.new_data_chart_sleep;
    }

    @Override
    public void initDataView(View dataView) {
        xLabelView = (TextView) findViewById(R.id.tv_xlabel);
        chartTimeView = (TextView) dataView.findViewById(R.id.tvChartTime);
    }

    @Override
    public ChartEngine createEngine() {
        // chart is already assigned when bindHeader calls this.
        return new SleepChartEngine(this, chart);
    }

    @Override
    public void showDetails() {
        // Requires the record stored under "sleep" by start, because every getter below reads from
        // it.
        sleepRecord = (SleepRecord) IntentExtras.get("sleep", getIntent());
        SleepAnalysisResult result = new SleepAnalysisResult();
        // Field names differ between the two types: shallow minutes go to setShllowSleepHoursM and
        // the awakening time goes to setGetupTime.
        result.setSleepHoursM(sleepRecord.getTotalSleepMinutes());
        result.setDeepSleepHoursM(sleepRecord.getDeepSleepMinutes());
        result.setShllowSleepHoursM(sleepRecord.getShallowSleepMinutes());
        result.setAwakeningHoursM(sleepRecord.getAwakeningMinutes());
        result.setXLabels(sleepRecord.getxLabels());
        result.setYValues(sleepRecord.getyValues());
        result.setSleepTime(sleepRecord.getSleepTime());
        result.setGetupTime(sleepRecord.getAwakeningTime());
        // The base bindHeader has already written the same title extra into this view; it is
        // written again here before the result is drawn.
        String time = IntentExtras.get("title", getIntent(), "");
        if (TextUtils.isEmpty(time)) {
            chartTimeView.setText("");
        } else {
            chartTimeView.setText(time);
        }
        ((SleepChartEngine) engine).showResult(result);
    }

    @Override
    public void onSubtitle(String subtitle) {
        super.onSubtitle(subtitle);
        xLabelView.setText(subtitle);
    }

    public static void start(Context context, SleepRecord sleepRecord) {
        JumpAction jumpAction = new JumpAction(SleepDetailsActivity.class, context);
        jumpAction.put("sleep", sleepRecord);
        // Only the day label is used, built from the analysis time as epoch milliseconds; the
        // other detail screens add the hour.
        jumpAction.put("title", (Object) DateUtils.formatDayLabel(new Date(sleepRecord.getAnalysisTime())));
        JumpManager.getInstance().jump(jumpAction);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The agent is notified before the superclass handles the event.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the agent's application state monitor by class name.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
