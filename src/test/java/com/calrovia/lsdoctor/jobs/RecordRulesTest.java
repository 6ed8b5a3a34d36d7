/*
 * Calls the pure rules behind the measurement record screens directly: blood pressure level
 * counts, blood sugar colours, how sleep stages become samples and segments, how running step
 * totals become hourly steps, heart rate zones, period bounds and the body composition texts.
 * Times are built with the local calendar, so expected bounds follow the JVM's default time zone.
 * Strings and colours come from the app's resources through the Robolectric application context.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.manager.data.bean.BpStats;
import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.LevelCounter;
import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.SleepAnalysisResult;
import com.calrovia.lsdoctor.manager.data.bean.record.StepHourRecord;
import com.calrovia.lsdoctor.manager.data.helper.HeartRateZoneUtils;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.engine.BloodSugarHeader;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.IndicatorData;
import com.calrovia.lsdoctor.ui.widget.chart.sleep.SleepSegment;
import com.calrovia.lsdoctor.util.BodyCompositionHelper;
import com.calrovia.util.CalendarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The rules the measurement record screens rest on, called as the screens call them. */
@RunWith(AppTestRunner.class)
public class RecordRulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The month is 1-based here and is converted to Calendar's 0-based month. clear() zeroes the
	 * seconds and milliseconds, so two calls with the same fields always give equal values.
	 */
	private static long at(int year, int month, int day, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day, hour, minute);
		return c.getTimeInMillis();
	}

	/**
	 * Every reading gets the same time, so all of them fall in the week that starts on 2 March
	 * 2026.
	 */
	private static BpRecord bp(int systolic, int diastolic, int level) {
		BpRecord record = new BpRecord();
		record.setSystolicPressure(systolic);
		record.setDiastolicPressure(diastolic);
		record.setLevel(level);
		record.setMeasurementDate(new Date(at(2026, 3, 2, 8, 0)));
		return record;
	}

	@Test
	public void onlyTheNormalBloodPressureLevelCountsAsNormal() {
		// levels 1 low to 6 severe, at the readings that start each of them
		BpStats week = new BpStats(at(2026, 3, 2, 0, 0), 2);
		week.addRecord(bp(89, 59, 1));
		week.addRecord(bp(119, 79, 2));
		week.addRecord(bp(120, 80, 3));
		week.addRecord(bp(140, 90, 4));
		week.addRecord(bp(160, 100, 5));
		week.addRecord(bp(180, 110, 6));
		// Six readings are counted, but only the level-3 one (120/80) counts as normal.
		assertEquals(6, week.getCount());
		assertEquals(1, week.getNormalCount());
		String[] names = context.getResources().getStringArray(R.array.bp_status);
		// Levels are 1-based, while the name array is 0-based.
		assertEquals("低血压", names[BpRecord.LEVEL_LOW - 1]);
		assertEquals("正常", names[BpRecord.LEVEL_NORMAL - 1]);
	}

	@Test
	public void bloodSugarLevelsTakeTheirColours() {
		// Indexed by level: levels 0 and 1 both use the low colour, and level 5 uses the default
		// black. The meal period is fixed at 3 for every case.
		int[] expected = {R.color.status_text_low, R.color.status_text_low, R.color.status_text_normal,
				R.color.status_text_high, R.color.status_text_exce, R.color.tx_black_default};
		for (int level = 0; level < expected.length; level++) {
			BloodSugarRecord record = new BloodSugarRecord();
			record.setLevel(level);
			record.setMealPeroid(3);
			assertEquals("level " + level, ContextCompat.getColor(context, expected[level]),
					BloodSugarHeader.levelColor(context, record));
		}
	}

	@Test
	public void sleepStagesBecomeFiveMinuteSamplesAndTimedSegments() {
		SleepAnalysisResult night = new SleepAnalysisResult();
		night.setSleepTime(at(2026, 3, 1, 23, 0));
		// light 10 min, deep 23 min (the last 3 are dropped), awake 5, light 5
		night.setXLabels("2,1,3,2");
		night.setYValues("10,23,5,5");
		// Each sample covers five minutes. For example, 10 light minutes give two samples of 2,
		// and 23 deep minutes give four samples of 1.
		assertEquals(Arrays.asList(2, 2, 1, 1, 1, 1, 3, 2), night.getChartValue());
		List<SleepSegment> segments = night.getSleepChartValue();
		assertEquals(4, segments.size());
		assertEquals("23:00-23:10", segments.get(0).toString());
		// The deep segment is 20 minutes, the whole samples it fills, so every later segment
		// starts 3 minutes earlier than the raw minutes would put it.
		assertEquals("23:10-23:30", segments.get(1).toString());
		assertEquals("23:30-23:35", segments.get(2).toString());
		// The last segment is given as minute offsets from falling asleep: 10 + 20 + 5 = 35 to 40.
		assertEquals(35, segments.get(3).startIndex);
		assertEquals(40, segments.get(3).endIndex);
	}

	@Test
	public void hourlyStepTotalsBecomeStepsPerHourAndADaySum() {
		StepHourRecord day = new StepHourRecord();
		// running totals; the band sent nothing for the fourth hour
		day.setStep("0,0,120,0,450,450");
		day.setDistance("0,0,84,0,315,315");
		// Each hour's steps are its total minus the last nonzero total. So the fifth hour gets 450
		// - 120 = 330, and a repeated or missing total gives 0.
		assertArrayEquals(new int[]{0, 0, 120, 0, 330, 0}, day.getStepArray());
		// The day's sum is the last running total, 450, not the sum of the raw values.
		assertEquals(450, day.getTotalStep());
		assertEquals(315f, day.getTotalDistance(), 0.01f);
	}

	@Test
	public void heartRateZonesFollowThePatientsAge() {
		// age 60: 160 a minute at most; warm-up from 80, fat burn from 96, aerobic from 112, peak
		// from 136; each sample stands for 5 minutes
		LevelCounter zones = HeartRateZoneUtils.calcHeartRateZoneCounts(new int[]{0, 79, 80, 100, 120, 136, 180}, 60);
		// The 0 and 79 samples fall below warm-up and are left out. The 136 and 180 samples both
		// count as peak, so 5 samples × 5 minutes = 25.
		assertEquals(5, zones.first);
		assertEquals(5, zones.second);
		assertEquals(5, zones.third);
		assertEquals(10, zones.fourth);
		assertEquals(25, zones.getTotal());
	}

	@Test
	public void periodsStartAndEndOnTheirDayWeekAndMonth() {
		// 1 March 2026 is a Sunday, the last day of its Monday-based week.
		long sunday = at(2026, 3, 1, 15, 30);
		assertEquals(at(2026, 3, 1, 0, 0), CalendarUtils.getDayStart(sunday));
		// Each end is the next period's start minus one millisecond.
		assertEquals(at(2026, 3, 2, 0, 0) - 1, CalendarUtils.getDayEnd(sunday));
		// weeks run Monday to Sunday
		assertEquals(at(2026, 2, 23, 0, 0), CalendarUtils.getWeekStart(sunday));
		assertEquals(at(2026, 3, 2, 0, 0) - 1, CalendarUtils.getWeekEnd(sunday));
		// A Monday at midnight is its own week start.
		assertEquals(at(2026, 3, 2, 0, 0), CalendarUtils.getWeekStart(at(2026, 3, 2, 0, 0)));
		assertEquals(at(2026, 3, 1, 0, 0), CalendarUtils.getMonthStart(sunday));
		assertEquals(at(2026, 4, 1, 0, 0) - 1, CalendarUtils.getMonthEnd(sunday));
		// February 2024 has 29 days, so its month ends just before 1 March.
		assertEquals(at(2024, 3, 1, 0, 0) - 1, CalendarUtils.getMonthEnd(at(2024, 2, 10, 9, 0)));
		assertEquals(at(2026, 3, 1, 15, 0), CalendarUtils.getHourStart(sunday));
	}

	@Test
	public void bodyCompositionLevelsNameTheReading() {
		String[] bmi = {"偏瘦", "理想", "偏胖", "肥胖"};
		for (int level = 0; level < bmi.length; level++) {
			IndicatorData data = new IndicatorData();
			// Each level returns its name and also stores the reading in the IndicatorData it is
			// given.
			assertEquals(bmi[level], BodyCompositionHelper.describeBmi(context, data, 22.8, level));
			assertEquals(22.8, data.getAmount(), 0.001);
		}
		IndicatorData fat = new IndicatorData();
		assertEquals("偏高", BodyCompositionHelper.describePbf(context, fat, 33.5, 2));
		assertEquals("%", fat.getUnit());
		IndicatorData age = new IndicatorData();
		assertEquals("年轻", BodyCompositionHelper.describeBodyAge(context, age, -2, 61, 0));
		// The stored body age is the age plus the difference: 61 + (-2) = 59.
		assertEquals(59, age.getAmount(), 0.001);
	}
}
