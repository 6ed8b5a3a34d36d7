package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.calrovia.commonlogic.config.ConfigValues;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.host.AppDriver;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.ui.activity.order.DoctorIncomeActivity;
import com.calrovia.standin.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

@RunWith(AppTestRunner.class)
public class OrdersTest {

	StandInServer server;
	AppDriver app = new AppDriver();

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start(0, 0, Paths.get(StandInServer.DEFAULT_DATA));
		ConfigValues.useOverrideDomain = true;
		ConfigValues.domain = server.baseUrl();
		app.launch();
		app.waitFor(3000);
		app.swipe("view_pager");
		app.swipe("view_pager");
		app.tap("tv_start");
		app.tap("btn_login");
		app.type("et_phone", "13800000001");
		app.type("et_password", "123456");
		app.tap("btn_login");
		app.waitFor(3000);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void aWrongCardNumberIsRefusedThenACardIsSavedAndAWithdrawalApplied() throws Exception {
		server.store().remove("bankCards", "doctorId", "1001");
		DoctorIncomeActivity.start(app.current());
		app.waitFor(1000);
		app.tap("btnWithdraw");
		app.waitFor(500);
		app.tap("tvBankcard");
		app.waitFor(500);
		app.type("etReceiptPerson", "Zhang Min");
		app.type("etCardNumber", "6222 0212");
		app.type("etOpenBank", "ICBC");
		app.type("etIdCard", "11010519491231002X");
		app.tap("btnSubmit");
		app.waitFor(500);
		assertEquals(app.current().getString(R.string.tip_error_card), ((TextView) app.find("tvTip")).getText().toString());
		assertNull(server.store().find("bankCards", "doctorId", "1001"));

		app.type("etCardNumber", "6222 0212 3456 7890");
		app.tap("btnSubmit");
		app.waitFor(1000);
		assertEquals("6222021234567890", server.store().find("bankCards", "doctorId", "1001").getString("receiptBankAccount"));

		int before = server.store().findAll("settlements", "doctorId", "1001").size();
		assertEquals("ApplyWithdrawDepositActivity", app.current().getClass().getSimpleName());
		app.type("etAmount", "100000");
		app.tap("btnSubmit");
		app.waitFor(500);
		assertEquals(app.current().getString(R.string.withdraw_amount_error), ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.store().findAll("settlements", "doctorId", "1001").size());

		app.type("etAmount", "10");
		app.tap("btnSubmit");
		app.waitFor(1000);
		assertEquals(before + 1, server.store().findAll("settlements", "doctorId", "1001").size());
	}
}
