/*
 * Collects and saves the doctor's withdrawal account: payee name, bank card number, opening bank
 * and ID number. onCreate attaches watchers that rerun checkSubmitEnable and fills the fields from
 * the cached Bankcard straight away. It then shows a loading dialog while a fresh copy is
 * requested through AddCashBankcardCallback. submit validates the card number and ID, builds a
 * Bankcard, keeps it in bankcard and sends it with saveBankCashed, with AddCashInfoCallback taking
 * the reply.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.order.OrderManager;
import com.calrovia.lsdoctor.manager.order.bean.Bankcard;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.util.IdCardValidator;

/**
 * 提现账户信息：收款人、银行卡号（每4位一空格）、开户行和身份证号，齐全且有效才可提交。
 */
public class DoctorAddCashInfoActivity extends BaseActivity {

    EditText cardNumberEdit;
    /**
     * Holds the last card handed to saveBankCashed; it stays null until submit gets past both
     * validation checks.
     */
    Bankcard bankcard;
    /**
     * Length of a full ID number, when the watcher checks it.
     */
    int idCardLength = 18;
    private EditText personEdit;
    private EditText openBankEdit;
    private EditText idCardEdit;
    private TextView tipView;
    private Button submitButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DoctorAddCashInfoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.doctor_add_cash_info_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.add_cash_info_title);
        setBackButton();
        personEdit = (EditText) findViewById(R.id.etReceiptPerson);
        cardNumberEdit = (EditText) findViewById(R.id.etCardNumber);
        openBankEdit = (EditText) findViewById(R.id.etOpenBank);
        idCardEdit = (EditText) findViewById(R.id.etIdCard);
        tipView = (TextView) findViewById(R.id.tvTip);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        // One watcher is shared by several fields, so any edit rechecks all four conditions rather
        // than only the edited field.
        TextWatcher fieldWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitEnable();
            }
        };
        personEdit.addTextChangedListener(fieldWatcher);
        openBankEdit.addTextChangedListener(fieldWatcher);
        // Registered before fieldWatcher on the same field, so for each change the card-number
        // watcher is called first and fieldWatcher sees the text after it.
        cardNumberEdit.addTextChangedListener(new CardNumberTextWatcher(this));
        cardNumberEdit.addTextChangedListener(fieldWatcher);
        // The ID field is given only CardIdTextWatcher here, not fieldWatcher.
        idCardEdit.addTextChangedListener(new CardIdTextWatcher(this));
        submitButton.setOnClickListener(new AddCashInfoClickListener(this));
        // Filling from the cache first shows the last known account without waiting for the
        // network; each setText fires the watchers, so the button state follows the filled values.
        showBankcard(OrderManager.getManager().getCacheBankcard());
        // Needed when the cache is empty: no setText runs then, and this call still sets the
        // button to disabled for the blank form.
        checkSubmitEnable();
        DialogHelper.showLoading(this);
        OrderManager.getManager().getBankcardInfo(new AddCashBankcardCallback(this, Bankcard.class));
    }

    void showBankcard(Bankcard card) {
        if (card == null) {
            return;
        }
        personEdit.setText(card.getReceiptPerson());
        cardNumberEdit.setText(card.getReceiptBankAccount());
        openBankEdit.setText(card.getReceiptOpenBank());
        // An empty ID from the card is skipped, so whatever is already in the ID field is kept
        // rather than cleared.
        if (!TextUtils.isEmpty(card.getIdCard())) {
            idCardEdit.setText(card.getIdCard());
        }
    }

    void showTip(int resId) {
        tipView.setText(resId);
    }

    /**
     * Enabled only when payee, card number and bank are non-blank after trimming and the trimmed
     * ID is exactly idCardLength characters; for example, a 17-character ID keeps the button
     * disabled even if everything else is filled.
     */
    void checkSubmitEnable() {
        submitButton.setEnabled(!TextUtils.isEmpty(personEdit.getText().toString().trim())
                && !TextUtils.isEmpty(cardNumberEdit.getText().toString().trim())
                && !TextUtils.isEmpty(openBankEdit.getText().toString().trim())
                && idCardEdit.getText().toString().trim().length() == idCardLength);
    }

    /**
     * A card number is 16 to 19 digits once the spaces are out, and the ID number must validate.
     */
    void submit() {
        // Only spaces are removed, so "6222 0000 1111 2222" becomes 16 digits and passes, while a
        // dash or letter still fails the digit-only pattern.
        String cardNumber = cardNumberEdit.getText().toString().replace(" ", "");
        if (!cardNumber.matches("\\d{16,19}")) {
            showTip(R.string.tip_error_card);
            return;
        }
        String idCard = idCardEdit.getText().toString().trim();
        if (!IdCardValidator.isValid(idCard)) {
            showTip(R.string.tip_error_id);
            return;
        }
        // Clears any earlier error tip once both checks pass, before the request is sent.
        tipView.setText("");
        Bankcard card = new Bankcard();
        card.setDoctorId(DoctorManager.getManager().getDoctorId());
        card.setReceiptPerson(personEdit.getText().toString().trim());
        // The space-free number is saved, not the text as shown in the field.
        card.setReceiptBankAccount(cardNumber);
        card.setReceiptOpenBank(openBankEdit.getText().toString().trim());
        card.setIdCard(idCard);
        bankcard = card;
        DialogHelper.showLoading(this);
        OrderManager.getManager().saveBankCashed(card, new AddCashInfoCallback(this));
    }

    public void dismissLoading() {
        DialogHelper.dismiss();
    }
}
