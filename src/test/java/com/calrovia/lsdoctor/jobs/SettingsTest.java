/*
 * Exercises the doctor's settings screen. Before each test the doctor logs in, and
 * DoctorInfoSetActivity is started from the current activity. Each test taps one settings row and
 * checks what it leads to: a web view, a toast, a downloaded file, a screen change or a stored
 * feedback record. Network state, toasts and the web view are read or set through Robolectric
 * shadows. The feedback tests check what server.store() holds after the app submits.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.commonlogic.config.ConfigStoreHolder;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.host.Gallery;
import com.calrovia.lsdoctor.manager.version.VersionManager;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorInfoSetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipFile;

@RunWith(AppTestRunner.class)
public class SettingsTest extends AppJob {

	@Before
	public void logInFirst() throws Exception {
		app.logIn();
		DoctorInfoSetActivity.start(app.current());
		app.settle();
	}

	@Test
	public void helpOpensItsPageOnTheStaticDomainWithTheSessionCookie() throws Exception {
		app.tap("rlHelp");
		assertEquals("WebViewActivity", app.current().getClass().getSimpleName());
		// Robolectric's web view only records the URL it was asked to load, so this checks the
		// address the help row built, a hash route under the healthbase path.
		assertEquals("http://127.0.0.1:8080/healthbase/#!/doctor/help",
				shadowOf((WebView) app.find("web_view")).getLastLoadedUrl());
		String cookies = CookieManager.getInstance().getCookie("http://127.0.0.1:8080/healthbase/");
		assertTrue(String.valueOf(cookies), cookies != null && cookies.contains("session="));
	}

	@Test
	public void theUpdateCheckWaitsForWifiThenDownloadsTheNewerVersion() throws Exception {
		app.tap("rlAbout");
		// Finding the formatted about_version text shows the installed version is 1.0, below the
		// 1.1.0 that the download must carry.
		app.find(app.current().getString(R.string.about_version, "1.0"));
		// Robolectric's phone is on a mobile network
		app.tap("rlUpdate");
		app.waitFor(500);
		assertEquals(app.current().getString(R.string.app_wifi_tip), ShadowToast.getTextOfLatestToast());
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The arguments are detailed state, type Wi-Fi, subtype 0, available and connected, so the
		// second tap passes the Wi-Fi check.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.tap("rlUpdate");
		app.waitFor(1000);
		assertEquals(app.current().getString(R.string.app_downing), ShadowToast.getTextOfLatestToast());
		// the host runs the download service the app started
		File apk = new File(app.current().getExternalFilesDir(null), VersionManager.DOWNLOAD_FOLDER_NAME + "/" + VersionManager.DOWNLOAD_FILE_NAME);
		// Polls at most 50 times 100 ms for the file, then waits 500 ms more in case it exists
		// before it is fully written; if the file never appears, ZipFile throws.
		for (int i = 0; i < 50 && !apk.exists(); i++) {
			app.waitFor(100);
		}
		app.waitFor(500);
		try (ZipFile served = new ZipFile(apk)) {
			// The archive's first entry is read as UTF-8 text and must end with the new version
			// number; an archive with no entries throws here.
			assertTrue(new String(served.getInputStream(served.entries().nextElement()).readAllBytes(), StandardCharsets.UTF_8).endsWith("1.1.0"));
		}
		// it is not signed as the app, so it is not handed to the installer
		assertFalse(app.screen().contains("application/vnd.android.package-archive"));
	}

	@Test
	public void fiveTapsOnTheAboutLogoOpenTheDebugScreen() throws Exception {
		app.tap("rlAbout");
		// Four taps leave the about screen open. Only the fifth opens the debug screen and stores
		// debug as "true"; with the "false" default, a missing key fails.
		for (int i = 0; i < 4; i++) {
			app.tap("ivLogo");
		}
		assertEquals("DoctorAboutActivity", app.current().getClass().getSimpleName());
		app.tap("ivLogo");
		assertEquals("DebugActivity", app.current().getClass().getSimpleName());
		assertEquals("true", ConfigStoreHolder.instance().getString("debug", "false"));
	}

	@Test
	public void feedbackWithNothingLoggedIsSavedWithoutALog() throws Exception {
		app.tap("rlFeedback");
		app.type("et_content", "The chart is slow to open.");
		app.tap("btn_bottom");
		app.waitFor(3000);
		// With no log file present, the stored feedback has an empty logurl rather than a link.
		assertEquals("", server.store().find("feedbacks", "doctorId", "1001").getString("logurl"));
	}

	@Test
	public void feedbackIsSavedWithItsPictureAndTheUploadedLogs() throws Exception {
		// a log file left in the app's log folder, under the logger's file name
		File logs = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "log");
		// mkdirs creates the log folder, which may not yet exist under the app's external files
		// directory.
		logs.mkdirs();
		Files.write(new File(logs, "lsdector_android.txt").toPath(),
				"2026-12-18 09:00:00:000  error  default  The chart did not open.\n".getBytes(StandardCharsets.UTF_8));
		app.tap("rlFeedback");
		app.tap("btn_bottom");
		// Submitting without content only shows the hint; the single record counted below shows
		// that this tap saved nothing.
		assertEquals(app.current().getString(R.string.feedback_content_hint), ShadowToast.getTextOfLatestToast());
		app.type("et_content", "The chart is slow to open.");
		app.type("et_contact", "13800000001");
		Gallery.install(Gallery.plainPictures(1));
		app.tap("ivPicture");
		app.waitFor(500);
		app.pick("grid_image", 1);
		app.tap("tvNumber");
		app.tap("btn_bottom");
		app.waitFor(3000);
		List<JSONObject> feedbacks = server.store().findAll("feedbacks", "doctorId", "1001");
		assertEquals(1, feedbacks.size());
		assertEquals("The chart is slow to open.", feedbacks.get(0).getString("content"));
		assertEquals("13800000001", feedbacks.get(0).getString("userContact"));
		String log = feedbacks.get(0).getString("logurl");
		// A null logurl fails here, unlike the test above, where no log file gives an empty one.
		assertTrue(log, log != null && log.startsWith(server.baseUrl()));
		String picture = feedbacks.get(0).getJSONArray("urls").getString(0);
		assertTrue(picture, picture.startsWith(server.baseUrl()));
		assertEquals(app.current().getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
		// After the success toast, the feedback screen has closed back to the settings screen.
		assertEquals("DoctorInfoSetActivity", app.current().getClass().getSimpleName());
	}
}
