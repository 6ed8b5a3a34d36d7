/*
 * Withdrawal form. onCreate shows the available amount from the cached income detail, or 0 when
 * none is cached, to two decimals, and links the record screen from the title bar. Each onResume
 * shows the cached card at once and then asks for fresh card info through ApplyBankcardCallback.
 * showBankcard keeps the card in the bankcard field, which submit needs. submit checks the amount
 * against the cached available amount and calls applyCashed with WithdrawDepositCallback.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.order.OrderManager;
import com.calrovia.lsdoctor.manager.order.bean.Bankcard;
import com.calrovia.lsdoctor.manager.order.bean.IncomeDetail;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.util.NumberFormatUtil;
import com.calrovia.lsdoctor.util.ToastUtils;

/**
 * 申请提现：显示收款银行卡和可提现金额，输入金额后提交；右上角进入提现记录。
 */
public class ApplyWithdrawDepositActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only through showBankcard; null means no card, and submit refuses.
     */
    Bankcard bankcard;
    private TextView bankcardView;
    private TextView availableView;
    private EditText amountEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ApplyWithdrawDepositActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.apply_withdraw_deposit_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.withdraw_apply_title);
        setBackButton();
        setRightText(R.string.withdraw_record_title);
        setRightTextListener(new ApplyWithdrawRecordClickListener(this));
        bankcardView = (TextView) findViewById(R.id.tvBankcard);
        availableView = (TextView) findViewById(R.id.tvAvailableAmount);
        amountEdit = (EditText) findViewById(R.id.etAmount);
        bankcardView.setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        IncomeDetail detail = OrderManager.getManager().getCacheIncomeDetail();
        // 0 when no income detail is cached.
        availableView.setText(NumberFormatUtil.format(detail == null ? 0 : detail.getAvaibleAmount(), 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The card may have been added or changed on the add-card screen.
        showBankcard(OrderManager.getManager().getCacheBankcard());
        // Loading is shown on every resume; dismissLoading closes it.
        DialogHelper.showLoading(this);
        OrderManager.getManager().getBankcardInfo(new ApplyBankcardCallback(this, Bankcard.class));
    }

    /**
     * Shows the card; with none given, the one the manager holds (the lookup caches what it gets).
     */
    void showBankcard(Bankcard card) {
        // A null card falls back to the cached one. If both are null the tip text replaces the
        // card text and bankcard becomes null.
        if (card == null) {
            card = OrderManager.getManager().getCacheBankcard();
        }
        bankcard = card;
        if (card == null) {
            bankcardView.setText(R.string.cash_mode_tips);
        } else {
            // Opening bank, account and holder, joined by single spaces.
            bankcardView.setText(card.getReceiptOpenBank() + " " + card.getReceiptBankAccount()
                    + " " + card.getReceiptPerson());
        }
    }

    public void dismissLoading() {
        DialogHelper.dismiss();
    }

    private void submit() {
        // With no card only the tip is shown, and no amount is read.
        if (bankcard == null) {
            ToastUtils.show(R.string.cash_mode_tips);
            return;
        }
        double amount;
        try {
            // Trimmed first; empty or non-numeric text throws NumberFormatException and gets the
            // error tip.
            amount = Double.parseDouble(amountEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.show(R.string.withdraw_amount_error);
            return;
        }
        IncomeDetail detail = OrderManager.getManager().getCacheIncomeDetail();
        float available = detail == null ? 0 : detail.getAvaibleAmount();
        // Compared as floats against the cached available amount: with 100.0 available, "100"
        // passes while "100.01" and "0" are refused.
        if (amount <= 0 || (float) amount > available) {
            ToastUtils.show(R.string.withdraw_amount_error);
            return;
        }
        DialogHelper.showLoading(this);
        // The same double amount goes to applyCashed and to WithdrawDepositCallback.
        OrderManager.getManager().applyCashed(DoctorManager.getManager().getDoctorId(), amount, bankcard,
                new WithdrawDepositCallback(this, amount));
    }

    @Override
    public void onClick(View view) {
        // Other ids are ignored. A card tap opens DoctorAddCashInfoActivity, and onResume shows
        // the card again on return.
        if (view.getId() == R.id.btnSubmit) {
            submit();
        } else if (view.getId() == R.id.tvBankcard) {
            DoctorAddCashInfoActivity.start(this);
        }
    }
}
