/*
 * Walks a doctor whose name was blanked on the server through the three-step info screen that
 * follows login. The test checks the stored doctor record after each step. The album and the crop
 * screen are other apps, so their results are fed back by the driver and by the activity shadow.
 * The second test checks disabled buttons, the hospital-first toast and skipping.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Job 7: a doctor with no name completes the personal, practice and certificate steps. */
@RunWith(AppTestRunner.class)
public class CompleteInfoTest extends AppJob {

	private JSONObject doctor() {
		// Read again on every call, so assertions see what the app last wrote to the server.
		return server.store().find("doctors", "id", "1001");
	}

	private void loginWithoutAName() throws Exception {
		// The empty name is what sends login to the info screen.
		server.store().update(doctor(), "name", "");
		app.logIn();
		// Granted once login has finished, before any album button is tapped.
		shadowOf(app.current().getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/** The album is another app: the host plays it, answering with a picture file. */
	private File answerAlbum(String name) throws Exception {
		// An 8x8 blank PNG in the cache folder; its path is the album's answer, and the wait lets
		// the screen take it.
		File file = new File(app.current().getCacheDir(), name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		app.answer(file.getPath());
		app.waitFor(500);
		return file;
	}

	@Test
	public void aDoctorWithoutANameCompletesTheThreeStepsAfterLogin() throws Exception {
		loginWithoutAName();
		assertEquals("CompleteInfoActivity", app.current().getClass().getSimpleName());

		// step 1: head picture (picked, then cropped by the system's crop screen) and name
		app.tap("iv_doctor_head");
		app.tap("btn_album");
		File head = answerAlbum("head");
		// The crop result is matched to the crop intent and carries a 4x4 bitmap under "data".
		shadowOf(app.current()).receiveResult(new Intent("com.android.camera.action.CROP").setDataAndType(Uri.fromFile(head), "image/*"),
				Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		app.waitFor(500);
		app.type("et_name", "Li Hua");
		app.tap("btn_bottom");
		app.waitFor(1500);
		assertEquals("Li Hua", doctor().getString("name"));
		// The uploaded head picture is stored under the server's own address.
		assertTrue(doctor().getString("headimgurl"), doctor().getString("headimgurl").startsWith(server.baseUrl()));

		// step 2: hospital (by area), department and title
		app.tap("ly_hospital");
		app.waitFor(500);
		app.tap("ll_area_container");
		app.tap("确定");
		app.waitFor(500);
		// First hospital in the chosen area; below, the first department and the third title
		// (index 2).
		app.pick("list_view", 0);
		app.tap("确定");
		assertEquals("Beijing Union Hospital", ((TextView) app.find("tv_hospital")).getText().toString());
		app.tap("ly_department");
		app.waitFor(500);
		app.pick("list_view", 0);
		app.tap("确定");
		app.tap("ly_title");
		app.waitFor(500);
		app.pick("list_view", 2);
		app.tap("确定");
		app.tap("btn_bottom");
		app.waitFor(1500);
		assertEquals("4", doctor().getString("hospitalId"));
		assertEquals("Attending physician", doctor().getString("title"));
		assertEquals("41", doctor().getJSONArray("departments").getJSONObject(0).getString("id"));

		// step 3: both sides of the certificate
		for (String side : new String[] {"certify_get0", "certify_get1"}) {
			app.tap(side);
			app.tap("btn_album");
			answerAlbum(side);
		}
		app.tap("btn_bottom");
		app.waitFor(2000);
		// Submitting the certificates stores a certification with status 1 and returns to the home
		// screen.
		assertEquals(1, server.store().find("certifications", "doctorId", "1001").getIntValue("centificationStatus"));
		assertEquals("HomeActivity", app.current().getClass().getSimpleName());
	}
	@Test
	public void eachStepGoesOnOnlyWithWhatItNeedsOrBySkipping() throws Exception {
		loginWithoutAName();
		// A name of spaces alone keeps the next button disabled.
		app.type("et_name", "   ");
		assertFalse(app.find("btn_bottom").isEnabled());
		// without a picture only the name is sent
		app.type("et_name", "Li Hua");
		app.tap("btn_bottom");
		app.waitFor(1500);
		assertEquals("Li Hua", doctor().getString("name"));
		// Without a picture the head url stays empty.
		assertEquals("", doctor().getString("headimgurl"));

		app.tap("ly_department");
		// Choosing a department before a hospital is refused with a toast.
		assertEquals("请选择医院", ShadowToast.getTextOfLatestToast());
		assertFalse(app.find("btn_bottom").isEnabled());
		app.tap("跳过");
		assertFalse(app.find("btn_bottom").isEnabled());
		// Going back leaves the practice step on screen, with the stored hospital id unchanged.
		app.back();
		assertNotNull(app.find("ly_hospital"));
		assertEquals("1", doctor().getString("hospitalId"));
	}
}
