/*
 * Confirms a withdrawal request by showing the amount passed in the Intent and the account from
 * OrderManager's cached bank card. start is the only place the amount is put in. A close button is
 * handled by WithdrawDetailCloseListener.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.order.OrderManager;
import com.calrovia.lsdoctor.manager.order.bean.Bankcard;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.util.NumberFormatUtil;

/**
 * 提现详情：申请成功后显示提现金额和收款账户。
 */
public class WithdrawDepositDetailActivity extends BaseActivity {

    private static final String EXTRA_AMOUNT = "amount";

    /**
     * The amount travels as a double extra under EXTRA_AMOUNT.
     */
    public static void start(Context context, double amount) {
        Intent intent = new Intent(context, WithdrawDepositDetailActivity.class);
        intent.putExtra(EXTRA_AMOUNT, amount);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.withdraw_deposit_detail_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.withdraw_detail_title);
        // Falls back to 0 when the extra is missing, so the screen shows 0.00 rather than failing.
        double amount = getIntent().getDoubleExtra(EXTRA_AMOUNT, 0);
        ((TextView) findViewById(R.id.tvAmount)).setText(NumberFormatUtil.format(amount, 2));
        Bankcard bankcard = OrderManager.getManager().getCacheBankcard();
        // With no cached card the account line keeps the text from the layout.
        if (bankcard != null) {
            ((TextView) findViewById(R.id.tvBankcard)).setText(bankcard.getReceiptOpenBank() + " "
                    + bankcard.getReceiptBankAccount());
        }
        findViewById(R.id.btnClose).setOnClickListener(new WithdrawDetailCloseListener(this));
    }
}
