/*
 * Tests binding devices in the doctor app from end to end: each test drives the screens through
 * app and then checks what the backend keeps in server.store(), in deviceBindings for a patient's
 * devices and in doctorDevices for the clinic's own. The @Before step logs in and switches tabs so
 * the patient tab is shown a second time, which loads the local patients before any test opens a
 * screen for patient "2001". openClinicDevices reaches the clinic list through the workbench,
 * tapRow clicks list rows through their AdapterView, and shown turns a failed find into false so
 * absence can be asserted.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.host.AppDriver;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.host.Gallery;
import com.calrovia.lsdoctor.ui.activity.device.bind.BindDeviceActivity;
import com.calrovia.lsdoctor.ui.activity.device.bind.BindDeviceSNActivity;
import com.calrovia.lsdoctor.ui.activity.device.patient.DeviceListActivity;
import com.calrovia.qrcodesacnner.QrCodeEncoder;
import com.calrovia.wificonfig.LSWifiConfig;
import com.calrovia.wificonfig.LSWifiConfigCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(AppTestRunner.class)
public class DevicesTest extends AppJob {

	@Before
	public void logInFirst() throws Exception {
		app.logIn();
		// the patient tab asks for the contact list when shown again, which fills the local patients
		app.tap("患者");
		app.waitFor(500);
		app.tap("工作台");
		app.waitFor(500);
		app.tap("患者");
		app.waitFor(1500);
	}

	@Test
	public void anUnknownSerialIsRefusedAndAKnownOneBindsTheScale() throws Exception {
		BindDeviceSNActivity.start(app.current(), "2001", 1);
		app.settle();
		// "SN9999" matches no seeded device, so the server refuses it and no binding for device
		// 2703 may appear as a side effect.
		app.type("et_sn", "SN9999");
		app.tap("tv_bind");
		app.tap("确定");
		app.waitFor(1000);
		app.find("no device has this code");
		assertNull(server.store().find("deviceBindings", "deviceId", "2703"));

		// Closes the refusal so the serial field can be typed into again on the same screen.
		app.back();
		app.type("et_sn", "SN2703");
		app.tap("tv_bind");
		app.tap("确定");
		app.waitFor(1000);
		// The binding is stored under userId 3001, not under the patient id "2001" passed to the
		// screen, so this checks the id the app resolves for that patient.
		assertEquals(3001L, server.store().find("deviceBindings", "deviceId", "2703").getLongValue("userId"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked picture's pixels are read for its code
	public void aQrCodePickedFromTheAlbumBindsTheScaleAndAPlainPictureIsRefused() throws Exception {
		// The folder holds one plain picture, and the PNG written next encodes "QR2703", so the
		// gallery offers one picture without a code and one with it.
		File pictures = Gallery.plainPictures(1);
		try (FileOutputStream out = new FileOutputStream(new File(pictures, "scale.png"))) {
			QrCodeEncoder.createQrCode("QR2703", 300).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Gallery.install(pictures);
		BindDeviceActivity.start(app.current(), "2001", 1, 1);
		app.settle();
		app.tap(app.current().getString(R.string.str_confirm)); // the camera dialog's button
		app.tap("tv_album");
		app.waitFor(500);
		app.pick("grid_image", 1); // newest first: the plain picture
		app.tap("tvNumber");
		app.waitFor(2000);
		// A picture whose pixels hold no code gives only the error toast, and the screen stays
		// open for another pick.
		assertEquals(app.current().getString(R.string.tips_error_qrcode_pic), ShadowToast.getTextOfLatestToast());

		app.tap("tv_album");
		app.waitFor(500);
		// Index 0 is the QR picture, because it was written after the plain one and the grid lists
		// the newest first.
		app.pick("grid_image", 0);
		app.tap("tvNumber");
		app.waitFor(2000);
		// The decoded text is shown for confirmation, and only the confirm tap sends the binding.
		app.find("QR2703");
		app.tap("确定");
		app.waitFor(1500);
		app.find(app.current().getString(R.string.tips_bind_success));
		assertEquals(3001L, server.store().find("deviceBindings", "deviceId", "2703").getLongValue("userId"));
	}

	@Test
	public void aMalformedSerialOrADeviceBoundElsewhereIsRefused() throws Exception {
		// someone else's scale, and a monitor of another clinic
		server.store().insert("deviceBindings", JSONObject.parseObject("{\"deviceId\": \"2703\", \"userId\": 3099, \"userNo\": 0}"));
		server.store().insert("doctorDevices", JSONObject.parseObject("{\"id\": \"2702\", \"doctorId\": \"1099\", \"memo\": \"\"}"));

		BindDeviceSNActivity.start(app.current(), "2001", 1);
		app.settle();
		// "SN-27" has a hyphen and is too short, so no request is sent; the message is found
		// without any wait.
		app.type("et_sn", "SN-27");
		app.tap("tv_bind");
		app.tap("确定");
		app.find("请输入正确的设备SN（6-32位字母或数字）");

		app.type("et_sn", "SN2703");
		app.tap("tv_bind");
		app.tap("确定");
		app.waitFor(1000);
		app.find("该设备已被其他用户绑定");
		// Only the seeded binding of user 3099 remains, so the refused attempt added no second
		// row.
		assertEquals(1, server.store().findAll("deviceBindings", "deviceId", "2703").size());
		app.waitFor(1000);

		// With no patient id and 2, the bind targets the clinic, as the doctorDevices record
		// checked below shows.
		BindDeviceSNActivity.start(app.current(), null, 2);
		app.settle();
		app.type("et_sn", "SN2702");
		app.tap("tv_bind");
		app.tap("确定");
		app.waitFor(1000);
		app.find("the device is bound to another clinic");
		// The other clinic keeps the monitor: doctorId is still "1099".
		assertEquals("1099", server.store().find("doctorDevices", "id", "2702").getString("doctorId"));
	}

	@Test
	public void thePatientsDeviceListShowsHisMonitorAndUnbindingItRemovesIt() throws Exception {
		// Seeded data gives patient "2001" one monitor, SN2705, which is listed by its model name.
		DeviceListActivity.start(app.current(), "2001", true, 1);
		app.waitFor(1000);
		tapRow("lv_device", "Blood pressure monitor i8");
		assertEquals("DeviceQrCodeActivity", app.current().getClass().getSimpleName());
		app.find("SN2705");
		// The toolbar's right button opens the menu that holds the delete option.
		app.tap("tv_toolbar_right");
		app.tap("删除");
		app.waitFor(1500);
		assertEquals("DeviceListActivity", app.current().getClass().getSimpleName());
		assertNull(server.store().find("deviceBindings", "deviceId", "2705"));
		// After the only device is removed, the list shows its empty text and the row is gone.
		app.find("还没有绑定设备");
		assertFalse(shown("Blood pressure monitor i8"));
	}

	@Test
	public void theClinicBindsListsRenamesAndUnbindsItsOwnDevices() throws Exception {
		openClinicDevices();
		assertEquals("DctDeviceListActivity", app.current().getClass().getSimpleName());
		app.find("Room 3");
		// Scanning first asks for camera permission; after confirming, manual input leads to the
		// serial screen.
		app.tap("iv_toolbar_right");
		app.find(app.current().getString(R.string.tips_camera_permission));
		app.tap(app.current().getString(R.string.str_confirm)); // the camera dialog's button
		app.tap("tv_manual_input");
		app.type("et_sn", "SN2704");
		app.tap("tv_bind");
		app.tap("确定");
		app.waitFor(2500);
		// The device is bound to "1001", the doctor who is logged in.
		assertEquals("1001", server.store().find("doctorDevices", "id", "2704").getString("doctorId"));
		assertEquals("DctDeviceListActivity", app.current().getClass().getSimpleName());

		// A newly bound device is listed under its model name until it is renamed.
		tapRow("lv_device", "Body scale S3");
		assertEquals("DeviceQrCodeActivity", app.current().getClass().getSimpleName());
		app.find("SN2704");
		app.tap("ly_rename");
		app.type("et_name", "Front desk");
		app.tap("tv_save");
		app.waitFor(1000);
		assertEquals("Front desk", server.store().find("doctorDevices", "id", "2704").getString("memo"));
		assertEquals("DeviceQrCodeActivity", app.current().getClass().getSimpleName());
		assertEquals("Front desk", ((TextView) app.find("tv_device")).getText().toString());

		app.tap("tv_toolbar_right");
		app.tap("删除");
		app.waitFor(1500);
		assertNull(server.store().find("doctorDevices", "id", "2704"));
		assertEquals("DctDeviceListActivity", app.current().getClass().getSimpleName());
		// Only the renamed device goes; the seeded "Room 3" device stays in the list.
		assertFalse(shown("Front desk"));
		app.find("Room 3");
	}

	@Test
	public void aWifiMonitorIsSetUpOnThePhonesWifiAndAFailedTryCanBeRetried() throws Exception {
		openClinicDevices();
		tapRow("lv_device", "Room 3");
		app.tap("ly_wifi");
		assertEquals("DeviceWifiSetActivity", app.current().getClass().getSimpleName());
		app.tap("tv_state_help");
		assertEquals("DeviceWifiStateTypeActivity", app.current().getClass().getSimpleName());
		app.back();
		// the phone is not on WiFi yet
		app.tap("tvSure");
		app.find("手机未连接WiFi，请先连接WiFi");
		// Leaves the help screen to return to the WiFi setup screen.
		app.back();
		assertEquals("DeviceWifiSetActivity", app.current().getClass().getSimpleName());

		AppDriver.joinClinicWifi();

		app.tap("tvSure");
		assertEquals("DeviceWifiPwdActivity", app.current().getClass().getSimpleName());
		assertEquals("Clinic", ((TextView) app.find("tv_wifi_name")).getText().toString());
		// The outcome is static, so the finally block resets it to Success; without that a failed
		// assertion would leave later tests timing out.
		LSWifiConfig.setDeviceOutcome(LSWifiConfigCode.Timeout);
		try {
			app.type("et_wifi_pwd", "secret1");
			app.tap("tvSure");
			app.waitFor(2000);
			assertEquals("DeviceWifiFailActivity", app.current().getClass().getSimpleName());
			app.tap("tv_retry");
			assertEquals("DeviceWifiPwdActivity", app.current().getClass().getSimpleName());
			LSWifiConfig.setDeviceOutcome(LSWifiConfigCode.Success);
			app.type("et_wifi_pwd", "secret1");
			app.tap("tvSure");
			app.waitFor(2000);
		} finally {
			LSWifiConfig.setDeviceOutcome(LSWifiConfigCode.Success);
		}
		assertEquals("DctDeviceListActivity", app.current().getClass().getSimpleName());
		assertEquals("设备WiFi设置成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * setSelection(8) scrolls the workbench list so the device row is laid out and findable;
	 * settle lets that layout run before the search.
	 */
	private void openClinicDevices() throws Exception {
		app.tap("工作台");
		app.waitFor(2000);
		((AdapterView<?>) app.find("lvDoctorInfolist")).setSelection(8);
		app.settle();
		tapRow("lvDoctorInfolist", "我的设备");
		app.waitFor(1000);
	}

	/** Taps the row of a list that shows the given text. */
	private void tapRow(String listKey, String text) throws Exception {
		View row = app.find(text);
		AdapterView<?> list = (AdapterView<?>) app.find(listKey);
		// Walks up from the matched text to the list's direct child, the only view
		// getPositionForView maps to a position; text outside the list climbs to the root and
		// fails with an exception.
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		int position = list.getPositionForView(row);
		// Goes through performItemClick so the list's item-click listener runs, as it would for a
		// real tap on the row.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		app.waitFor(500);
	}

	/**
	 * find throws IllegalArgumentException when nothing matches, which is read here as not shown.
	 */
	private boolean shown(String key) {
		try {
			app.find(key);
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
