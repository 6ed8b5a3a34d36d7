package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.commonlogic.config.ConfigValues;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.host.AppDriver;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.ui.activity.patient.AddPatientActivity;
import com.calrovia.lsdoctor.ui.activity.patient.LinkRequestActivity;
import com.calrovia.lsdoctor.ui.activity.patient.PatientHomeActivity;
import com.calrovia.lsdoctor.ui.activity.patient.SearchPatientActivity;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.BpRecordActivity;
import com.calrovia.standin.server.StandInServer;
import com.github.mikephil.charting.charts.Chart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Paths;

@RunWith(AppTestRunner.class)
public class PatientsTest {

	StandInServer server;
	AppDriver app = new AppDriver();

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start(0, 0, Paths.get(StandInServer.DEFAULT_DATA));
		ConfigValues.useOverrideDomain = true;
		ConfigValues.domain = server.baseUrl();
		app.launch();
		app.waitFor(3000);
		if (app.current().getClass().getSimpleName().equals("GuideActivity")) {
			app.swipe("view_pager");
			app.swipe("view_pager");
			app.tap("tv_start");
		}
		app.tap("btn_login");
		app.type("et_phone", "13800000001");
		app.type("et_password", "123456");
		app.tap("btn_login");
		app.waitFor(3000);
		app.tap("患者");
		app.waitFor(1500);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void searchFindsAPatientByName() throws Exception {
		SearchPatientActivity.start(app.current());
		app.settle();
		app.type("et_search", "Wang");
		app.waitFor(500);
		app.find("Wang Fang");
		assertEquals(1, ((ListView) app.find("lv_result")).getAdapter().getCount());
	}

	@Test
	public void addPatientRefusesAMissingNameAndSavesAFullOne() throws Exception {
		AddPatientActivity.start(app.current());
		app.settle();
		app.type("et_phone", "13900000099");
		app.tap("btn_bottom");
		app.waitFor(300);
		assertEquals(app.current().getString(R.string.tip_input_name), ShadowToast.getTextOfLatestToast());
		assertNull(server.store().find("patients", "phone", "13900000099"));

		app.type("et_name", "Liu Yang");
		app.tap("ly_sex");
		app.tap(app.current().getString(R.string.str_confirm));
		app.tap("ly_birthday");
		// the picker opens on 1970-01-01, time 0, which the server takes for a missing birthday
		WheelView year = (WheelView) app.find("first_wheel");
		year.setCurrentItem(year.getCurrentItem() - 10);
		app.tap(app.current().getString(R.string.str_confirm));
		app.tap("btn_bottom");
		app.waitFor(1000);
		assertEquals("Liu Yang", server.store().find("patients", "phone", "13900000099").getString("name"));
	}

	@Test
	public void acceptingALinkRequestLinksThePatient() throws Exception {
		LinkRequestActivity.start(app.current());
		app.waitFor(1000);
		app.tap("tv_agree");
		app.waitFor(1000);
		assertEquals("1001", server.store().find("patients", "id", "2005").getString("doctorId"));
	}

	@Test
	public void bpRecordShowsChartAndList() throws Exception {
		BpRecordActivity.start(app.current(), "血压", PatientManager.getManager().getPatient("2001"));
		app.waitFor(1500);
		ListView list = (ListView) app.find("pinned_list_view");
		Chart chart = (Chart) app.find("base_chart");
		assertEquals("132", ((TextView) app.find("tvHighPressure")).getText().toString());
		assertTrue(chart.getData().getEntryCount() > 0);
		assertTrue(list.getAdapter().getCount() > 2);
	}

	@Test
	public void bpRecordOfAPatientWithoutReadingsShowsEmptyState() throws Exception {
		BpRecordActivity.start(app.current(), "血压", PatientManager.getManager().getPatient("2003"));
		app.waitFor(1500);
		ListView list = (ListView) app.find("pinned_list_view");
		Chart chart = (Chart) app.find("base_chart");
		assertNull(chart.getData());
		assertEquals("", ((TextView) app.find("tvHighPressure")).getText().toString());
		assertTrue(list.getAdapter().getCount() <= 2);
	}

	@Test
	public void alertThresholdsAreSavedAndReadBack() throws Exception {
		PatientHomeActivity.start(app.current(), "2001", 0);
		app.waitFor(1000);
		openAlertSetting();
		CompoundButton unmeasured = (CompoundButton) app.find("btn_unmeasured");
		boolean was = unmeasured.isChecked();
		app.tap("btn_unmeasured");
		app.tap(app.current().getString(R.string.dctinfo_title_save));
		app.waitFor(1000);
		assertEquals(was ? 0 : 1, server.store().find("warningSettings", "patientId", "2001").getIntValue("unmeasuredOnOff"));
		openAlertSetting();
		assertEquals(!was, ((CompoundButton) app.find("btn_unmeasured")).isChecked());
	}

	/** What the menu item does; the menu is a popup window the driver cannot reach. */
	private void openAlertSetting() throws Exception {
		Activity home = app.current();
		Method load = home.getClass().getDeclaredMethod("loadAlertSetting");
		load.setAccessible(true);
		load.invoke(home);
		app.waitFor(1000);
	}
}
