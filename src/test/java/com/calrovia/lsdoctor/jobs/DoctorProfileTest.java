/*
 * Tests the screens where the logged-in doctor "1001" edits their own profile: name, password,
 * avatar, introduction, hospital and title, certification photos and phone number, plus the card
 * and invite pages. Each test acts through app and then reads the doctors record "1001" from
 * server.store(), so the check covers what was saved and not only what the screen shows. The
 * seeded account uses mobile "13800000001" and password "123456". Checks that need the stored
 * password compare it with the value read before the action instead of building the stored form.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.host.Gallery;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorCardActivity;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorEnjoyActivity;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorInfoActivity;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorPhoneActivity;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorSecretActivity;
import com.calrovia.module.image.selector.ui.activity.ImageSelectorActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

@RunWith(AppTestRunner.class)
public class DoctorProfileTest extends AppJob {

	@Before
	public void logInFirst() throws Exception {
		app.logIn();
	}

	@Test
	public void anEditedNameIsSavedAndShownAgain() throws Exception {
		DoctorInfoActivity.start(app.current());
		app.waitFor(500);
		app.tap("rlName");
		assertEquals("DoctorNameActivity", app.current().getClass().getSimpleName());
		app.type("et_content", "Li Hua");
		// The save button is found by its text from the string resource, not by an id.
		app.tap(app.current().getString(R.string.dctinfo_title_save));
		app.waitFor(1000);
		// the doctor is certified, so he confirms first: the new name sends him back to review
		app.tap("确定");
		app.waitFor(1000);
		assertEquals("DoctorInfoActivity", app.current().getClass().getSimpleName());
		assertEquals("Li Hua", ((TextView) app.find("tvName")).getText().toString());
		// The screen and the stored doctor record must both carry the new name.
		assertEquals("Li Hua", server.store().find("doctors", "id", "1001").getString("name"));
	}

	@Test
	public void aWrongOldPasswordIsRefusedAndTheRightOneChangesIt() throws Exception {
		// Read first so later checks can compare the stored value without knowing how it is
		// encoded.
		String before = server.store().find("doctors", "id", "1001").getString("password");
		DoctorSecretActivity.start(app.current());
		app.settle();
		app.type("editold", "654321");
		app.type("editnew", "abc12345");
		app.tap("btn_bottom");
		app.waitFor(1000);
		// The server refuses "654321"; the stored value must stay exactly as it was.
		assertEquals("the old password is wrong", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.store().find("doctors", "id", "1001").getString("password"));

		app.type("editold", "123456");
		app.tap("btn_bottom");
		app.waitFor(1000);
		assertNotEquals(before, server.store().find("doctors", "id", "1001").getString("password"));
		// After the change succeeds the app sends the doctor back to the login screen after a
		// delay, so the wait comes before the screen check.
		app.waitFor(2500);
		assertEquals("LoginActivity2", app.current().getClass().getSimpleName());
	}

	@Test
	public void aPickedHeadImageIsUploadedAndBecomesTheAvatar() throws Exception {
		DoctorInfoActivity.start(app.current());
		app.waitFor(500);
		Gallery.install(Gallery.plainPictures(1));
		app.tap("rlHead");
		app.waitFor(500);
		ImageSelectorActivity selector = (ImageSelectorActivity) app.current();
		app.pick("grid_image", 1);
		// The finish button's text is formatted with the count selected out of the maximum, here 1
		// of 1.
		app.tap(selector.getString(R.string.image_selector_progress_finish, 1, 1));
		app.waitFor(1500);
		assertEquals("DoctorInfoActivity", app.current().getClass().getSimpleName());
		String url = server.store().find("doctors", "id", "1001").getString("headimgurl");
		// The stored avatar URL points at the test server, which shows the picture was uploaded
		// and not kept as a local path.
		assertTrue(url, url.startsWith(server.baseUrl()));
	}

	@Test
	public void anEditedIntroductionIsSavedAndShown() throws Exception {
		DoctorInfoActivity.start(app.current());
		app.waitFor(500);
		app.tap("rlIntro");
		app.type("et_content", "Heart failure clinic on Mondays.");
		// "Heart failure clinic on Mondays." is 32 characters, so the counter reads 32 of the 200
		// allowed.
		assertEquals("32/200", ((TextView) app.find("tvCount")).getText().toString());
		app.tap(app.current().getString(R.string.dctinfo_title_save));
		app.waitFor(1000);
		assertEquals("DoctorInfoActivity", app.current().getClass().getSimpleName());
		assertEquals("Heart failure clinic on Mondays.", ((TextView) app.find("tvIntro")).getText().toString());
		assertEquals("Heart failure clinic on Mondays.", server.store().find("doctors", "id", "1001").getString("introduction"));
	}

	@Test
	public void aNewHospitalAndTitleAreSavedAfterTheCertifiedDoctorConfirms() throws Exception {
		DoctorInfoActivity.start(app.current());
		app.waitFor(500);
		app.tap("rlProfession");
		app.tap("rlHospital");
		app.waitFor(500);
		app.tap("ll_area_container");
		// the area picker opens on the first province and city: Beijing
		app.tap(app.current().getString(R.string.text_certain));
		app.waitFor(500);
		// The first hospital listed for that area is "Beijing Union Hospital", stored with
		// hospitalId "4".
		app.pick("list_view", 0);
		app.tap(app.current().getString(R.string.text_certain));
		assertEquals("Beijing Union Hospital", ((TextView) app.find("tvHospital")).getText().toString());
		app.tap("rlTitle");
		app.waitFor(500);
		// Picks the first entry of the title dialog, "Chief physician".
		app.pick("select_dialog_listview", 0);
		app.tap(app.current().getString(R.string.dctinfo_title_save));
		// The doctor is certified, so the save first asks for confirmation.
		app.tap("确定");
		app.waitFor(1000);
		assertEquals("DoctorInfoActivity", app.current().getClass().getSimpleName());
		// The profession row joins the hospital and the title with a space.
		assertEquals("Beijing Union Hospital Chief physician", ((TextView) app.find("tvProfession")).getText().toString());
		assertEquals("4", server.store().find("doctors", "id", "1001").getString("hospitalId"));
		assertEquals("Chief physician", server.store().find("doctors", "id", "1001").getString("title"));
	}

	@Test
	public void twoCertificatePhotosAreSentForReview() throws Exception {
		// Setting certificationStatus to 0 marks the doctor as uncertified, so photos can be sent
		// for review.
		server.store().update(server.store().find("doctors", "id", "1001"), "certificationStatus", 0);
		// Granting storage permission up front keeps the album from stopping on a permission
		// prompt.
		shadowOf(app.current().getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		DoctorInfoActivity.start(app.current());
		app.waitFor(500);
		app.tap("rlCertify");
		// Submitting with no photo only shows the tip asking for one; nothing is sent.
		app.tap("btn_bottom");
		assertEquals(app.current().getString(R.string.tips_select_certify_pic), ShadowToast.getTextOfLatestToast());
		for (String slot : new String[] {"certify_get0", "certify_get1"}) {
			app.tap(slot);
			app.tap("btn_album");
			// An 8x8 PNG in the cache folder is enough to stand as the picked photo in each slot.
			File file = new File(app.current().getCacheDir(), slot + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			// the album is another app, which the host plays
			app.answer(file.getPath());
			app.waitFor(500);
		}
		app.tap("btn_bottom");
		app.waitFor(1500);
		assertEquals("DoctorInfoActivity", app.current().getClass().getSimpleName());
		// Entry 1 of array_certify is the text for status 1, which both stored records are checked
		// for below.
		assertEquals(app.current().getResources().getStringArray(R.array.array_certify)[1],
				((TextView) app.find("tvCertify")).getText().toString());
		assertEquals(1, server.store().find("certifications", "doctorId", "1001").getIntValue("centificationStatus"));
		assertEquals(1, server.store().find("doctors", "id", "1001").getIntValue("certificationStatus"));
	}

	@Test
	public void aNewPhoneNumberIsSetWithItsCodeAndTheDoctorLogsInAgain() throws Exception {
		DoctorPhoneActivity.start(app.current());
		app.settle();
		app.find(app.current().getString(R.string.dctinfo_phone_current, "13800000001"));
		// The first bottom tap moves on to the password step.
		app.tap("btn_bottom");
		app.type("editpsw", "123456");
		app.tap("btn_bottom");
		app.waitFor(1000);
		assertEquals("DoctorNewPhoneActivity", app.current().getClass().getSimpleName());
		app.type("edit_phone", "13900000077");
		// The wait gives the app time to check the typed number with the server before the code
		// can be requested.
		app.waitFor(1000);
		app.tap("btn_captcha");
		app.waitFor(1000);
		// The code is read from the codes record the server made for that number.
		app.type("edit_captcha", server.store().find("codes", "mobile", "13900000077").getString("code"));
		app.tap("btn_bottom");
		app.waitFor(1000);
		assertEquals("13900000077", server.store().find("doctors", "id", "1001").getString("mobile"));
		app.waitFor(2500);
		assertEquals("LoginActivity2", app.current().getClass().getSimpleName());
	}

	@Test
	public void thePhoneChangeRefusesAWrongPasswordATakenNumberAndAWrongCode() throws Exception {
		DoctorPhoneActivity.start(app.current());
		app.settle();
		app.tap("btn_bottom");
		// The first tap moves to the password step; the second, with the field empty, only shows
		// the toast.
		app.tap("btn_bottom");
		assertEquals(app.current().getString(R.string.num_last_psw), ShadowToast.getTextOfLatestToast());
		app.type("editpsw", "654321");
		app.tap("btn_bottom");
		app.waitFor(1000);
		assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
		assertEquals("DctPhoneSecretActivity", app.current().getClass().getSimpleName());
		app.type("editpsw", "123456");
		app.tap("btn_bottom");
		app.waitFor(1000);

		// a number that is not a mobile number is not checked; a registered one is refused
		app.type("edit_phone", "1390000");
		// "1390000" has 7 digits, so the number is never checked and the code button stays
		// disabled.
		app.waitFor(1000);
		assertFalse(app.find("btn_captcha").isEnabled());
		app.type("edit_phone", "13800000002");
		app.waitFor(1000);
		// "13800000002" is already registered, so the toast appears and the code button stays
		// disabled.
		assertEquals(app.current().getString(R.string.dctinfo_phone_hasregedit), ShadowToast.getTextOfLatestToast());
		assertFalse(app.find("btn_captcha").isEnabled());

		app.type("edit_phone", "13900000077");
		app.waitFor(1000);
		assertTrue(app.find("btn_captcha").isEnabled());
		app.tap("btn_captcha");
		app.waitFor(1000);
		// Once a code has been sent the button turns disabled.
		assertFalse(app.find("btn_captcha").isEnabled());
		app.tap("btn_bottom");
		assertEquals(app.current().getString(R.string.tip_input_correct_captcha), ShadowToast.getTextOfLatestToast());
		String code = server.store().find("codes", "mobile", "13900000077").getString("code");
		// Chooses a six-digit code that surely differs from the one sent.
		app.type("edit_captcha", code.equals("000000") ? "111111" : "000000");
		app.tap("btn_bottom");
		app.waitFor(1000);
		// The wrong code keeps the old number, and the screen stays open for another try.
		assertEquals("13800000001", server.store().find("doctors", "id", "1001").getString("mobile"));
		assertEquals("DoctorNewPhoneActivity", app.current().getClass().getSimpleName());
	}

	@Test
	public void theCardShowsTheDoctorsQrCodeAndIsSavedAsAPicture() throws Exception {
		DoctorCardActivity.start(app.current());
		app.waitFor(1000);
		Bitmap qr = ((BitmapDrawable) ((ImageView) app.find("ivQRCode")).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// PURE_BARCODE tells ZXing that the bitmap holds only the code, unrotated and with a quiet
		// zone, so no search for it is made.
		String scanned = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
				Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
		assertEquals(server.store().find("doctors", "id", "1001").getString("qrcodeUrl"), scanned);
		// The code encodes the server's doctor QR path ending in "doctor1001".
		assertEquals(server.baseUrl() + "/qrcode/doctor/doctor1001", scanned);

		app.tap(app.current().getString(R.string.doctor_card_save));
		// The saved picture is named after the doctor, "Zhang Min", and put in the app's external
		// pictures folder.
		String saved = new File(app.current().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Zhang Min.jpg").getPath();
		assertEquals(app.current().getString(R.string.picture_has_save_to, saved), ShadowToast.getTextOfLatestToast());
		assertTrue(new File(saved).length() > 0);
	}

	@Test
	public void theInvitePageShowsTheCodeAndTheDoctorsWhoRegisteredWithIt() throws Exception {
		DoctorEnjoyActivity.start(app.current());
		app.waitFor(1000);
		assertEquals("D1001", ((TextView) app.find("tvInviteCode")).getText().toString());
		LinearLayout doctors = (LinearLayout) app.find("llDoctors");
		// One doctor registered with this invite code, so exactly one row is built.
		assertEquals(1, doctors.getChildCount());
		assertEquals("Liu Yang", ((TextView) doctors.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
		assertEquals("Guangzhou First Hospital", ((TextView) doctors.getChildAt(0).findViewById(R.id.tvHospital)).getText().toString());
	}

	@Test
	public void aNewPasswordNeedsSixToSixteenLettersAndDigits() throws Exception {
		String before = server.store().find("doctors", "id", "1001").getString("password");
		DoctorSecretActivity.start(app.current());
		app.settle();
		app.type("editold", "123456");
		assertFalse(app.find("btn_bottom").isEnabled());
		// Each candidate breaks one rule: "abc12" has 5 characters, "abcdefgh" has no digit,
		// "12345678" has no letter, "abcd1234abcd12345" has 17 characters and "abc 1234" has a
		// space.
		for (String weak : new String[] {"abc12", "abcdefgh", "12345678", "abcd1234abcd12345", "abc 1234"}) {
			app.type("editnew", weak);
			// The button turns enabled once both fields have text, so the rule is checked only
			// when it is tapped.
			assertTrue(app.find("btn_bottom").isEnabled());
			app.tap("btn_bottom");
			assertEquals(weak, app.current().getString(R.string.dctinfo_secret_notice), ShadowToast.getTextOfLatestToast());
			// Clearing the toasts stops the next candidate from passing on a toast left by the one
			// before it.
			ShadowToast.reset();
		}
		app.waitFor(500);
		assertEquals(before, server.store().find("doctors", "id", "1001").getString("password"));
	}
}
