/*
 * Details screen for one blood pressure record, drawn through a BpChartEngine. The base class
 * creates the engine in bindHeader, sets the engine's marker on the chart, runs its setup and
 * binds its views. It then calls showDetails, which casts the engine back and shows the record
 * that start placed in the intent. Each lifecycle override reports its event to a monitoring agent
 * first.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.details;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calrovia.jumpaction.JumpManager;
import com.calrovia.jumpaction.action.JumpAction;
import com.calrovia.jumpaction.util.IntentExtras;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.BpChartEngine;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.ChartEngine;
import com.calrovia.lsdoctor.ui.widget.chart.bp.BPLineChart;
import com.calrovia.lsdoctor.util.DateUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BpDetailsActivity extends BaseDetailsActivity<BPLineChart> implements TraceFieldInterface {


    @Override
    public ChartEngine createEngine() {
        // The sleep screen passes its chart here instead of null. showDetails relies on this
        // method returning a non-null BpChartEngine.
        return new BpChartEngine(this, null);
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.bp_data_header;
    }

    /**
     * Nothing to prepare, because the engine binds the header views itself in bindHeader.
     */
    @Override
    public void initDataView(View dataView) {

    }

    public static void start(Context context, BpRecord bpRecord) {
        JumpAction jumpAction = new JumpAction(BpDetailsActivity.class, context);
        // The key "bpRecord" must match the one read back in showDetails.
        jumpAction.put("bpRecord", bpRecord);
        // The title is the day label, a space and the hour of the measurement date; the base class
        // shows it as both the toolbar title and the chart time.
        jumpAction.put("title", (Object) (DateUtils.formatDayLabel(bpRecord.getMeasurementDate()) + " " + DateUtils
                .formatHour(bpRecord.getMeasurementDate())));
        JumpManager.getInstance().jump(jumpAction);
    }

    @Override
    public void showDetails() {
        // The cast on the next line holds only while createEngine returns a BpChartEngine.
        BpRecord record = (BpRecord) IntentExtras.get("bpRecord", getIntent());
        ((BpChartEngine) engine).showRecord(record);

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
