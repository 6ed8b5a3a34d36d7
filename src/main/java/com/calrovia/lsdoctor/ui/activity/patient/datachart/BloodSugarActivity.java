/*
 * Shows one patient's blood sugar. There is a tab per meal period, built from the
 * blood_sugar_type2 string array with one NewBloodSugarDataFragment per index, and a
 * week-sectioned list of readings below. The Intent's patient is set on the shared
 * MeasureDataManager before anything is requested, so later requests through the manager concern
 * that patient. Loading is paged only: onCreate calls onLoadMore once, BloodSugarRecordCallback
 * delivers pages that addRecords appends, and lastMeasurementTime is the cursor sent with each
 * request. Pull-to-refresh is disabled and onRefresh does nothing.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.MeasureDataManager;
import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarRecord;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.fragment.NewBloodSugarDataFragment;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.BloodSugarSummaryAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.data.BloodSugarAdapter;
import com.calrovia.lsdoctor.ui.widget.chart.ChartListView;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;
import com.calrovia.util.CalendarUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Blood sugar records of one patient: one chart page per meal period under tabs, and every reading
 * listed by week below; load-more pages back from the oldest shown reading.
 */
public class BloodSugarActivity extends BaseChartActivity implements XListViewListener {

    /**
     * Fully qualified because this package has its own BloodSugarPagerAdapter, used unqualified
     * for the tab navigator.
     */
    com.calrovia.lsdoctor.ui.adapter.pager.BloodSugarPagerAdapter pageAdapter;

    BloodSugarAdapter dataAdapter;

    /**
     * Measurement time of the oldest shown reading; the next page is asked for before it.
     */
    long lastMeasurementTime = System.currentTimeMillis();

    ViewPager viewPager;

    private Patient patient;
    private ChartListView listView;
    /**
     * Holds every page loaded so far; sections is rebuilt from it in full on each page.
     */
    private final List<BloodSugarRecord> records = new ArrayList<>();
    /**
     * The list is handed to BloodSugarAdapter by reference, so it is cleared and refilled in
     * place. Assigning a new list would leave the adapter showing the old one.
     */
    final List<BloodSugarSummaryAdapter> sections = new ArrayList<>();

    public static void start(Context context, String title, Patient patient, int mealPeriod) {
        Intent intent = new Intent(context, BloodSugarActivity.class);
        intent.putExtra("get_title", title);
        intent.putExtra("get_patient", patient);
        intent.putExtra("meal_period", mealPeriod);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blood_sugar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackButton();
        String title = getIntent().getStringExtra("get_title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        patient = (Patient) getIntent().getParcelableExtra("get_patient");
        // With no patient extra, the manager keeps whatever patient it held before.
        if (patient != null) {
            MeasureDataManager.getManager().setPatient(patient);
        }

        String[] periods = getResources().getStringArray(R.array.blood_sugar_type2);
        List<NewBloodSugarDataFragment> fragments = new ArrayList<>();
        for (int i = 0; i < periods.length; i++) {
            // The fragment index, tab position and index in periods are the same number.
            fragments.add(NewBloodSugarDataFragment.newInstance(i));
        }
        pageAdapter = new com.calrovia.lsdoctor.ui.adapter.pager.BloodSugarPagerAdapter(this, fragments);
        pageAdapter.setTitles(periods);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(pageAdapter);
        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator navigator = new CommonNavigator(this);
        // The tab titles come from this package's BloodSugarPagerAdapter, a different class from
        // pageAdapter.
        navigator.setAdapter(new BloodSugarPagerAdapter(this));
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
        int mealPeriod = getIntent().getIntExtra("meal_period", 0);
        // Page 0 is already shown, so only 1 to periods.length - 1 moves the pager. With four
        // periods, 3 selects the last tab and 4 is ignored. The move is made without animation.
        if (mealPeriod > 0 && mealPeriod < periods.length) {
            viewPager.setCurrentItem(mealPeriod, false);
        }

        listView = (ChartListView) findViewById(R.id.pinned_list_view);
        // Only paging back in time is offered, matching the empty onRefresh.
        listView.setRefreshEnable(false);
        listView.setLoadEnable(true);
        listView.setXListViewListener(this);
        dataAdapter = new BloodSugarAdapter(this, sections);
        dataAdapter.bindListView(listView);
        listView.setAdapter(dataAdapter);
        listView.setOnItemClickListener(new BloodSugarItemClickListener(this));
        // The first page goes through the same load-more path, starting from the current time.
        onLoadMore();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // lastMeasurementTime is the upper bound for this request; nothing in this class advances
        // it.
        MeasureDataManager.getManager().loadAllMoreBloodSugar(lastMeasurementTime,
                new BloodSugarRecordCallback(this, BloodSugarRecord.class));
    }

    /**
     * Appends a page (newest first) and rebuilds the week sections.
     */
    void addRecords(List<BloodSugarRecord> page) {
        // Pages are appended, so the records stay newest first only if each page is older than the
        // last.
        records.addAll(page);
        // Sections are rebuilt from all records. A page that starts in the same week the previous
        // page ended in joins that section rather than opening a new one.
        sections.clear();
        BloodSugarSummaryAdapter current = null;
        long currentWeek = -1;
        for (BloodSugarRecord record : records) {
            long week = CalendarUtils.getWeekStart(record.getMeasurementDate().getTime());
            // A section is opened whenever a reading's week differs from the one before it. With
            // readings in week A, week A, week B, week A there are three sections, because only
            // neighbours are compared.
            if (current == null || week != currentWeek) {
                current = new BloodSugarSummaryAdapter();
                currentWeek = week;
                sections.add(current);
            }
            current.addRecord(record);
        }
        // Notified only after the whole rebuild, so the adapter never reads a half-built sections
        // list.
        dataAdapter.notifyDataSetChanged();
    }
}
