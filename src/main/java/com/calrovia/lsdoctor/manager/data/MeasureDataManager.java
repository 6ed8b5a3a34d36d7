/*
 * A process-wide singleton that fronts seven measurement helpers for one selected patient: blood
 * pressure, heart rate, weight, steps, sleep, blood sugar and temperature. setPatient clears any
 * earlier state, stores the patient and creates fresh helpers; clear puts everything back to null.
 * Each helper-backed method first checks its helper: while that helper is null, the callback gets
 * failure 600, or the list getter returns a new empty list. Otherwise the method forwards the
 * context, the patient's user id and its time arguments to the helper, which does the fetching and
 * caching. The latest-records and last-blood-sugar requests do not use any helper; they are built
 * here and sent through the base manager's sendRequest.
 */
package com.calrovia.lsdoctor.manager.data;

import android.content.Context;

import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.data.bean.BpStats;
import com.calrovia.lsdoctor.manager.data.bean.BloodSugarStats;
import com.calrovia.lsdoctor.manager.data.bean.SleepStats;
import com.calrovia.lsdoctor.manager.data.bean.StepStats;
import com.calrovia.lsdoctor.manager.data.bean.WeightStats;
import com.calrovia.lsdoctor.manager.data.bean.net.NetAllRecords;
import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarCount;
import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.HeartRateAnalysis;
import com.calrovia.lsdoctor.manager.data.bean.record.SleepAnalysisResult;
import com.calrovia.lsdoctor.manager.data.bean.record.SleepRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.StepDayRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.StepHourRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.TemperatureDegree;
import com.calrovia.lsdoctor.manager.data.bean.record.TemperatureRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.manager.data.helper.BPDataHelper;
import com.calrovia.lsdoctor.manager.data.helper.BloodSugarDataHelper;
import com.calrovia.lsdoctor.manager.data.helper.HRDataHelper;
import com.calrovia.lsdoctor.manager.data.helper.SleepDataHelper;
import com.calrovia.lsdoctor.manager.data.helper.StepDataHelper;
import com.calrovia.lsdoctor.manager.data.helper.TempDataHelper;
import com.calrovia.lsdoctor.manager.data.helper.WeightDataHelper;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.ResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;

import java.util.ArrayList;
import java.util.List;

public class MeasureDataManager extends AppBaseLogicManager {
    /**
     * Volatile, so a thread that sees a non-null value in the first, unlocked check also sees a
     * fully built instance; getManager's double-checked locking depends on this.
     */
    private static volatile MeasureDataManager manager;

    /**
     * The helper fields are null until setPatient and again after clear; the forwarding methods
     * test these fields, not patient, to decide whether a patient is selected.
     */
    private BPDataHelper bpHelper;
    private HRDataHelper hrDataHelper;
    private WeightDataHelper weightHelper;
    private StepDataHelper stepHelper;
    private SleepDataHelper sleepHelper;
    private BloodSugarDataHelper bloodSugarDataHelper;
    private TempDataHelper mTempDataHelper;
    /**
     * The patient whose user id is passed to the helpers; setPatient sets it together with the
     * helpers, and clear resets it to null.
     */
    private Patient patient;

    public Patient getPatient() {
        return patient;
    }

    private MeasureDataManager() {
    }

    /**
     * Creates the single instance on first use: the outer check skips the lock once it exists, and
     * the second check inside the class lock stops two threads that both saw null from each
     * building one.
     */
    public static MeasureDataManager getManager() {
        if (manager == null) {
            synchronized (MeasureDataManager.class) {
                if (manager == null) {
                    manager = new MeasureDataManager();
                }
            }
        }
        return manager;
    }

    /**
     * Takes the patient id as an argument instead of reading the stored patient, so it does not
     * depend on setPatient; AllRecordsCallback passes the result or the failure to the listener.
     */
    public void getLastRecordList(final ResultListener<NetAllRecords> callback,String patientId) {
        ObjectJsonRequest objectJsonRequest = new ObjectJsonRequest<NetAllRecords>(new AllRecordsCallback(this,
                NetAllRecords.class, callback), "/datachart_service/patient/getLatestRecord", AppBaseRequest.getGetMethod());
        objectJsonRequest.addUrlValueParam("patientId",patientId);
        // Nothing is returned here; the outcome reaches the caller only through the callback.
        sendRequest(objectJsonRequest);
    }
    /****************************************
     * 血压
     ***********************************
     */

    public void getLastBPRecord(Context context, final ResultListener<BpRecord> callback) {
        // A null helper means no patient is selected, so the caller gets failure 600 and no
        // request is made; the same guard opens every helper-backed method below.
        if (bpHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            // The helper gets the context and the selected patient's user id and reports the
            // latest blood-pressure record to the listener.
            bpHelper.getLastRecord(context, patient.getUserId(), callback);
        }
    }

    /**
     * time is passed to the helper unchanged, and the helper decides which day it falls in; the
     * week and month variants pass it the same way.
     */
    public void getDayBPRecords(Context context, long time, ResultListener<BpStats> callback) {
        if (bpHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            bpHelper.getDayRecord(context, patient.getUserId(), time, callback);
        }
    }

    public void getWeekBPRecords(Context context, long time, ResultListener<BpStats> callback) {
        if (bpHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            bpHelper.getWeekRecord(context, patient.getUserId(), time, callback);
        }
    }

    public void getMonthBPRecords(Context context, long time, ResultListener<BpStats> callback) {
        if (bpHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            bpHelper.getMonthRecord(context, patient.getUserId(), time, callback);
        }
    }


    /**
     * Paging uses a SimpleResponseCallback instead of a ResultListener; Java picks the
     * callBackDefaultNetError overload from the callback's static type.
     */
    public void loadMoreBPRecord(Context context, SimpleResponseCallback callback) {
        if (bpHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            bpHelper.loadMore(context, patient.getUserId(), callback);
        }
    }

    /**
     * Returns a new empty list when no patient is selected, so callers can iterate without a null
     * check; otherwise it returns whatever list the helper holds.
     */
    public List<BpRecord> getBPRecords() {
        if (bpHelper == null) {
            return new ArrayList<BpRecord>();
        } else {
            return bpHelper.getRecords();
        }
    }


    /****************************************
     * 体重
     ***********************************
     */

    public void getLastWeightRecord(Context context, final ResultListener<WeightRecord> callback) {
        // Follows the blood-pressure pattern: the guard, then the helper call with the selected
        // patient's user id.
        if (weightHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            weightHelper.getLastRecord(context, patient.getUserId(), callback);
        }
    }

    public void getDayWeightRecords(Context context, long time, ResultListener<WeightStats> callback) {
        if (weightHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            weightHelper.getDayRecord(context, patient.getUserId(), time, callback);
        }
    }

    public void getWeekWeightRecords(Context context, long time, ResultListener<WeightStats> callback) {
        if (weightHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            weightHelper.getWeekRecord(context, patient.getUserId(), time, callback);
        }
    }

    public void getMonthWeightRecords(Context context, long time, ResultListener<WeightStats> callback) {
        if (weightHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            weightHelper.getMonthRecord(context, patient.getUserId(), time, callback);
        }
    }

    public void loadMoreWeightRecord(Context context, SimpleResponseCallback callback) {
        if (weightHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            weightHelper.loadMore(context, patient.getUserId(), callback);
        }
    }

    public List<WeightRecord> getWeightRecords() {
        if (weightHelper == null) {
            return new ArrayList<WeightRecord>();
        } else {
            return weightHelper.getRecords();
        }
    }

    /**
     * Clears the weight helper's data but keeps the helper and the patient, so later weight
     * requests still go through; it does nothing when no patient is selected.
     */
    public void refreshWeightRecords() {
        if (weightHelper != null) {
            weightHelper.clear();
        }
    }


    /****************************************
     * 步数
     ***********************************
     */

    public void getDayStepRecords(Context context, long time, ResultListener<StepHourRecord> callback) {
        // Day-level steps come from getDetailRecord as a StepHourRecord, while getLastStepRecord
        // yields a StepDayRecord.
        if (stepHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            stepHelper.getDetailRecord(context, patient.getUserId(), time, callback);
        }
    }

    public void getLastStepRecord(Context context, ResultListener<StepDayRecord> callback) {
        if (stepHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            stepHelper.getLastRecord(context, patient.getUserId(), callback);
        }
    }

    public void getWeekStepRecords(Context context, long time, ResultListener<StepStats> callback) {
        if (stepHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            stepHelper.getWeekRecord(context, patient.getUserId(), time, callback);
        }
    }


    public void getMonthStepRecords(Context context, long time, ResultListener<StepStats> callback) {
        if (stepHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            stepHelper.getMonthRecord(context, patient.getUserId(), time, callback);
        }
    }


    public void loadMoreStepRecord(Context context, SimpleResponseCallback callback) {
        if (stepHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            stepHelper.loadMore(context, patient.getUserId(), callback);
        }
    }

    public List<StepDayRecord> getStepRecords() {
        if (stepHelper == null) {
            return new ArrayList<StepDayRecord>();
        } else {
            return stepHelper.getRecords();
        }
    }

    /**
     * Clears cached step data in place, keeping the helper; it does nothing when no patient is
     * selected.
     */
    public void refreshStepRecords() {
        if (stepHelper != null) {
            stepHelper.clear();
        }
    }

    /****************************************
     * 心率
     ***********************************
     */


    public void getHeartRateRecords(Context context, long time, ResultListener<HeartRateAnalysis> callback) {
        // Heart rate has no week or month methods; a day's data arrives as a HeartRateAnalysis.
        if (hrDataHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            hrDataHelper.getDayRecord(context, patient.getUserId(), time, callback);
        }
    }


    public void loadMoreHeartRateRecords(Context context, SimpleResponseCallback callback) {
        if (hrDataHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            hrDataHelper.loadMore(context, patient.getUserId(), callback);
        }
    }


    /**
     * Clears cached heart-rate data in place; it does nothing without a helper.
     */
    public void refreshHeartRateRecords() {
        if (hrDataHelper != null) {
            hrDataHelper.clear();
        }
    }


    /**
     * Reads the helper's getHeartRates rather than a getRecords method, and returns an empty list
     * when no patient is selected.
     */
    public List<HeartRateAnalysis> getHeartRates() {
        if (hrDataHelper == null) {
            return new ArrayList<HeartRateAnalysis>();
        } else {
            return hrDataHelper.getHeartRates();
        }
    }

    public void getLastHeartRateRecord(Context context, ResultListener<HeartRateAnalysis> callback) {
        if (hrDataHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            hrDataHelper.getLastRecord(context, patient.getUserId(), callback);
        }
    }

    /****************************************
     * 睡眠
     ***********************************
     */


    public void getSleepAnalysis(Context context, long time, ResultListener<SleepAnalysisResult> callback) {
        // Sleep has an analysis call for a given time in place of a day-records call; its result
        // type is SleepAnalysisResult.
        if (sleepHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            sleepHelper.getSleepAnalysis(context, patient.getUserId(), time, callback);
        }
    }

    /**
     * Same guard and forwarding as the other last-record methods, with a SleepRecord result.
     */
    public void getLastSleepRecord(Context context, ResultListener<SleepRecord> callback) {
        if (sleepHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            sleepHelper.getLastRecord(context, patient.getUserId(), callback);
        }
    }

    public void getWeekSleepRecords(Context context, long time, ResultListener<SleepStats> callback) {
        if (sleepHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            sleepHelper.getWeekRecord(context, patient.getUserId(), time, callback);
        }

    }

    public void getMonthSleepRecords(Context context, long time, ResultListener<SleepStats> callback) {
        if (sleepHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            sleepHelper.getMonthRecord(context, patient.getUserId(), time, callback);
        }
    }

    public void loadMoreSleepRecord(Context context, SimpleResponseCallback callback) {
        if (sleepHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            sleepHelper.loadMore(context, patient.getUserId(), callback);
        }
    }

    public List<SleepRecord> getSleepRecords() {
        if (sleepHelper == null) {
            return new ArrayList<SleepRecord>();
        } else {
            return sleepHelper.getRecords();
        }
    }

    /****************************************
     * 血糖
     ***********************************
     */


    public List<BloodSugarRecord> getBloodSugarRecords() {
        // Gives an empty list while no patient is selected; sleep and blood sugar have no refresh
        // method here, so only clear or setPatient resets their helpers.
        if (bloodSugarDataHelper == null) {
            return new ArrayList<BloodSugarRecord>();
        } else {
            return bloodSugarDataHelper.getRecords();
        }
    }


    /**
     * This overload takes a context and a SimpleResponseCallback, like the other loadMore methods.
     */
    public void loadMoreBloodSugar(Context context, SimpleResponseCallback callback) {
        if (bloodSugarDataHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            bloodSugarDataHelper.loadMore(context, patient.getUserId(), callback);
        }
    }

    /**
     * This overload takes no context and passes count and currentTime to the helper, which
     * delivers a list of BloodSugarRecord to a ListResponseCallback.
     */
    public void loadMoreBloodSugar(int count, long currentTime, ListResponseCallback<BloodSugarRecord> callback) {
        if (bloodSugarDataHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            bloodSugarDataHelper.loadMore(patient.getUserId(), count, currentTime, callback);
        }
    }

    public void loadAllMoreBloodSugar(long currentTime, ListResponseCallback<BloodSugarRecord> callback) {
        if (bloodSugarDataHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            // Passes -1 as the count; otherwise it matches the counted overload above.
            bloodSugarDataHelper.loadMore(patient.getUserId(), -1, currentTime, callback);
        }
    }

    public void getBloodSugarWeekRecord(Context context, long time, ResultListener<BloodSugarStats> callback) {
        if (bloodSugarDataHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            bloodSugarDataHelper.getWeekRecord(context, patient.getUserId(), time, callback);
        }
    }

    public void getBloodSugarMonthRecord(Context context, long time, ResultListener<BloodSugarStats> callback) {
        if (bloodSugarDataHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            bloodSugarDataHelper.getMonthRecord(context, patient.getUserId(), time, callback);
        }
    }


    /**
     * begin and days go straight to the helper; the week and month count methods differ only in
     * which helper method they call.
     */
    public void getBloodSugarWeekCount(Context context, long begin, int days, ResultListener<BloodSugarCount> callback) {
        if (bloodSugarDataHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            bloodSugarDataHelper.getWeekCount(context, patient.getUserId(), begin, days, callback);
        }
    }

    public void getBloodSugarMonthCount(Context context, long begin, int days, ResultListener<BloodSugarCount> callback) {
        if (bloodSugarDataHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            bloodSugarDataHelper.getMonthCount(context, patient.getUserId(), begin, days, callback);
        }
    }


    /**
     * Builds the request here without a helper guard, so a patient must already be set by
     * setPatient before this is called.
     */
    public void getLastBloodSugarRecord(ObjectResponseCallback<BloodSugarRecord> callback) {
        // Unlike getLastRecordList, this uses the caller's callback directly and also passes the
        // ObjectJsonResponse class name to the request.
        ObjectJsonRequest objectJsonRequest = new ObjectJsonRequest<>(callback, "/datachart_service/bs/doctor/get_last_record",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        // The patient's numeric id is sent as a text URL parameter through String.valueOf.
        objectJsonRequest.addUrlValueParam("userId", String.valueOf(patient.getUserId()));
        sendRequest(objectJsonRequest);
    }

    /****************************************
     * 体温
     ***********************************
     */

    public void getPatientTempActiveDegree(long startTime, long endTime, ObjectResponseCallback<TemperatureDegree> callback) {
        // The temperature helper received the Patient when it was built, so these calls pass only
        // times and a callback, with no user id or context.
        if (mTempDataHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            mTempDataHelper.getPatientTempActiveDegree(startTime, endTime, callback);
        }

    }

    /**
     * start and days go to the helper as they are; failures before a patient is set take the
     * ResponseCallback path with code 600.
     */
    public void getPatientTempHistoryRecords(long start, int days, ListResponseCallback<TemperatureRecord> callback) {
        if (mTempDataHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            mTempDataHelper.getPatientTempHistoryRecords(start, days, callback);
        }
    }

    public void getTempRecordByTime(long startTime, long endTime, ListResponseCallback<TemperatureRecord> callback) {
        if (mTempDataHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            mTempDataHelper.getTempRecordByTime(startTime, endTime, callback);
        }
    }

    /**
     * Same guard as the other temperature methods; the helper's getTempLastRecord sends the latest
     * reading to the callback.
     */
    public void getLastTemp(ObjectResponseCallback<TemperatureRecord> callback) {
        if (mTempDataHelper == null) {
            callBackDefaultNetError(callback);
        } else {
            mTempDataHelper.getTempLastRecord(callback);
        }
    }

    /**
     * Calls clear first so the previous patient's helpers are cleared before they are replaced.
     * Each call creates empty helpers, even when the same patient is set again.
     */
    public void setPatient(Patient patient) {
        clear();
        this.patient = patient;
        bpHelper = new BPDataHelper();
        hrDataHelper = new HRDataHelper();
        weightHelper = new WeightDataHelper();
        stepHelper = new StepDataHelper();
        sleepHelper = new SleepDataHelper();
        bloodSugarDataHelper = new BloodSugarDataHelper();
        // Only the temperature helper gets the patient when it is built; the others receive the
        // user id with each call.
        mTempDataHelper = new TempDataHelper(patient);
    }

    /**
     * Returns to the no-patient state: each helper is cleared and then nulled, so afterwards the
     * helper-backed methods report failure 600 and the list getters return empty lists. A second
     * call finds every field null and changes nothing.
     */
    @Override
    public void clear() {
        patient = null;
        if (bpHelper != null) {
            bpHelper.clear();
            bpHelper = null;
        }
        if (hrDataHelper != null) {
            hrDataHelper.clear();
            hrDataHelper = null;
        }
        if (weightHelper != null) {
            weightHelper.clear();
            weightHelper = null;
        }
        if (stepHelper != null) {
            stepHelper.clear();
            stepHelper = null;
        }
        if (sleepHelper != null) {
            sleepHelper.clear();
            sleepHelper = null;
        }
        if (bloodSugarDataHelper != null) {
            bloodSugarDataHelper.clear();
            bloodSugarDataHelper = null;
        }
        if (mTempDataHelper != null) {
            mTempDataHelper.clear();
            mTempDataHelper = null;
        }
    }

    /**
     * Sends status 600 with an empty message to the listener, and does nothing when the listener
     * is null.
     */
    private void callBackDefaultNetError(ResultListener callback) {
        if (callback != null) {
            callback.onFailure(600, "");
        }
    }

    /**
     * The same report for network response callbacks; two overloads exist because ResultListener
     * and ResponseCallback are separate types, and each caller's callback type picks one.
     */
    private void callBackDefaultNetError(ResponseCallback callback) {
        if (callback != null) {
            callback.onFailure(600, "");
        }
    }
}
