/*
 * Holds follow-up task state for the doctor app and issues its server calls. The list, dictionary,
 * transfer, delete, create and save methods each build a request against a followup_service path
 * and send it through the inherited sendRequest; the caller's callback receives the parsed
 * response. The public item field is the patient record being edited: isSymptomSel, initFewData
 * and makeReports read it, and makeReports turns its report into the JSON that save() sends as
 * followupReports. Home counters are cached in homeCount and filled by HomeCountCallback, while
 * bHomeCountLoader marks a load in progress. getManager() returns the one shared instance.
 */
package com.calrovia.lsdoctor.manager.followup;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.event.followup.FollowupCountBean;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.FileUploadManager;
import com.calrovia.lsdoctor.manager.followup.bean.DictStructure;
import com.calrovia.lsdoctor.manager.followup.bean.FollowupItem;
import com.calrovia.lsdoctor.manager.followup.bean.Insulin;
import com.calrovia.lsdoctor.manager.followup.bean.LifeStyle;
import com.calrovia.lsdoctor.manager.followup.bean.Medicine;
import com.calrovia.lsdoctor.manager.followup.bean.Report;
import com.calrovia.lsdoctor.manager.followup.bean.Sign;
import com.calrovia.lsdoctor.network.bean.FileResponse;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.request.ObjectListJsonRequest;
import com.calrovia.lsdoctor.network.request.SimpleRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.lsdoctor.network.response.ObjectListJsonResponse;
import com.calrovia.lsdoctor.network.response.SimpleResponse;
import com.calrovia.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowupManager extends AppBaseLogicManager {

    /**
     * Page size sent as pageSize by both paged list queries.
     */
    public static final int PAGE_SIZE = 20;
    public static final int TYPE_FOLLOWUP = 1; // 随访任务
    public static final int TYPE_FOLLOWUPHISTORY = 2; // 随访历史
    /**
     * Chart type for makeReports: only TYPE_HBG (2) adds the insulin section. TYPE_HBP shares the
     * value 1 with TYPE_FOLLOWUP but belongs to a different set of codes.
     */
    public static final int TYPE_HBP = 1;
    public static final int TYPE_HBG = 2;

    public List<FollowupItem> myFollowups; // 我的随访任务数据
    public List<FollowupItem> patientHistoryFollowups; // 对应用户的历史记录
    public List<FollowupItem> historyFollowups; // 所有的历史记录
    /**
     * Fallback dictionary for getNameByCode and getCodeByName when they receive a null list.
     */
    public List<DictStructure> dicts; // 全部字典数据
    public List<DictStructure> salts; // 摄食盐量
    /**
     * Symptom options; getSelSympCodes indexes into this list and makeSymptomReport walks it, so
     * both need it loaded first.
     */
    public List<DictStructure> symptoms; // 症状
    public List<DictStructure> fuyaos; // 服药清况
    public List<DictStructure> fenleis; // 此次随访类型
    public List<DictStructure> respects;
    public List<DictStructure> minds;
    public List<DictStructure> followupWays;
    public List<DictStructure> followupContents;
    /**
     * Must be set before initFewData, isSymptomSel or makeReports, which dereference it and its
     * report without a null check.
     */
    public FollowupItem item; // 当前随访的患者项
    private static volatile FollowupManager manager = null;
    /**
     * Cached home counters, where null means not loaded; package-private so HomeCountCallback can
     * fill it.
     */
    FollowupCountBean homeCount;
    /**
     * True while a counts request is outstanding. It is set by updateFollowupHomeCount and cleared
     * by HomeCountCallback or by the getters (see getWeekCount).
     */
    boolean bHomeCountLoader = false;

    private FollowupManager() {
    }

    /**
     * 清除相关数据
     */
    @Override
    public void clear() {
        // Dropping the counter cache makes the next getWeekCount or getOverdueCount call load
        // again. patientHistoryFollowups and the dictionary lists are kept.
        resetHomeCount();
        if (myFollowups != null) {
            myFollowups.clear();
        }
        if (historyFollowups != null) {
            historyFollowups.clear();
        }
        item = null;
    }

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully built instance.
     */
    public static FollowupManager getManager() {
        if (manager == null) {
            synchronized (FollowupManager.class) {
                if (manager == null) {
                    manager = new FollowupManager();
                }
            }
        }
        return manager;
    }

    /**
     * 根据字典code得到相关的name
     *
     * @param list
     * @param id
     * @return
     */
    public String getNameByCode(List<DictStructure> list, String id) {
        // Linear search returning the name of the first entry whose code equals id, or "" when
        // nothing matches or no list is available. Example: a list holding codes "1" and "2" with
        // id "2" yields the second entry's name.
        String name = "";
        if (list == null) {
            list = dicts;
            if (list == null) {
                LogHelper.logDefaultInfo("dicts is null !!");
                return name;
            }
        }
        for (DictStructure d : list) {
            if (d.getCode().equals(id)) {
                name = d.getName();
                break;
            }
        }
        return name;
    }

    /**
     * 根据字典name得到相关的code
     *
     * @param list
     * @param name
     * @return
     */
    public String getCodeByName(List<DictStructure> list, String name) {
        // Reverse of getNameByCode with the same fallback to dicts and "" when not found, except
        // that no log line is written when the dictionary is missing.
        String code = "";
        if (list == null) {
            list = dicts;
            if (list == null) {
                return code;
            }
        }
        for (DictStructure d : list) {
            if (d.getName().equals(name)) {
                code = d.getCode();
                break;
            }
        }
        return code;
    }

    /**
     * 根据选择的症状选项生成
     *
     * @param indexs
     * @return
     */
    public List<String> getSelSympCodes(ArrayList<Integer> indexs) {
        // Maps selected positions to codes in the same order; for indexes [0, 2] it returns the
        // codes of the first and third symptoms. Returns null when symptoms or indexs is null, and
        // an index outside the list throws IndexOutOfBoundsException.
        List<String> codes = null;
        if (symptoms != null && indexs != null) {
            codes = new ArrayList<>();
            for (Integer i : indexs) {
                codes.add(symptoms.get(i).getCode());
            }
        }
        return codes;
    }

    /** 初始化一些必要字段的值 */
    public void initFewData() {
        // Defaults a blank adverse-reaction field to "无" so the report is not sent with an empty
        // value.
        if (StringUtils.isBlank(item.getFollowupReports().getDrugAdverseReaction())) {
            item.getFollowupReports().setDrugAdverseReaction("无");
        }
    }

    public boolean isSymptomSel(DictStructure s) {
        // Reads the singleton's current item, not a passed record; returns true when the report's
        // symptom codes contain the code of s.
        List<String> symps = getManager().item.getFollowupReports().getSymptom();
        if (symps != null) {
            for (String val : symps) {
                if (s.getCode().equals(val)) return true;
            }
        }
        return false;
    }

    /** 检验体征数据是否完整 */
    public static boolean isSignOver(Sign s) {
        // True only when all four sign values are non-blank; a null sign counts as incomplete.
        return (s != null && !StringUtils.isBlank(s.getBloodpressure()) && !StringUtils.isBlank(s.getWeight())
                && !StringUtils.isBlank(s.getBmi()) && !StringUtils.isBlank(s.getHeartRate()));
    }

    /** 检验生活方式是否完整 */
    public static boolean isLifeOver(LifeStyle l) {
        // All seven lifestyle fields must be non-blank, and a null object counts as incomplete.
        return (l != null && !StringUtils.isBlank(l.getSmoking())
                && !StringUtils.isBlank(l.getAlcohol())
                && !StringUtils.isBlank(l.getExerciseWeek())
                && !StringUtils.isBlank(l.getExerciseMinute())
                && !StringUtils.isBlank(l.getSaltIntake())
                && !StringUtils.isBlank(l.getPsychologicalRecovery())
                && !StringUtils.isBlank(l.getRespectDoctors()));
    }

    /** 检验胰岛素填写是否完整 */
    public static boolean isInslinOver(Insulin i) {
        return (i != null && !StringUtils.isBlank(i.getInsulinType()) && !StringUtils.isBlank(i.getInsulinUsage()));
    }

    public static String[] getListItemNames(List<DictStructure> dicts) {
        // Names come out in list order, so a position chosen in the returned array is also the
        // position in dicts; a null list throws.
        String[] names = new String[dicts.size()];
        for (int i = 0; i < dicts.size(); i++) {
            DictStructure d = dicts.get(i);
            names[i] = d.getName();
        }
        return names;
    }

    /**
     * 初始化列表数据
     *
     * @param items
     */
    public void initListData(List<FollowupItem> items) {
        if (items != null) {
            for (FollowupItem item : items) {
                String patientId = item.getPatientId();
                item.setPatientId(patientId);
            }
        }
    }

    public int getWeekCount(Context context) {
        int days = 0;
        // Returns 0 until counts are cached. Trace with no cache: the first call starts a load and
        // sets the flag. A second call before the reply clears the flag without sending, so a
        // third call starts another load. Once HomeCountCallback stores counts, the value comes
        // from homeCount.
        if (homeCount == null) {
            if (!bHomeCountLoader) {
                updateFollowupHomeCount(context);
            } else {
                bHomeCountLoader = false;
            }
        } else {
            days = homeCount.getThisWeek();
        }
        return days;
    }

    /**
     * Same load logic as getWeekCount, but returns the overdue count and first logs the current
     * cache and flag state.
     */
    public int getOverdueCount(Context context) {
        int days = 0;
        LogHelper.logDefaultInfo(homeCount + " bHomeCountLoader:" + bHomeCountLoader);
        if (homeCount == null) {
            if (!bHomeCountLoader) {
                updateFollowupHomeCount(context);
            } else {
                bHomeCountLoader = false;
            }
        } else {
            days = homeCount.getOverdue();
        }
        return days;
    }

    public void refresh() {
        // Resets first so a stale flag cannot matter, then reloads using the application context
        // rather than an activity.
        resetHomeCount();
        updateFollowupHomeCount(AppContext.getContext());
    }

    public void resetHomeCount() {
        homeCount = null;
        bHomeCountLoader = false;
    }

    public void updateFollowupHomeCount(Context context) {
        // The flag is set before sending, so getter calls made while waiting do not start a second
        // request on their first check.
        bHomeCountLoader = true;
        LogHelper.logDefaultInfo(" updateFollowupHomeCount:" + bHomeCountLoader);
        HomeCountCallback callback = new HomeCountCallback(this, FollowupCountBean.class);
        sendRequest(new ObjectJsonRequest(callback, "/followup_service/get_followup_record_counts", ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod()));
    }

    /** 获取字典数据 */
    public void getDicts(Context context, ListResponseCallback<DictStructure> listener) {
        sendRequest(new ObjectListJsonRequest(listener, "/followup_service/get_dicts", ObjectListJsonResponse.class.getName(), AppBaseRequest.getGetMethod()));
    }

    /** 获取随访记录 */
    public void getFollowupRecords(Context context, int pageNumber, ListResponseCallback<FollowupItem> listener) {
        // All records with no patient filter, newest followupDate first, with
        // existsFollowupReports=false.
        sendFollowupRequest("", pageNumber, PAGE_SIZE, true, false, listener);
    }

    /** 获取患者随访历史 */
    public void getFollowupHistory(Context context, int pageNumber, String patientId, ListResponseCallback<FollowupItem> listener) {
        // One patient's records, newest first, with existsFollowupReports=true.
        sendFollowupRequest(patientId, pageNumber, PAGE_SIZE, true, true, listener);
    }

    private void sendFollowupRequest(String patientId, int pageNumber, int pageSize, boolean isRecord, boolean isExistReport, ListResponseCallback<FollowupItem> listener) {
        ObjectListJsonRequest request = new ObjectListJsonRequest<>(listener, "/followup_service/get_followup_records", ObjectListJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        // pageNumber is sent as offset without scaling: page 2 with size 20 goes out as offset=2
        // and pageSize=20.
        request.addUrlValueParam("offset", String.valueOf(pageNumber));
        request.addUrlValueParam("pageSize", String.valueOf(pageSize));
        request.addUrlValueParam("sort", "followupDate");
        if (isRecord) {
            request.addUrlValueParam("order", "desc");
        } else {
            request.addUrlValueParam("order", "asc");
        }
        // A null or empty patientId leaves the filter out of the query.
        if (!TextUtils.isEmpty(patientId)) {
            request.addUrlValueParam("patientId", patientId);
        }
        request.addUrlValueParam("existsFollowupReports", Boolean.toString(isExistReport));
        sendRequest(request);
    }

    /** 转出操作,把任务转出给其他助理 */
    public void transfer(Context context, String id, String assistantId, SimpleResponseCallback listener) {
        SimpleRequest request = new SimpleRequest<SimpleResponse>(listener, "/followup_service/transfer_followup_to_assistant", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("id", id);
        request.addValue("assistantId", assistantId);
        sendRequest(request);
    }

    /** 删除随访任务 */
    public void deleteFollowup(Context context, String id, SimpleResponseCallback listener) {
        SimpleRequest request = new SimpleRequest<SimpleResponse>(listener, "/followup_service/delete_followup_record", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        // The record id becomes a path segment, not a body field.
        request.addUrlPathParam(id);
        sendRequest(request);
    }

    /** 按类型获取随访字典列表 */
    public void getFollowupServiceByType(Context context, String type, ListResponseCallback listener) {
        ObjectListJsonRequest request = new ObjectListJsonRequest<>(listener, "/followup_service/get_dicts", ObjectListJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        // The dictionary type becomes a path segment of the get_dicts URL, whereas getDicts calls
        // the same path without one.
        request.addUrlPathParam(type);
        sendRequest(request);
    }

    /** 创建随访任务 */
    public void createFollowup(Context context, String doctorId, String[] patientIds, long followupDate, String contentCode, SimpleResponseCallback listener) {
        SimpleRequest request = new SimpleRequest<SimpleResponse>(listener, "/followup_service/create_followup_record", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("doctorId", doctorId);
        // Patient ids go through the base class helper as a string list under patientIds.
        addStringListToRequest(request, patientIds, "patientIds");
        request.addValue("followupDate", followupDate);
        request.addValue("contentCode", contentCode);
        sendRequest(request);
    }

    /** 更新辅助检查结果 */
    public void updateAux(Context context, String id, ObjectResponseCallback<FileResponse> listener) {
        // Uploads the image through FileUploadManager with the record id; the listener receives
        // the FileResponse.
        FileUploadManager.uploadFollowupImage(context, id, listener);
    }

    /**
     * 上传随访信息
     *
     * @param listener
     */
    public void save(Context context, String id, long followupDate, JSONObject report, SimpleResponseCallback listener) {
        SimpleRequest request = new SimpleRequest<SimpleResponse>(listener, "/followup_service/save_followup_report", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("id", id);
        request.addValue("followupDate", followupDate);
        // A null report omits followupReports, so only id and followupDate are posted.
        if (report != null) {
            addFastJsonObjectToRequest(request, report, "followupReports");
        }
        sendRequest(request);
    }

    private JSONArray makeSymptomReport() {
        JSONArray array = new JSONArray();
        List<String> now = new ArrayList<>();
        // Walks the dictionary, so codes follow dictionary order rather than selection order;
        // symptoms must be loaded or the loop throws.
        for (DictStructure s : getManager().symptoms) {
            boolean symSel = getManager().isSymptomSel(s);
            if (symSel) {
                now.add(s.getCode());
            }
        }
        array.addAll(now);
        return array;
    }

    private JSONObject makeSignReport(Report report) {
        // JSON.toJSON turns the bean into a fastjson JSONObject of its properties; the other make
        // helpers use the same conversion.
        return (JSONObject) JSON.toJSON(report.getSign());
    }

    private JSONObject makeLifeReport(Report report) {
        return (JSONObject) JSON.toJSON(report.getLifeStyle());
    }

    private JSONArray makeMedicineReport(Report report) {
        JSONArray array = new JSONArray();
        // Each medicine bean becomes one object in the array; makeReports calls this only for a
        // non-empty list.
        for (Medicine m : report.getMedicationSituation()) {
            JSONObject src = (JSONObject) JSON.toJSON(m);
            array.add(src);
        }
        return array;
    }

    private JSONObject makeYDSReport(Report report) {
        return (JSONObject) JSON.toJSON(report.getInsulin());
    }

    private JSONObject makeBotReport(Report report) {
        return (JSONObject) JSON.toJSON(report.getReferral());
    }

    /** 生成随访内容 */
    public JSONObject makeReports(int type) {
        // Builds the followupReports body with snake_case keys from the current item's report, and
        // type decides whether insulin is added.
        Report report = item.getFollowupReports();
        JSONObject obj = new JSONObject();
        obj.put("followup_way", report.getFollowupWay());
        obj.put("symptom", makeSymptomReport());
        obj.put("sign", makeSignReport(report));
        obj.put("life_style", makeLifeReport(report));
        obj.put("medication_compliance", report.getMedicationCompliance());
        // Included for any non-null list, even an empty one, while medication_situation below
        // needs at least one entry.
        if (report.getAccessoryExamination() != null && report.getAccessoryExamination().size() >= 0) {
            JSONArray array = new JSONArray();
            array.addAll(report.getAccessoryExamination());
            obj.put("accessory_examination", array);
        }
        if (report.getMedicationSituation() != null && report.getMedicationSituation().size() > 0) {
            obj.put("medication_situation", makeMedicineReport(report));
        }
        obj.put("drug_adverse_reaction", report.getDrugAdverseReaction());
        if (type == TYPE_HBG) {
            obj.put("insulin", makeYDSReport(report));
        }
        obj.put("this_followup_type", report.getThisFollowupType());
        // Referral is sent only when both organization and reason are non-blank; otherwise the key
        // is absent.
        if (report.getReferral() != null) {
            if (!StringUtils.isBlank(report.getReferral().getReferralOrganization()) && !StringUtils.isBlank(report.getReferral().getReferralReason())) {
                obj.put("referral", makeBotReport(report));
            }
        }
        obj.put("followup_summary", report.getFollowupSummary());
        return obj;
    }

    public interface FollowupErrorListener {

        public void onError(String code, int number);
    }
}
