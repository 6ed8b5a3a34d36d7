/*
 * Tests the doctor's paid consult service, opening it at a fixed or custom price and closing it
 * again, and then the list of patients whose paid consult has ended. serviceRow and text read the
 * rows built into llServices, where row 0 is the doctor's own consult service and row 1 a packaged
 * service. Each test checks both the shown text and the consultServices record of doctor "1001" in
 * server.store().
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorServiceActivity;
import com.calrovia.lsdoctor.ui.activity.patient.HistoryPatientActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;


@RunWith(AppTestRunner.class)
public class DoctorServiceTest extends AppJob {

	@Before
	public void logInFirst() throws Exception {
		app.logIn();
	}

	private View serviceRow(int row) {
		return ((LinearLayout) app.find("llServices")).getChildAt(row);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void theConsultServiceIsOpenedAtAPriceAndClosedAgain() throws Exception {
		DoctorServiceActivity.start(app.current());
		app.waitFor(1000);
		assertEquals(app.current().getString(R.string.doctor_service_name, "Zhang Min"), text(serviceRow(0), R.id.tvTitle));
		assertEquals(app.current().getString(R.string.go_dredge), text(serviceRow(0), R.id.tvButton));
		assertEquals("Pre-admission check, 1 week", text(serviceRow(1), R.id.tvTitle));
		// The row's button is clicked directly because it sits inside a built row, not in a list.
		serviceRow(0).findViewById(R.id.tvButton).performClick();
		app.tap(app.current().getString(R.string.understand));
		assertEquals("DoctorServiceStartActivity", app.current().getClass().getSimpleName());
		app.tap(app.current().getString(R.string.yuan_time, 30));
		app.tap("btn_bottom");
		// The confirm dialog repeats the chosen price before anything is sent.
		app.find(app.current().getString(R.string.doctor_service_start_confirm, 30));
		app.tap(app.current().getString(R.string.text_certain));
		app.waitFor(1000);
		JSONObject service = server.store().find("consultServices", "doctorId", "1001");
		assertEquals(30, service.getIntValue("price"));
		assertEquals(1, service.getIntValue("openStatus"));
		assertEquals("DoctorServiceActivity", app.current().getClass().getSimpleName());
		assertEquals(app.current().getString(R.string.already_dredge), text(serviceRow(0), R.id.tvButton));
		// Once the service is open the price is shown as a float, with the same resource format as
		// the option.
		assertEquals(app.current().getString(R.string.yuan_time_float, 30f), text(serviceRow(0), R.id.tvPrice));

		serviceRow(0).findViewById(R.id.tvButton).performClick();
		app.settle();
		// The open service's button leads to a screen whose close action sets openStatus back to
		// 0.
		app.tap("tvClose");
		app.waitFor(1000);
		assertEquals(0, server.store().find("consultServices", "doctorId", "1001").getIntValue("openStatus"));
		assertEquals("DoctorServiceActivity", app.current().getClass().getSimpleName());
		assertEquals(app.current().getString(R.string.go_dredge), text(serviceRow(0), R.id.tvButton));
	}

	@Test
	public void theOwnPriceKeepsWithinOneTo9999AndIsNeeded() throws Exception {
		DoctorServiceActivity.start(app.current());
		app.waitFor(1000);
		serviceRow(0).findViewById(R.id.tvButton).performClick();
		app.tap(app.current().getString(R.string.understand));
		app.tap("btn_bottom");
		// Going on with no price chosen shows the price hint and does not proceed.
		assertEquals(app.current().getString(R.string.doctor_service_price_hint), ShadowToast.getTextOfLatestToast());
		app.tap("rlCustomPrice");
		app.type("et_price", "0");
		// "0" is rejected while typing, so the field stays empty and saving shows the hint again.
		assertEquals("", ((TextView) app.find("et_price")).getText().toString());
		app.tap(app.current().getString(R.string.dctinfo_title_save));
		assertEquals(app.current().getString(R.string.doctor_service_price_hint), ShadowToast.getTextOfLatestToast());
		app.type("et_price", "12000");
		// "12000" is capped to "9999", the highest price allowed.
		assertEquals("9999", ((TextView) app.find("et_price")).getText().toString());
		app.tap(app.current().getString(R.string.dctinfo_title_save));
		assertEquals(app.current().getString(R.string.yuan_time, 9999), ((TextView) app.find("tvCustomPrice")).getText().toString());
		app.tap("btn_bottom");
		app.tap(app.current().getString(R.string.text_certain));
		app.waitFor(1000);
		assertEquals(9999, server.store().find("consultServices", "doctorId", "1001").getIntValue("price"));
	}

	@Test
	public void theHistoryListShowsThePatientsWhosePaidConsultEnded() throws Exception {
		HistoryPatientActivity.start(app.current());
		app.waitFor(1000);
		// The expected name is whichever seeded patient has consultDoctorId "1001", so the test
		// does not fix that name.
		String name = server.store().find("patients", "consultDoctorId", "1001").getString("name");
		app.find(name);
		assertEquals(View.GONE, app.current().findViewById(R.id.tv_empty).getVisibility());
	}
}
