package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorInfoActivity;
import com.calrovia.module.image.selector.bean.Folder;
import com.calrovia.module.image.selector.bean.Image;
import com.calrovia.module.image.selector.ui.activity.ImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(AppTestRunner.class)
public class ImagesTest extends AppJob {

	@Before
	public void logInFirst() throws Exception {
		app.logIn();
	}

	@Test
	public void theSelectorTakesNoMoreThanItsMaximum() throws Exception {
		ImageSelectorActivity selector = openSelector(3, 2);
		for (int i = 0; i < 3; i++) {
			app.pick("grid_image", i);
		}
		String two = selector.getString(R.string.image_selector_progress_finish, 2, 2);
		app.find(two);
		assertEquals("最多选择2张图片", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.td_content_tv)).getText().toString());
	}

	@Test
	public void certificatePhotosTakenWithTheCameraAreSent() throws Exception {
		server.store().update(server.store().find("doctors", "id", "1001"), "certificationStatus", 0);
		shadowOf(app.current().getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf(app.current().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		DoctorInfoActivity.start(app.current());
		app.waitFor(500);
		app.tap("rlCertify");
		for (String slot : new String[] {"certify_get0", "certify_get1"}) {
			app.tap(slot);
			app.tap("btn_camera");
			// the camera is another app: it writes the photo where it was asked to and answers OK
			Intent capture = shadowOf(app.current()).getNextStartedActivityForResult().intent;
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
			Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			File photo = new File(output.getPath());
			photo.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(photo)) {
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			shadowOf(app.current()).receiveResult(capture, Activity.RESULT_OK, null);
			app.waitFor(500);
		}
		app.tap("btn_bottom");
		app.waitFor(1500);
		assertEquals("DoctorInfoActivity", app.current().getClass().getSimpleName());
		assertNotNull(server.store().find("certifications", "doctorId", "1001"));
		assertEquals(1, server.store().find("doctors", "id", "1001").getIntValue("certificationStatus"));
	}

	@Test
	public void aPictureUntickedInThePreviewLeavesTheSelection() throws Exception {
		ImageSelectorActivity selector = openSelector(2, 9);
		app.pick("grid_image", 0);
		app.pick("grid_image", 1);
		app.tap("tv_preview");
		assertEquals("PreviewActivity", app.current().getClass().getSimpleName());
		app.find("1/2");
		app.tap("ll_check");
		app.back();
		assertEquals(selector, app.current());
		app.find(selector.getString(R.string.image_selector_progress_finish, 1, 9));
	}

	/** Opens the selector with the given number of pictures on the phone. */
	private ImageSelectorActivity openSelector(int pictures, int max) throws Exception {
		app.current().startActivity(ImageSelectorActivity.createIntent(app.current(), null, max, false));
		app.waitFor(300);
		ImageSelectorActivity selector = (ImageSelectorActivity) app.current();
		// the media store is empty under Robolectric: the loader's answer is handed in directly
		List<Image> images = new ArrayList<Image>();
		for (int i = 0; i < pictures; i++) {
			File file = new File(selector.getCacheDir(), "p" + i + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			Image image = new Image(file.getPath(), file.getName(), 1000 + i, file.length());
			image.setHas(true);
			images.add(image);
		}
		Folder folder = new Folder();
		folder.setName("all");
		folder.setImages(images);
		folder.setCover(images.get(0));
		selector.onFoldersLoaded(new ArrayList<Folder>(Collections.singletonList(folder)));
		app.settle();
		return selector;
	}
}
