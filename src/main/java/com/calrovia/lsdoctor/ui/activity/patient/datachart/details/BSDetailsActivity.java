/*
 * Details screen for one blood sugar record. start packs the record and a day-plus-hour title into
 * a jump action. On creation the base class inflates the blood sugar header, creates the header
 * helper through initDataView, then calls showDetails, which reads the record back and shows it.
 * Because no chart engine is created, the base class sets no marker and skips engine setup and
 * view binding. Each lifecycle override reports its event to a monitoring agent before running the
 * usual handling.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.details;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calrovia.jumpaction.JumpManager;
import com.calrovia.jumpaction.action.JumpAction;
import com.calrovia.jumpaction.util.IntentExtras;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarRecord;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.BloodSugarHeader;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.ChartEngine;
import com.calrovia.lsdoctor.ui.widget.chart.bp.BPLineChart;
import com.calrovia.lsdoctor.util.DateUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BSDetailsActivity extends BaseDetailsActivity<BPLineChart> implements TraceFieldInterface {

    /**
     * Shows the record in the header; it stays null until initDataView runs.
     */
    private BloodSugarHeader bloodSugarHeader;

    @Override
    public ChartEngine createEngine() {
        return null;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.blood_sugar_data_header;
    }

    @Override
    public void initDataView(View dataView) {
        // Created here because initDataView runs before showDetails, which needs bloodSugarHeader
        // to exist.
        bloodSugarHeader = new BloodSugarHeader(this);
    }

    /**
     * Expects a non-null record with a measurement date, since both parts of the title are
     * formatted from it.
     */
    public static void start(Context context, BloodSugarRecord record) {
        JumpAction jumpAction = new JumpAction(BSDetailsActivity.class, context);
        // The key must match the one read back in showDetails.
        jumpAction.put("record", record);
        // The title is the day label, a space, then the hour; the base class reads it back for the
        // toolbar title and for the chart time text.
        jumpAction.put("title", (Object) (DateUtils.formatDayLabel(record.getMeasurementDate()) + " " + DateUtils
                .formatHour(record.getMeasurementDate())));
        JumpManager.getInstance().jump(jumpAction);
    }


    @Override
    public void showDetails() {
        // Called from onCreate after initDataView, so bloodSugarHeader is already set.
        BloodSugarRecord record = (BloodSugarRecord) IntentExtras.get("record", getIntent());
        bloodSugarHeader.showRecord(record);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The agent is told about the event before the superclass handles it.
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
