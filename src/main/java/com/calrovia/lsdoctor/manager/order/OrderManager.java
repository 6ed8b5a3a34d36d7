/*
 * Shared manager for a doctor's income, order and payout data. It builds requests for the service
 * endpoints, sends them through sendRequest, and keeps small pieces of state in Prefs and in
 * memory. Income detail and bank card responses pass through wrapper callbacks that may update
 * this state before the caller hears back. checkBankInfo combines that state into a bank card
 * prompt limited to once a day and by a postpone count. clear resets the stored keys and the
 * memory caches.
 */
package com.calrovia.lsdoctor.manager.order;

import android.app.Activity;
import android.text.TextUtils;

import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.hospital.later.HospitalLaterManager;
import com.calrovia.lsdoctor.manager.order.bean.Bankcard;
import com.calrovia.lsdoctor.manager.order.bean.CashRecord;
import com.calrovia.lsdoctor.manager.order.bean.IncomeDetail;
import com.calrovia.lsdoctor.manager.order.bean.OrderRecord;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.request.ObjectListJsonRequest;
import com.calrovia.lsdoctor.network.request.SimpleRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.lsdoctor.network.response.ObjectListJsonResponse;
import com.calrovia.lsdoctor.network.response.SimpleResponse;
import com.calrovia.lsdoctor.util.Prefs;

/**
 * 订单的管理
 */
public class OrderManager extends AppBaseLogicManager {

    /**
     * Volatile, so the double-checked locking in getManager publishes a fully built instance to
     * other threads.
     */
    private static volatile OrderManager manager;

    private OrderManager() {
    }

    public static OrderManager getManager() {
        if (manager == null) {
            synchronized (OrderManager.class) {
                if (manager == null)
                    manager = new OrderManager();
            }
        }
        return manager;
    }

    public void checkBankInfo(final Activity activity) {
        checkBankInfo(activity, false);
    }

    public void checkBankInfo(final Activity activity, boolean isForce) {
        if (!isForce) {
            // Example: after four postpones the count is 4, which is above 3, so non-forced checks
            // stop until clear resets it. A postpone at time T also silences them until T plus
            // 86400000 ms (24 hours); a stored 0 means no postpone yet.
            if (getCheckBankInfoBackLaterCount() > 3) return;
            long checkTime = getCheckBankInfoTime();
            // 一天内只提示一次
            if (checkTime != 0 && (System.currentTimeMillis() - checkTime) < 86400000L)
                return;
        }
        Doctor doctor = DoctorManager.getManager().getDoctor();
        boolean doctorStatus = HospitalLaterManager.getDoctorStatus();
        // Continues only for team doctor type 1 or when HospitalLaterManager reports a true doctor
        // status.
        if (doctor.getTeamDoctorType()!=1 && !doctorStatus) return;
        // A card cached in memory or in Prefs means no lookup is needed. Otherwise the server is
        // asked, and BankcardInfoCallback decides whether to prompt.
        Bankcard bankcard = getCacheBankcard();
        if (bankcard != null) return;
        BankcardInfoCallback callback = new BankcardInfoCallback(this, Bankcard.class, activity);
        getBankcardInfo(callback);
    }

    /**
     * 申请提现
     */
    @Deprecated
    public void applyCashed(String doctorId, double amount, Bankcard bankcard, SimpleResponseCallback callback) {
        // Posts the amount and the card's holder, account and opening bank; bankcard must be
        // non-null.
        SimpleRequest request = new SimpleRequest(callback, "/doctor_service/gains/apply_cash", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("doctorId", doctorId);
        request.addValue("amount", amount);
        request.addValue("receiptPerson", bankcard.getReceiptPerson());
        request.addValue("receiptBankAccount", bankcard.getReceiptBankAccount());
        request.addValue("receiptOpenBank", bankcard.getReceiptOpenBank());
        sendRequest(request);
    }

    /**
     * 保存银行卡信息
     */
    public void saveBankCashed(Bankcard bankcard, SimpleResponseCallback callback) {
        // This only sends the card, including the ID card number; the in-memory and Prefs copy
        // change through saveBankcard.
        SimpleRequest request = new SimpleRequest(callback, "/doctor_service/gains/save_bank_card", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("doctorId", bankcard.getDoctorId());
        request.addValue("receiptPerson", bankcard.getReceiptPerson());
        request.addValue("receiptBankAccount", bankcard.getReceiptBankAccount());
        request.addValue("receiptOpenBank", bankcard.getReceiptOpenBank());
        request.addValue("idCard", bankcard.getIdCard());
        sendRequest(request);
    }


    /**
     * 提现的记录
     *
     * @param endTime  上次的时间
     * @param count    每页的个数
     * @param callback
     */
    public void getCashRecordList(long endTime, int count, ListResponseCallback<CashRecord> callback) {
        ObjectListJsonRequest<CashRecord> request = new ObjectListJsonRequest(callback, "/doctor_service/gains/get_settlement_record", ObjectListJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("endTime", endTime);
        request.addValue("count", count);
        sendRequest(request);
    }

    /**
     * @param endTime  上次的时间
     * @param count    每页的个数
     * @param callback
     */
    public void getOrderRecordList(long endTime, int count, ListResponseCallback<OrderRecord> callback) {
        // Uses orderProcessStatus 0.
        getOrderRecordList(endTime, count, 0, callback);
    }

    /**
     * 获取到订单记录
     */
    public void getOrderRecordList(long endTime, int count, int orderProcessStatus, ListResponseCallback<OrderRecord> callback) {
        ObjectListJsonRequest<OrderRecord> request = new ObjectListJsonRequest(callback, "/doctor_service/gains/order_list", ObjectListJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("endTime", endTime);
        request.addValue("count", count);
        request.addValue("orderProcessStatus", orderProcessStatus);
        // The doctor id goes as a URL parameter, while paging and status go through addValue.
        request.addUrlValueParam("doctorId", DoctorManager.getManager().getDoctorId());
        sendRequest(request);
    }

    /**
     * 获取到收益详细
     */
    public void getIncomeDetail(boolean isVerification, ObjectResponseCallback<IncomeDetail> callback) {
        // The caller's callback is wrapped so the income cache and the changed flag are updated
        // before it runs; the GET adds no parameters.
        IncomeDetailCallback incomeDetailCallback = new IncomeDetailCallback(this, IncomeDetail.class,
                isVerification, callback);
        ObjectJsonRequest request = new ObjectJsonRequest(incomeDetailCallback, "/doctor_service/gains/income/detail", ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        sendRequest(request);
    }

    /**
     * 获取银行卡信息
     */
    public void getBankcardInfo(ObjectResponseCallback<Bankcard> callback) {
        // The caller's callback is passed, with this manager, into BankcardCacheCallback, which is
        // what receives the GET response.
        BankcardCacheCallback infoCallback = new BankcardCacheCallback(this,
                Bankcard.class, callback);
        ObjectJsonRequest request = new ObjectJsonRequest(infoCallback, "/doctor_service/gains/get_bank_card", ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        sendRequest(request);
    }

    /**
     * 订单列表请求的时间：有缓存时间用缓存时间，
     * 否则收益未变化时用当前时间，已变化时为0
     */
    public long getOrderRecordLastTime() {
        // Example: order_last_time of -1, as written by clear, gives the current time if income is
        // unchanged and 0 if it changed. A positive saved time is returned as is.
        long orderLastTime = getOrderLastTime();
        if (orderLastTime <= 0) {
            if (!isChangeIncome()) {
                orderLastTime = System.currentTimeMillis();
            } else {
                orderLastTime = 0;
            }
        }
        return orderLastTime;
    }

    /**
     * 加载银行的信息数据
     */
    private void loadCacheBankcard() {
        String receiptPerson = Prefs.get(AppContext.getContext(), "receiptPerson", "");
        String receiptBankAccount = Prefs.get(AppContext.getContext(), "receiptBankAccount", "");
        String receiptOpenBank = Prefs.get(AppContext.getContext(), "receiptOpenBank", "");
        // All three fields must be non-empty. After clear writes blanks, mBankcard stays null and
        // getCacheBankcard re-reads Prefs on every call until saveBankcard supplies a card.
        if (TextUtils.isEmpty(receiptPerson) || TextUtils.isEmpty(receiptBankAccount)
                || TextUtils.isEmpty(receiptOpenBank)) {
            return;
        }
        mBankcard = new Bankcard();
        mBankcard.setDoctorId(DoctorManager.getManager().getDoctorId());
        mBankcard.setReceiptBankAccount(receiptBankAccount);
        mBankcard.setReceiptOpenBank(receiptOpenBank);
        mBankcard.setReceiptPerson(receiptPerson);
    }

    private Bankcard mBankcard;

    public Bankcard getCacheBankcard() {
        if (mBankcard == null)
            loadCacheBankcard();
        return mBankcard;
    }

    /**
     * Package-private so that IncomeDetailCallback can store each fetched result here.
     */
    IncomeDetail mIncomeDetail;

    public IncomeDetail getCacheIncomeDetail() {
        return mIncomeDetail;
    }

    public void saveBankcard(Bankcard bankcard) {
        // Null replaces the memory copy, but Prefs keep the last saved card, so a later
        // getCacheBankcard can reload it.
        mBankcard = bankcard;
        if (bankcard == null) return;
        Prefs.put(AppContext.getContext(), "receiptPerson", bankcard.getReceiptPerson());
        Prefs.put(AppContext.getContext(), "receiptBankAccount", bankcard.getReceiptBankAccount());
        Prefs.put(AppContext.getContext(), "receiptOpenBank", bankcard.getReceiptOpenBank());
    }

    public boolean isChangeIncome() {
        // Defaults to false; IncomeDetailCallback sets it when the total changes, and clear resets
        // it.
        return Prefs.get(AppContext.getContext(), "isChangeIncome", false);
    }

    public void setChangeIncome(boolean isChanged) {
        Prefs.put(AppContext.getContext(), "isChangeIncome", isChanged);
    }

    public void saveOrderLastTime(long orderLastTime) {
        Prefs.put(AppContext.getContext(), "order_last_time", orderLastTime);
    }

    private long getOrderLastTime() {
        return Prefs.getLong(AppContext.getContext(), "order_last_time");
    }

    final void saveLastTotalAmount(float totalAmount) {
        Prefs.put(AppContext.getContext(), "totalAmount", totalAmount);
    }

    final float getLastTotalAmount() {
        // -1 is the marker for no saved total, which IncomeDetailCallback checks before comparing.
        return Prefs.get(AppContext.getContext(), "totalAmount", -1f);
    }


    @Override
    public void clear() {
        // -1 keeps getOrderRecordLastTime on its fallback branch, and blank card fields make
        // loadCacheBankcard give up. A zero count and time let the bank card prompt show again.
        Prefs.put(AppContext.getContext(), "order_last_time", -1L);
        Prefs.put(AppContext.getContext(), "isChangeIncome", false);
        Prefs.put(AppContext.getContext(), "receiptPerson", "");
        Prefs.put(AppContext.getContext(), "receiptBankAccount", "");
        Prefs.put(AppContext.getContext(), "receiptOpenBank", "");
        Prefs.put(AppContext.getContext(), "bank_tips_count", 0);
        setCheckBankInfoTime(0);

        mBankcard = null;
        mIncomeDetail = null;
    }

    private int getCheckBankInfoBackLaterCount() {
        return Prefs.get(AppContext.getContext(), "bank_tips_count", 0);
    }

    final void addCheckBankInfoBackLaterCount() {
        // Raised by BankTipsLaterListener each time the prompt is postponed.
        int count = getCheckBankInfoBackLaterCount() + 1;
        Prefs.put(AppContext.getContext(), "bank_tips_count", count);
    }

    private long getCheckBankInfoTime() {
        return Prefs.get(AppContext.getContext(), "bank_tips_time", 0L);
    }

    final void setCheckBankInfoTime(long time) {
        Prefs.put(AppContext.getContext(), "bank_tips_time", time);
    }


    public interface OrderChangeListener {

        void onOrderChecked(boolean isChanged);
    }


    public void isChangeOrder(final OrderChangeListener listener) {
        // Asks for a single order record ending now; the response goes to OrderChangeCallback,
        // which is built with this manager and the listener.
        getOrderRecordList(System.currentTimeMillis(), 1, new OrderChangeCallback(this, OrderRecord.class, listener));
    }


}
