/*
 * Details screen for one temperature record, built like the blood sugar screen. It has no chart
 * engine; a TemperatureHeaderEngine is created in initDataView. showDetails reads the record
 * stored by start and hands it to that header. The title combines the day label and hour of the
 * measurement time. Each lifecycle override reports its event to a monitoring agent first.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.details;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calrovia.jumpaction.JumpManager;
import com.calrovia.jumpaction.action.JumpAction;
import com.calrovia.jumpaction.util.IntentExtras;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.TemperatureRecord;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.ChartEngine;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.TemperatureHeaderEngine;
import com.calrovia.lsdoctor.ui.widget.chart.temp.TempLineChart;
import com.calrovia.lsdoctor.util.DateUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Date;

@NBSInstrumented
public class TempDetailsActivity extends BaseDetailsActivity<TempLineChart> implements TraceFieldInterface {

    /**
     * Separate from the base class engine field; showDetails uses it to show the record.
     */
    private TemperatureHeaderEngine temperatureHeader;

    @Override
    public ChartEngine createEngine() {
        return null;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.temperature_data_header;
    }

    @Override
    public void initDataView(View dataView) {
        // Created in initDataView so it exists before showDetails uses it.
        temperatureHeader = new TemperatureHeaderEngine(this);
    }

    public static void start(Context context, TemperatureRecord record) {
        JumpAction jumpAction = new JumpAction(TempDetailsActivity.class, context);
        jumpAction.put("record", record);
        // The measurement time is a value wrapped in a Date as epoch milliseconds, while the blood
        // pressure and blood sugar screens pass their record's date straight to DateUtils.
        jumpAction.put("title", (Object) (DateUtils.formatDayLabel(new Date(record.getMeasurementDate())) + " " + DateUtils
                .formatHour(new Date(record.getMeasurementDate()))));
        JumpManager.getInstance().jump(jumpAction);
    }


    @Override
    public void showDetails() {
        // The key "record" matches the one start writes into the jump action.
        TemperatureRecord record = (TemperatureRecord) IntentExtras.get("record", getIntent());
        temperatureHeader.showRecord(record);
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
