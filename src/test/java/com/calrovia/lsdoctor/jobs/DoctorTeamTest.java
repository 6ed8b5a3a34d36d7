/*
 * Checks the doctor team pages: the two QR codes of the team page, switching teams, the members
 * stored per team, and the team's patient lists with a patient moved to history. Each test starts
 * logged in. Codes are found by walking the window's view tree for every ivQrcodeImg view and
 * decoded with ZXing, so the test reads the URLs the images actually encode.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.database.helper.DoctorTeamMemberHelper;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamMember;
import com.calrovia.lsdoctor.ui.activity.doctorteam.DoctorTeamPatientListActivity;
import com.calrovia.lsdoctor.ui.activity.doctorteam.DoctorTeamQRcodeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

@RunWith(AppTestRunner.class)
public class DoctorTeamTest extends AppJob {

	@Before
	public void logInFirst() throws Exception {
		app.logIn();
	}

	/**
	 * Depth-first walk adding the view itself and every descendant with the given id, in tree
	 * order.
	 */
	private static void collect(View view, int id, List<View> found) {
		if (view.getId() == id) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), id, found);
			}
		}
	}

	/**
	 * Reads the bitmap behind the image view and returns null if there is none.
	 */
	private static String scan(ImageView view) throws Exception {
		Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
		if (qr == null) {
			return null;
		}
		// Pixels are copied row by row, with the stride equal to the width, into one int array for
		// the luminance source.
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// PURE_BARCODE tells the reader the image holds only the code; if no code is found ZXing
		// throws rather than returning null.
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
				Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
	}

	@Test
	public void theTeamPagesShowTheServiceAndFinishQrCodes() throws Exception {
		DoctorTeamQRcodeActivity.start(app.current());
		app.settle();
		// the doctor is on the finish page before the team and its codes arrive
		app.swipe("vpMain");
		app.waitFor(1500);
		app.find("Hypertension care team");
		List<View> codes = new ArrayList<View>();
		collect(app.current().getWindow().getDecorView(), R.id.ivQrcodeImg, codes);
		// Exactly two code views must be on screen, one per page.
		assertEquals(2, codes.size());
		// Compared as sets, so either page may come first; the finish URL is built from the test
		// server's base URL and the team id.
		assertEquals(new HashSet<String>(Arrays.asList("http://127.0.0.1/team/2701",
				server.baseUrl() + "/team/finish_service?teamId=2701")),
				new HashSet<String>(Arrays.asList(scan((ImageView) codes.get(0)), scan((ImageView) codes.get(1)))));
	}

	private void addSecondTeam() {
		// Copies team 2701's fields into a new record through a HashMap, then replaces the id,
		// name, code URL and lists, so the second team has only doctor 1001 and no patients.
		JSONObject second = new JSONObject(new HashMap<String, Object>(server.store().find("doctorTeams", "id", "2701")));
		second.put("id", "2702");
		second.put("name", "Diabetes care team");
		second.put("qrcodeUrl", "http://127.0.0.1/team/2702");
		second.put("memberIds", Arrays.asList("1001"));
		second.put("patientIds", new ArrayList<String>());
		second.put("historyPatientIds", new ArrayList<String>());
		server.store().insert("doctorTeams", second);
	}

	@Test
	public void aChangedTeamShowsItsOwnCodes() throws Exception {
		addSecondTeam();
		DoctorTeamQRcodeActivity.start(app.current());
		app.settle();
		// both pages are made before the teams arrive
		app.swipe("vpMain");
		app.waitFor(1500);
		app.tap("tvChangeTeam");
		// the finish code of the team now shown arrives after the pages are redrawn
		app.waitFor(1500);
		app.find("Diabetes care team");
		List<View> codes = new ArrayList<View>();
		collect(app.current().getWindow().getDecorView(), R.id.ivQrcodeImg, codes);
		assertEquals(new HashSet<String>(Arrays.asList("http://127.0.0.1/team/2702",
				server.baseUrl() + "/team/finish_service?teamId=2702")),
				new HashSet<String>(Arrays.asList(scan((ImageView) codes.get(0)), scan((ImageView) codes.get(1)))));
		// opened anew, the finish page is made only when shown; a change before that
		app.back();
		DoctorTeamQRcodeActivity.start(app.current());
		app.waitFor(1500);
		app.tap("tvChangeTeam");
		app.find("Diabetes care team");
	}

	@Test
	public void eachTeamKeepsItsOwnMembersStored() throws Exception {
		addSecondTeam();
		// opening the team page loads both teams' details, which are stored one after the other
		DoctorTeamQRcodeActivity.start(app.current());
		app.waitFor(3000);
		// With both teams stored, team 2701's stored members must still include 1002, whom the
		// second team lacks.
		List<String> members = new ArrayList<String>();
		for (DoctorTeamMember member : DoctorTeamMemberHelper.getHelper().loadByDoctorTeamId("2701")) {
			members.add(member.getId());
		}
		assertTrue(members.toString(), members.contains("1002"));
	}

	@Test
	public void theTeamListsItsPatientsAndAnUnboundOneMovesToHistory() throws Exception {
		// opening the team page loads the doctor's teams; the patient tab then lists the team
		DoctorTeamQRcodeActivity.start(app.current());
		app.waitFor(1500);
		app.back();
		app.tap("患者");
		app.waitFor(1000);
		// the rows under the pull header: link requests, add patient, then the team, which opens in place
		app.pick("lv_parents", 3);
		app.find("Sun Li");
		DoctorTeamPatientListActivity.start(app.current(), "2701");
		app.waitFor(1000);
		app.find("Sun Li");
		app.swipe("vpMain");
		app.waitFor(1000);
		app.find("Zhou Tao");

		app.tap("Sun Li");
		app.waitFor(1000);
		assertEquals("PatientHomeActivity", app.current().getClass().getSimpleName());
		// On the patient home, the info item, the bottom button and the confirm dialog unbind the
		// patient from the team.
		app.tap("ly_info");
		app.waitFor(500);
		app.tap("btn_bottom");
		app.tap(app.current().getString(R.string.text_certain));
		app.waitFor(1500);
		// The store must show patient 2011 moved from the team's patientIds to historyPatientIds.
		JSONObject team = server.store().find("doctorTeams", "id", "2701");
		assertFalse(team.getJSONArray("patientIds").contains("2011"));
		assertTrue(team.getJSONArray("historyPatientIds").contains("2011"));
	}
}
