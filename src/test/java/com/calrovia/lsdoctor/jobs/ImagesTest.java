/*
 * Exercises the image selector and the certificate photo upload, with a login before each test.
 * openSelector fills the phone's gallery with plain pictures through Gallery and starts the
 * selector with a maximum. It returns the live activity, so each test builds the expected progress
 * text from the selector's own string resource. The camera test instead makes the package manager
 * report a camera and gives a photo file as the answer to each camera request through app.answer.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.host.Gallery;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorInfoActivity;
import com.calrovia.module.image.selector.ui.activity.ImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(AppTestRunner.class)
public class ImagesTest extends AppJob {

	@Before
	public void logInFirst() throws Exception {
		app.logIn();
	}

	@Test
	public void theSelectorTakesNoMoreThanItsMaximum() throws Exception {
		// Three pictures against a maximum of two: the third pick is refused, progress stays at 2
		// of 2, and a toast names the limit.
		ImageSelectorActivity selector = openSelector(3, 2);
		for (int i = 0; i < 3; i++) {
			app.pick("grid_image", i);
		}
		String two = selector.getString(R.string.image_selector_progress_finish, 2, 2);
		app.find(two);
		// The toast carries its own view, so its text is read from td_content_tv.
		assertEquals("最多选择2张图片", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.td_content_tv)).getText().toString());
	}

	@Test
	public void certificatePhotosTakenWithTheCameraAreSent() throws Exception {
		// Status 0 is set first so the later check can see it change to 1 after sending.
		server.store().update(server.store().find("doctors", "id", "1001"), "certificationStatus", 0);
		shadowOf(app.current().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		File photos = Gallery.plainPictures(1);
		Gallery.install(photos);
		DoctorInfoActivity.start(app.current());
		app.waitFor(500);
		app.tap("rlCertify");
		// the first camera tap asks for the camera permission, which the host's user allows
		app.tap("certify_get0");
		// This first round only gets the permission granted; the loop below then takes one photo
		// for each slot.
		app.tap("btn_camera");
		File photo = new File(photos, "plain1.png");
		// Both slots get the same file path as the camera's answer, and each round checks that the
		// latest toast is not the open_camera_failed text.
		for (String slot : new String[] {"certify_get0", "certify_get1"}) {
			app.tap(slot);
			app.tap("btn_camera");
			app.answer(photo.getPath());
			app.waitFor(500);
			assertNotEquals(app.current().getString(R.string.open_camera_failed), ShadowToast.getTextOfLatestToast());
		}
		app.tap("btn_bottom");
		app.waitFor(1500);
		assertEquals("DoctorInfoActivity", app.current().getClass().getSimpleName());
		// Sending stores a certification for doctor 1001 and moves the doctor's status from 0 to
		// 1.
		assertNotNull(server.store().find("certifications", "doctorId", "1001"));
		assertEquals(1, server.store().find("doctors", "id", "1001").getIntValue("certificationStatus"));
	}

	@Test
	public void aPictureUntickedInThePreviewLeavesTheSelection() throws Exception {
		// Two pictures are picked out of a maximum of nine, so after one is unticked in the
		// preview the selector reads 1 of 9.
		ImageSelectorActivity selector = openSelector(2, 9);
		app.pick("grid_image", 0);
		app.pick("grid_image", 1);
		app.tap("tv_preview");
		assertEquals("PreviewActivity", app.current().getClass().getSimpleName());
		// 1/2 is the preview's position among the two picked pictures.
		app.find("1/2");
		app.tap("ll_check");
		app.back();
		// Back returns to the same selector instance, which keeps the changed selection.
		assertEquals(selector, app.current());
		app.find(selector.getString(R.string.image_selector_progress_finish, 1, 9));
	}

	/** Opens the selector with the given number of pictures in the phone's gallery. */
	private ImageSelectorActivity openSelector(int pictures, int max) throws Exception {
		// The gallery is installed before the selector starts, so the selector opens on exactly
		// this many pictures.
		Gallery.install(Gallery.plainPictures(pictures));
		app.current().startActivity(ImageSelectorActivity.createIntent(app.current(), null, max, false));
		app.waitFor(500);
		return (ImageSelectorActivity) app.current();
	}
}
