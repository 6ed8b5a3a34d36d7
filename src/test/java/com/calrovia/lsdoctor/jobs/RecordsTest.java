/*
 * Drives a patient's measurement record screens. Before each test the app opens one patient's home
 * screen. Each test then reads that screen's cards, or opens a record screen through open() and
 * checks its headline values, chart and history list. The helpers look views up by id on whatever
 * screen the last tap or pick opened, so every check depends on the navigation before it.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.ui.activity.patient.PatientHomeActivity;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Jobs 20-25: the measurement record screens of a patient, opened from the patient's home card
 * list (rows in the order blood pressure, blood sugar, steps, weight, temperature, heart rate, sleep).
 */
@RunWith(AppTestRunner.class)
public class RecordsTest extends AppJob {

	/**
	 * Logs in, taps 患者 (patient), then starts patient "2001"'s home screen directly from the
	 * current activity instead of picking the patient from a list.
	 */
	@Before
	public void openPatientHome() throws Exception {
		app.logIn();
		app.tap("患者");
		app.waitFor(1500);
		PatientHomeActivity.start(app.current(), "2001", 0);
		app.waitFor(1500);
	}

	/**
	 * The card index follows the row order in the class comment, so open(1) opens blood sugar and
	 * open(6) opens sleep.
	 */
	private void open(int card) throws Exception {
		app.pick("lv_data", card);
		app.waitFor(2000);
	}

	private String text(String key) {
		return ((TextView) app.find(key)).getText().toString();
	}

	/**
	 * Both checks are strict, so assertChartAndList(20) needs at least one chart entry and 21 or
	 * more list items; app.screen() serves as the failure message.
	 */
	private void assertChartAndList(int rows) {
		assertTrue(app.screen(), ((Chart) app.find("base_chart")).getData().getEntryCount() > 0);
		assertTrue(app.screen(), ((ListView) app.find("pinned_list_view")).getAdapter().getCount() > rows);
	}

	/** The level under the first item of the body composition grid, the BMI. */
	private String bmiLevel() {
		// getChildAt(0) is the first child laid out, which is the first grid item only while the
		// grid is not scrolled.
		View bmi = ((RecyclerView) app.find("rvFullData")).getChildAt(0);
		return ((TextView) bmi.findViewById(R.id.tvRate)).getText().toString();
	}

	@Test
	public void theHomeDatesAnAbnormalReadingByItsMeasurement() throws Exception {
		ListView dynamics = (ListView) app.find("lv_dynamic");
		TextView time = (TextView) dynamics.getChildAt(0).findViewById(R.id.tv_time);
		// The expected text uses the JVM's default time zone, so it matches only if the app
		// formats the reading time with the same zone and pattern.
		assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(1765600000000L)), time.getText().toString());
	}

	@Test
	public void theHomeListsTheLatestReadingOfEachKind() throws Exception {
		ListView cards = (ListView) app.find("lv_data");
		// blood pressure and weight are left to the other tests
		String[] values = {null, "午餐后6.5", "213", null, "37.6", "95", "5.6"};
		for (int row = 0; row < values.length; row++) {
			// Each row is built through the adapter rather than read from the list's children, so
			// rows scrolled off screen are checked too.
			View card = cards.getAdapter().getView(row, null, cards);
			if (values[row] != null) {
				assertEquals(app.screen(), values[row], ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
				assertEquals(app.screen(), View.GONE, card.findViewById(R.id.no_data).getVisibility());
			}
		}
	}

	@Test
	public void bloodSugarShowsEachMealPeriodAndOpensAReading() throws Exception {
		open(1);
		// The screen opens on 空腹 (fasting) at 6.8, and tapping 午餐后 (after lunch) switches the
		// headline to 6.5.
		assertEquals("空腹", text("tvName"));
		assertEquals("6.8", text("tvBS"));
		assertChartAndList(20);
		app.tap("午餐后");
		app.waitFor(1000);
		assertEquals("6.5", text("tvBS"));
		app.pick("pinned_list_view", 1);
		app.waitFor(500);
		assertEquals(app.screen(), "BSDetailsActivity", app.current().getClass().getSimpleName());
		assertEquals("6.5", text("tvBS"));
	}

	@Test
	public void weightShowsBodyCompositionAndOpensAReading() throws Exception {
		open(3);
		assertEquals("58.4", text("tvWeight"));
		assertEquals("比上次增加0.2kg", text("tvWeightTips"));
		assertEquals("理想", bmiLevel());
		assertChartAndList(5);
		app.pick("pinned_list_view", 2);
		app.waitFor(500);
		assertEquals(app.screen(), "WeightDetailsActivity", app.current().getClass().getSimpleName());
		assertEquals("58.4", text("tvWeight"));
		assertEquals("理想", bmiLevel());
	}

	@Test
	public void sleepShowsLastNightsStagesAndOpensANight() throws Exception {
		open(6);
		// 23:15 to 05:15: 85 min deep, 250 light, 25 awake
		assertEquals("5", text("tv_sleep_hour"));
		// 5 h 35 min is deep plus light sleep, 85 + 250 = 335 minutes, without the 25 awake
		// minutes of the 360-minute night; the 85 deep minutes give 1小时25分钟.
		assertEquals("35", text("tv_sleep_minutes"));
		assertEquals("1小时25分钟", text("tvDeepTime"));
		assertEquals("23:15 05:15", text("tv_xlabel"));
		assertChartAndList(5);
		app.pick("pinned_list_view", 2);
		app.waitFor(1000);
		assertEquals(app.screen(), "SleepDetailsActivity", app.current().getClass().getSimpleName());
	}

	@Test
	public void stepsShowTodaysTotalAndOpenADay() throws Exception {
		open(2);
		assertEquals("213", text("tvNumeral"));
		assertChartAndList(5);
		app.pick("pinned_list_view", 2);
		app.waitFor(1000);
		assertEquals(app.screen(), "WalkDetailsActivity", app.current().getClass().getSimpleName());
	}

	@Test
	public void heartRateShowsADayAndSwitchesToAnother() throws Exception {
		open(5);
		String today = text("tvUpdate");
		assertChartAndList(5);
		// the oldest day shown, the row above the load-more footer
		ListView list = (ListView) app.find("pinned_list_view");
		// With count items the footer is at count - 1, so count - 2 is the last day row.
		app.pick("pinned_list_view", list.getAdapter().getCount() - 2);
		app.waitFor(1000);
		assertNotEquals(app.screen(), today, text("tvUpdate"));
		// the day's three reference lines replace the first day's
		BarLineChartBase chart = (BarLineChartBase) app.find("base_chart");
		// If the new lines had been added to the first day's instead of replacing them, the count
		// would be six.
		assertEquals(3, chart.getAxisLeft().getLimitLines().size());
		// a day without gaps whose lowest reading is 55 still shows the axis from 46
		assertEquals(46f, chart.getAxisLeft().mAxisMinimum, 0f);
	}

	@Test
	public void temperatureShowsTheLatestAndOpensAReading() throws Exception {
		open(4);
		assertEquals("37.6℃", text("tvTemp"));
		assertEquals("微热", text("tvLevel"));
		assertChartAndList(5);
		app.pick("pinned_list_view", 2);
		app.waitFor(500);
		assertEquals(app.screen(), "TempDetailsActivity", app.current().getClass().getSimpleName());
	}
}
