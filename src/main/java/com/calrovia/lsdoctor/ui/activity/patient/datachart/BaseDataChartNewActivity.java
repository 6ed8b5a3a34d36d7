/*
 * Generic base for patient data screens that show a chart of type T in the header of a list of M
 * items. onCreate reads the patient from the intent and has the subclass build the header, then
 * binds it and attaches the header and adapter to the ChartListView. The subclass supplies the
 * header view, marker, adapter and item-click handling. Scroll events tell the list whether the
 * header sits exactly at the top. Load-more results arrive through updateListState, and the
 * update-time and subtitle hooks are overridden here to fill header text views.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.adapter.patient.data.BaseDataAdapter;
import com.calrovia.lsdoctor.ui.widget.chart.ChartListView;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;
import com.calrovia.lsdoctor.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 基础的图表
 *
 */
public abstract class BaseDataChartNewActivity<M, T extends BarLineChartBase> extends BaseChartActivity implements AbsListView.OnScrollListener, XListViewListener {

    /**
     * Read from the "get_patient" intent extra. It is null when the extra is absent, so readers
     * must check it, as initView does.
     */
    protected Patient patient;

    /**
     * Set to the current time when the screen is created.
     */
    protected Calendar calendar;

    //日期显示格式
    private String dateFormatPattern;
    private String monthFormatPattern;

    /**
     * Built once in onCreate from the date format resource and the default locale.
     * SimpleDateFormat is not thread-safe, so use it from one thread only.
     */
    private SimpleDateFormat dateFormat;

    protected ChartListView listView;

    protected View headerView;

    protected BaseDataAdapter<M> dataAdapter;

    /**
     * The layout's base_chart view must be a BarLineChartBase of the subclass's chart type.
     */
    protected T chart;

    private TextView chartTitleText;

    protected TextView updateTimeText;

    protected TextView xLabelText;

    private TextView nameText;

    /**
     * Static, so its value is shared by every instance of every subclass.
     */
    public static boolean loadingEnabled = false;

    /**
     * Order matters. The header must be created and bound before setupListView, which hands the
     * chart to the list and adds the header. The click listener is attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        patient = (Patient) getIntent().getParcelableExtra("get_patient");
        calendar = Calendar.getInstance();
        dateFormatPattern = getString(R.string.data_date_format);
        monthFormatPattern = getString(R.string.data_month_format);
        dateFormat = new SimpleDateFormat(dateFormatPattern, Locale.getDefault());
        listView = (ChartListView) findViewById(R.id.pinned_list_view);
        headerView = createHeaderView();
        initView(headerView);
        //初始化list
        setupListView();
        listView.setOnItemClickListener(new DataChartItemClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.data_chart_custom_activity;
    }

    /**
     * Sets up the back button and title, and fills in the patient name only when both the view and
     * the patient exist. updateTimeText and xLabelText are looked up only after bindHeader
     * returns, so this method has not assigned them yet while bindHeader runs.
     */
    @SuppressWarnings("unchecked")
    private void initView(View headerView) {
        setBackButton();
        String title = getIntent().getStringExtra("get_title");
        // A missing or empty title extra leaves the current title unchanged.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        nameText = (TextView) findViewById(R.id.tv_name);
        if (nameText != null && patient != null) {
            nameText.setText(patient.getName());
        }

        //获取图表
        chart = (T) headerView.findViewById(R.id.base_chart);
        // Uses the subclass's getNoDataText text for the no-data message, so subclasses must be
        // ready to answer it here.
        chart.setNoDataText(getNoDataText());
        bindHeader(headerView);
        chartTitleText = (TextView) headerView.findViewById(R.id.tv_chart_title);
        updateTimeText = (TextView) headerView.findViewById(R.id.tvUpdate);
        xLabelText = (TextView) headerView.findViewById(R.id.tv_xlabel);
        // A subclass may return null to leave the chart without a marker.
        IMarker mv = createMarker(chart);
        if (mv != null) {
            chart.setMarker(mv);
        }
    }

    protected abstract IMarker createMarker(Chart chart);

    protected abstract void bindHeader(View headerView);

    /**
     * Called by DataChartItemClickListener with the section and the position within that section
     * when a child row is tapped.
     */
    protected abstract void onListItemClick(int section, int position);

    /**
     * 子对象重写返回自己需要的view
     */
    protected abstract View createHeaderView();

    @Override
    protected void styleBarLineChart(BarLineChartBase barLineChartBase) {
        super.styleBarLineChart(barLineChartBase);
    }

    /**
     * Needs chart and headerView, which onCreate sets first. Pull-to-refresh is off and load-more
     * is on. This activity receives both the load-more callbacks and scroll events, and the
     * adapter comes from the subclass.
     */
    private void setupListView() {

        listView.setCheckView(chart);

        listView.addHeaderView(headerView);

        listView.setRefreshEnable(false);
        listView.setLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnScrollListener(this);
        dataAdapter = createDataAdapter();
        listView.setAdapter(dataAdapter);
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    protected List<M> getDataList() {
        return null;
    }

    protected abstract BaseDataAdapter<M> createDataAdapter();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Acts only while the header at position 0 is the first visible item. getTop is 0 when the
     * header is fully at the top and negative once it scrolls up, so interception is on only at 0.
     * Example: a header scrolled up 30 px gives getTop -30, itemTop 30, and false. Once the header
     * leaves the screen, the flag keeps its last value.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // header view第一个完全显示
        if (firstVisibleItem == 0) {
            View firstVisibleItemView = view.getChildAt(firstVisibleItem);
            if (firstVisibleItemView != null) {
                int itemTop = -firstVisibleItemView.getTop();
                boolean isInterceptView = itemTop == 0;
                listView.setIsInterceptView(isInterceptView);
            }
        }
    }

    protected void showXLabel() {
        if (xLabelText != null) {
            xLabelText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the x label and replaces its text. Does nothing when the header has no tv_xlabel view.
     */
    @Override
    public void onSubtitle(String text) {
        if (xLabelText != null) {
            xLabelText.setVisibility(View.VISIBLE);
            xLabelText.setText(text);
        }
    }

    /**
     * A null date clears the text. Otherwise the view shows the update string with the time
     * formatted by DateUtils.formatRelativeTime.
     */
    @Override
    public void onUpdateDate(Date updateDate) {
        if (updateTimeText != null) {
            if (updateDate == null) {
                updateTimeText.setText("");
            } else {
                updateTimeText.setText(getString(R.string.text_update, DateUtils.formatRelativeTime(updateDate.getTime())));
            }
        }
    }

    /**
     * Ends the list's load-more state with a message and a success flag. BpRecordCallback and
     * WeightRecordCallback call it after each request.
     */
    public void updateListState(String msg, boolean isSuccess) {
        if (listView != null) {
            listView.stopLoadMore(msg, isSuccess);
        }
    }

    /**
     * Read by initView for the chart's no-data message.
     */
    @Override
    public String getNoDataText() {
        return getString(R.string.step_date_no_val);
    }
}
