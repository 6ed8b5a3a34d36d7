/*
 * Covers the income page, the withdrawal flow with its bank card form, and the order pages,
 * logging in before each test. Tests add or remove bankCards rows in the server store, drive the
 * forms, and then check screen texts and the number of settlements rows. texts walks a view tree
 * depth first and collects the text of every TextView, so a whole pager page or list can be
 * searched at once.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.ui.activity.order.DoctorIncomeActivity;
import com.calrovia.lsdoctor.ui.activity.order.DoctorOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class OrdersTest extends AppJob {

	@Before
	public void logInFirst() throws Exception {
		app.logIn();
	}

	@Test
	public void aWrongCardNumberIsRefusedThenACardIsSavedAndAWithdrawalApplied() throws Exception {
		// With no card stored, the card must be entered through the form before any withdrawal.
		server.store().remove("bankCards", "doctorId", "1001");
		DoctorIncomeActivity.start(app.current());
		app.waitFor(1000);
		app.tap("btnWithdraw");
		app.waitFor(500);
		app.tap("tvBankcard");
		app.waitFor(500);
		app.type("etReceiptPerson", "Zhang Min");
		// A card number of eight digits is refused with the card error tip, and no card is saved.
		app.type("etCardNumber", "6222 0212");
		app.type("etOpenBank", "ICBC");
		app.type("etIdCard", "11010519491231002X");
		app.tap("btnSubmit");
		app.waitFor(500);
		assertEquals(app.current().getString(R.string.tip_error_card), ((TextView) app.find("tvTip")).getText().toString());
		assertNull(server.store().find("bankCards", "doctorId", "1001"));

		// The spaces in the typed number are dropped before saving, so the store holds the 16
		// digits alone.
		app.type("etCardNumber", "6222 0212 3456 7890");
		app.tap("btnSubmit");
		app.waitFor(1000);
		assertEquals("6222021234567890", server.store().find("bankCards", "doctorId", "1001").getString("receiptBankAccount"));

		// Counted before any withdrawal, so each attempt is checked by the change in row count.
		int before = server.store().findAll("settlements", "doctorId", "1001").size();
		assertEquals("ApplyWithdrawDepositActivity", app.current().getClass().getSimpleName());
		// An amount above the available balance is refused with a toast and adds no settlement.
		app.type("etAmount", "100000");
		app.tap("btnSubmit");
		app.waitFor(500);
		assertEquals(app.current().getString(R.string.withdraw_amount_error), ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.store().findAll("settlements", "doctorId", "1001").size());

		// A valid amount adds exactly one settlement.
		app.type("etAmount", "10");
		app.tap("btnSubmit");
		app.waitFor(1000);
		assertEquals(before + 1, server.store().findAll("settlements", "doctorId", "1001").size());
	}

	/**
	 * Depth first, parent before children. EditText and Button are TextViews too, so their texts
	 * are collected as well.
	 */
	private static void texts(View view, List<String> found) {
		if (view instanceof TextView) {
			found.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	@Test
	public void theIncomePageShowsTheTotalsAndTheOrders() throws Exception {
		DoctorIncomeActivity.start(app.current());
		app.waitFor(1000);
		// orders 160 + 40, of which 40 was withdrawn
		assertEquals("200.00", ((TextView) app.find("tvTotalIncome")).getText().toString());
		assertEquals("160.00", ((TextView) app.find("tvAvailableIncome")).getText().toString());
		// the page lists the orders in service
		app.find("Wang Fang");
		app.find("Hypertension follow-up, 1 month");
	}

	@Test
	public void theOrderPagesSplitTheOrdersByState() throws Exception {
		DoctorOrderActivity.start(app.current());
		app.waitFor(1000);
		// The pager's first child is the in-service page and the second is the finished page; each
		// is searched through texts.
		ViewPager pager = (ViewPager) app.find("vpMain");
		List<String> serving = new ArrayList<String>();
		texts(pager.getChildAt(0), serving);
		assertTrue(serving.toString(), serving.contains("Wang Fang") && !serving.contains("Li Qiang"));
		app.swipe("vpMain");
		app.waitFor(1000);
		List<String> finished = new ArrayList<String>();
		texts(pager.getChildAt(1), finished);
		assertTrue(finished.toString(), finished.contains("Li Qiang") && !finished.contains("Wang Fang"));
		// After recreate, the whole pager is searched and only the finished patient is found, so
		// the second page stays selected.
		app.recreate();
		app.waitFor(1000);
		List<String> restored = new ArrayList<String>();
		texts(app.find("vpMain"), restored);
		assertTrue(restored.toString(), restored.contains("Li Qiang") && !restored.contains("Wang Fang"));
	}

	@Test
	public void aWithdrawalShowsItsDetailAndJoinsTheRecords() throws Exception {
		// A complete card is stored first, so the withdraw screen goes straight to the amount.
		JSONObject card = new JSONObject();
		card.put("doctorId", "1001");
		card.put("receiptPerson", "Zhang Min");
		card.put("receiptBankAccount", "6222021234567890");
		card.put("receiptOpenBank", "ICBC");
		card.put("idCard", "11010519491231002X");
		server.store().insert("bankCards", card);
		DoctorIncomeActivity.start(app.current());
		app.waitFor(1000);
		app.tap("btnWithdraw");
		app.waitFor(500);
		app.type("etAmount", "25");
		app.tap("btnSubmit");
		app.waitFor(1000);
		assertEquals("WithdrawDepositDetailActivity", app.current().getClass().getSimpleName());
		assertEquals("25.00", ((TextView) app.find("tvAmount")).getText().toString());
		assertEquals("ICBC 6222021234567890", ((TextView) app.find("tvBankcard")).getText().toString());
		app.tap("btnClose");
		assertEquals("DoctorIncomeActivity", app.current().getClass().getSimpleName());
		app.waitFor(500);
		// 160.00 available less the 25 just withdrawn gives 135.00.
		assertEquals("135.00", ((TextView) app.find("tvAvailableIncome")).getText().toString());

		app.tap("btnWithdraw");
		// The record title on the withdraw screen opens the list of past withdrawals.
		app.tap(app.current().getString(R.string.withdraw_record_title));
		app.waitFor(1000);
		assertEquals("WithdrawDepositRecordActivity", app.current().getClass().getSimpleName());
		List<String> rows = new ArrayList<String>();
		texts(app.find("lvRecord"), rows);
		// The new 25.00 row comes before the older 40.00 row.
		assertTrue(rows.toString(), rows.indexOf("25.00") >= 0 && rows.indexOf("25.00") < rows.indexOf("40.00"));
	}

	@Test
	public void aWithdrawalTakesTheServersCardAndMayTakeTheWholeBalance() throws Exception {
		JSONObject card = new JSONObject();
		card.put("doctorId", "1001");
		card.put("receiptPerson", "Zhang Min");
		card.put("receiptBankAccount", "6222021234567890");
		card.put("receiptOpenBank", "ICBC");
		server.store().insert("bankCards", card);
		DoctorIncomeActivity.start(app.current());
		app.waitFor(1000);
		app.tap("btnWithdraw");
		app.waitFor(500);
		// 10.1 leaves 149.90 of the 160.00 available.
		app.type("etAmount", "10.1");
		app.tap("btnSubmit");
		app.waitFor(1000);
		app.tap("btnClose");
		app.waitFor(500);
		// the card changed elsewhere, and 149.90 is left
		server.store().update(server.store().find("bankCards", "doctorId", "1001"), "receiptBankAccount", "6222021234567891");
		app.tap("btnWithdraw");
		app.waitFor(500);
		// 149.9 is the whole remaining balance, and it is accepted.
		app.type("etAmount", "149.9");
		app.tap("btnSubmit");
		app.waitFor(1000);
		assertEquals("WithdrawDepositDetailActivity", app.current().getClass().getSimpleName());
		// The detail shows the account as changed in the store, so the withdrawal used the
		// server's card.
		assertEquals("ICBC 6222021234567891", ((TextView) app.find("tvBankcard")).getText().toString());
	}

	@Test
	public void aWithdrawalNeedsACardAValidIdNumberAndAnAmountAboveZero() throws Exception {
		// Counted first, because none of the attempts below may add a settlement.
		int before = server.store().findAll("settlements", "doctorId", "1001").size();
		DoctorIncomeActivity.start(app.current());
		app.waitFor(1000);
		app.tap("btnWithdraw");
		app.waitFor(500);
		app.type("etAmount", "10");
		app.tap("btnSubmit");
		// Without a card, submitting only shows the card-mode tip.
		assertEquals(app.current().getString(R.string.cash_mode_tips), ShadowToast.getTextOfLatestToast());

		app.tap("tvBankcard");
		app.waitFor(500);
		app.type("etReceiptPerson", "Zhang Min");
		app.type("etCardNumber", "6222021234567890");
		// The form groups the card number in fours as it is typed.
		assertEquals("6222 0212 3456 7890", ((TextView) app.find("etCardNumber")).getText().toString());
		app.type("etOpenBank", "ICBC");
		// the last character is not the check of the first 17
		app.type("etIdCard", "110105194912310021");
		app.tap("btnSubmit");
		app.waitFor(500);
		assertEquals(app.current().getString(R.string.tip_error_id), ((TextView) app.find("tvTip")).getText().toString());
		assertNull(server.store().find("bankCards", "doctorId", "1001"));
		// a cleared payee turns the button off again
		app.type("etReceiptPerson", "");
		assertFalse(app.find("btnSubmit").isEnabled());
		app.type("etReceiptPerson", "Zhang Min");
		// With a valid ID number, the card is saved and the amount form is used again.
		app.type("etIdCard", "11010519491231002X");
		app.tap("btnSubmit");
		app.waitFor(1000);

		// Zero, empty and negative amounts each get the amount error. reset clears the recorded
		// toasts, so each round checks its own toast.
		for (String amount : new String[] {"0", "", "-5"}) {
			app.type("etAmount", amount);
			app.tap("btnSubmit");
			assertEquals(app.current().getString(R.string.withdraw_amount_error), ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
		app.waitFor(500);
		assertEquals(before, server.store().findAll("settlements", "doctorId", "1001").size());
	}
}
