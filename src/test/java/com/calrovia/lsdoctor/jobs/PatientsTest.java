/*
 * Tests the patient features reached from the patient tab, which logInFirst opens after logging
 * in. Most tests open a screen through its static start method and act on it by view id or label.
 * They then read the server store to check what was saved, or read PatientManager for the app's
 * local copy. openMenuItem and openAlertSetting reach the screens behind the patient home's
 * toolbar menu.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.ui.activity.patient.AddPatientActivity;
import com.calrovia.lsdoctor.ui.activity.patient.LinkRequestActivity;
import com.calrovia.lsdoctor.ui.activity.patient.PatientFilterActivity;
import com.calrovia.lsdoctor.ui.activity.patient.PatientHomeActivity;
import com.calrovia.lsdoctor.ui.activity.patient.SearchPatientActivity;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.BpRecordActivity;
import com.github.mikephil.charting.charts.Chart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
public class PatientsTest extends AppJob {

	@Before
	public void logInFirst() throws Exception {
		app.logIn();
		app.tap("患者");
		app.waitFor(1500);
	}

	@Test
	public void searchFindsAPatientByName() throws Exception {
		SearchPatientActivity.start(app.current());
		app.settle();
		// Part of a name narrows the results to a single patient.
		app.type("et_search", "Wang");
		app.waitFor(500);
		app.find("Wang Fang");
		assertEquals(1, ((ListView) app.find("lv_result")).getAdapter().getCount());
	}

	@Test
	public void addPatientRefusesAMissingNameAndSavesAFullOne() throws Exception {
		AddPatientActivity.start(app.current());
		app.settle();
		// Only the phone is filled, so submitting shows the name tip and no patient row is
		// created.
		app.type("et_phone", "13900000099");
		app.tap("btn_bottom");
		app.waitFor(300);
		assertEquals(app.current().getString(R.string.tip_input_name), ShadowToast.getTextOfLatestToast());
		assertNull(server.store().find("patients", "phone", "13900000099"));

		app.type("et_name", "Liu Yang");
		// The sex and birthday pickers are confirmed with the values they open with.
		app.tap("ly_sex");
		app.tap(app.current().getString(R.string.str_confirm));
		app.tap("ly_birthday");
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
		// Accepting assigns the requesting patient to doctor 1001 in the store.
		assertEquals("1001", server.store().find("patients", "id", "2005").getString("doctorId"));
	}

	@Test
	public void twoLinkRequestsAcceptedBeforeTheFirstAnswerBothLeaveTheList() throws Exception {
		LinkRequestActivity.start(app.current());
		app.waitFor(1000);
		ListView list = (ListView) app.find("lv_request");
		List<View> agree = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View button = list.getChildAt(i).findViewById(R.id.tv_agree);
			if (button != null) {
				agree.add(button);
			}
		}
		// the first answer is back, but not yet handled, when the second request is accepted
		agree.get(0).performClick();
		Thread.sleep(1000);
		agree.get(1).performClick();
		Thread.sleep(1000);
		app.waitFor(1000);
		// Both requests leave the list, which counts zero rows without headers and footers, and
		// patient 2004 is now linked.
		assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		assertEquals("1001", server.store().find("patients", "id", "2004").getString("doctorId"));
	}

	@Test
	public void bpRecordShowsChartAndList() throws Exception {
		BpRecordActivity.start(app.current(), "血压", PatientManager.getManager().getPatient("2001"));
		app.waitFor(1500);
		ListView list = (ListView) app.find("pinned_list_view");
		Chart chart = (Chart) app.find("base_chart");
		// Patient 2001 has readings: the latest systolic value is 132, the chart has entries and
		// the list has more than 2 entries.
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
		// Patient 2003 has none, so the chart has no data, the value is blank and the list holds
		// at most 2 entries.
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
		// The starting state is recorded, so the test works whatever the fixture holds. After
		// saving, the store holds 0 if the switch was on and 1 if it was off.
		boolean was = unmeasured.isChecked();
		app.tap("btn_unmeasured");
		app.tap(app.current().getString(R.string.dctinfo_title_save));
		app.waitFor(1000);
		assertEquals(was ? 0 : 1, server.store().find("warningSettings", "patientId", "2001").getIntValue("unmeasuredOnOff"));
		openAlertSetting();
		// Reopening the setting shows the flipped state.
		assertEquals(!was, ((CompoundButton) app.find("btn_unmeasured")).isChecked());
	}

	@Test
	public void filterTicksPatientsFoundByKeywordAndHandsBackTheirIds() throws Exception {
		PatientFilterActivity.startForResult(app.current(), 1);
		app.settle();
		Activity filter = app.current();
		// The keyword zhao matches one patient, who is ticked. Clearing the search shows all three
		// again, and confirming returns only id 2003.
		app.type("et_search", "zhao");
		assertEquals(1, ((ListView) app.find("lv_patient")).getAdapter().getCount());
		app.pick("lv_patient", 0);
		app.type("et_search", "");
		assertEquals(3, ((ListView) app.find("lv_patient")).getAdapter().getCount());
		app.tap(filter.getString(R.string.str_confirm));
		// The filter activity was held from before the confirm tap, so its result can still be
		// read after it finishes.
		assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
		assertEquals(Arrays.asList("2003"), shadowOf(filter).getResultIntent().getStringArrayListExtra(PatientFilterActivity.EXTRA_PATIENT_IDS));
	}

	@Test
	public void patientInfoSavesARemarkAndUnbindsThePatient() throws Exception {
		PatientHomeActivity.start(app.current(), "2001", 0);
		app.waitFor(1000);
		app.tap("ly_info");
		app.waitFor(1000);
		// Once the info screen opens, a QR code for the patient exists locally.
		assertNotNull(PatientManager.getManager().getPatientQrCodeFromLocal(PatientManager.getManager().getPatient("2001")));
		app.tap("ly_remark");
		app.type("et_remark", "Low-salt diet");
		app.tap(app.current().getString(R.string.dctinfo_title_save));
		app.waitFor(1000);
		// The remark is saved to the store and shown on the info screen.
		assertEquals("Low-salt diet", server.store().find("patients", "id", "2001").getString("remark"));
		assertEquals("Low-salt diet", ((TextView) app.find("tv_remark")).getText().toString());
		app.back(); // the patient's home shows the new remark
		assertEquals(app.current().getString(R.string.patient_remark, "Low-salt diet"), ((TextView) app.find("tv_remark")).getText().toString());
		app.tap("ly_info");
		app.waitFor(1000);
		// btn_bottom unbinds after confirmation. The store's doctorId becomes empty, the local
		// patient is gone and the app returns home.
		app.tap("btn_bottom");
		app.tap(app.current().getString(R.string.str_confirm));
		app.waitFor(1500);
		assertEquals("", server.store().find("patients", "id", "2001").getString("doctorId"));
		assertNull(PatientManager.getManager().getPatient("2001"));
		assertEquals("HomeActivity", app.current().getClass().getSimpleName());
	}

	@Test
	public void clinicDeviceMeasurementsAreAssignedOrIgnoredOneAfterTheOther() throws Exception {
		PatientHomeActivity.start(app.current(), "2001", 0);
		app.waitFor(1000);
		// Menu row 3 leads to the clinic device data screen.
		openMenuItem(3);
		app.waitFor(3000);
		assertEquals("CollectingDataActivity", app.current().getClass().getSimpleName());
		// one poll brought a blood pressure and a weight: the first shown is assigned, the other ignored
		boolean weightFirst = app.screen().contains("BMI：26.5");
		app.tap("bt_distribute");
		app.waitFor(1500);
		app.find(weightFirst ? "收缩压：128mmHg" : "BMI：26.5");
		app.tap("tv_ignore");
		app.waitFor(1500);
		// Status 1 goes to the assigned record and 2 to the ignored one. If the weight shows
		// first, weight record 2502 is assigned (1) and blood-pressure record 2501 is ignored (2);
		// otherwise the other way round.
		assertEquals(weightFirst ? 2 : 1, server.store().find("clinicData", "id", "2501").getIntValue("status"));
		assertEquals(weightFirst ? 1 : 2, server.store().find("clinicData", "id", "2502").getIntValue("status"));
	}

	@Test
	public void aTeamPatientIsAskedToComeToHospital() throws Exception {
		// The notice form opens with the doctor's template text from the store.
		PatientHomeActivity.startFromTeam(app.current(), "2701", "2011", 2);
		app.waitFor(1000);
		app.tap("tv_notice_hospital");
		app.waitFor(1000);
		assertEquals(server.store().find("noticeTemplates", "doctorId", "1001").getString("content"), ((TextView) app.find("tv_notice")).getText().toString());
		app.type("et_hospital", "City People's Hospital");
		app.type("et_address", "1 Main Street");
		app.tap("ly_time");
		app.tap(app.current().getString(R.string.str_confirm));
		// Submitting stores a notice with the typed address and sets the patient's
		// hospitalizedNoticeState.
		app.tap("btn_bottom");
		app.waitFor(1500);
		JSONObject notice = server.store().find("hospitalNotices", "patientId", "2011");
		assertEquals("1 Main Street", notice.getString("address"));
		assertTrue(server.store().find("patients", "id", "2011").getBooleanValue("hospitalizedNoticeState"));
	}

	@Test
	public void anExceptionIsIgnoredFromPatientHome() throws Exception {
		PatientHomeActivity.start(app.current(), "2001", 0);
		app.waitFor(1500);
		app.tap("tv_handle");
		// Choosing 忽略 sets handlerStatus 3 on record 2401.
		app.tap("忽略");
		app.waitFor(1000);
		assertEquals(3, server.store().find("exceptionRecords", "id", "2401").getIntValue("handlerStatus"));
	}

	@Test
	public void anExceptionIsTransferredToThePatientsAssistant() throws Exception {
		// The patient gets an assistant in the store, and the patient list has to reload before
		// the home screen can see it.
		server.store().update(server.store().find("patients", "id", "2001"), "assistantId", new JSONArray(Arrays.<Object>asList("assistant1")));
		app.tap("ly_search");
		app.back(); // the patient tab refreshes its list when it comes back
		app.waitFor(1500);
		PatientHomeActivity.start(app.current(), "2001", 0);
		app.waitFor(1500);
		app.tap("tv_handle");
		// The transfer marks the record and stores the patient's assistant id on it.
		app.tap("转给助理");
		app.waitFor(1000);
		JSONObject record = server.store().find("exceptionRecords", "id", "2401");
		assertTrue(record.getBooleanValue("isTransferToAssistant"));
		assertEquals("assistant1", record.getString("assistantId"));
	}

	private void openAlertSetting() throws Exception {
		// Menu row 0 is the alert setting.
		openMenuItem(0);
		app.waitFor(1000);
	}

	/** Opens the patient home's menu (a popup window) and picks the item at the given row. */
	private void openMenuItem(int row) throws Exception {
		app.tap("iv_toolbar_right");
		app.pick("lv_menu", row);
	}
}
