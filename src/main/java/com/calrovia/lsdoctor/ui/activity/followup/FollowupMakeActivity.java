/*
 * Edits and saves the follow-up report of the item held in FollowupManager.item. onCreate
 * snapshots the date, the report JSON and the summary, fills the header and wires every row. It
 * loads the shared dictionaries only when missing, and onDictsLoaded splits them into per-category
 * lists on the manager that the pickers and name lookups read. Single-choice fields use
 * showDictPicker, symptoms go through ListSelectActivity, and other sections open sub-screens
 * whose return calls updateReportViews. Saving runs uploadAuxPics, which uploads local photos one
 * at a time before submitFollowup sends the report, while back runs prepareExit, which restores
 * the snapshot date and clears the report.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calrovia.library.picker.DatePicker;
import com.calrovia.library.picker.DateTimePickerDialog;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.database.helper.FollowupItemHelper;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.followup.bean.DictStructure;
import com.calrovia.lsdoctor.manager.followup.bean.FollowupItem;
import com.calrovia.lsdoctor.manager.followup.bean.Report;
import com.calrovia.lsdoctor.network.bean.FileResponse;
import com.calrovia.lsdoctor.ui.activity.base.CameraActivity;
import com.calrovia.lsdoctor.ui.activity.base.ListSelectActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.util.CalendarUtils;
import com.calrovia.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import com.calrovia.lsdoctor.util.FileUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * 随访报告：随访日期、随访方式、症状、体征、生活方式、服药依从性、用药、不良反应、胰岛素、
 * 辅助检查照片、此次随访分类和随访小结；保存后上传，也可删除该随访
 */
public class FollowupMakeActivity extends CameraActivity implements View.OnClickListener {

    static final String EXTRA_POSITION = "position";
    static final String EXTRA_MODE = "mode";
    static final String TYPE_TEMPLATE = "followup_summary";
    /** 随访方案编号 2 为糖尿病随访，填写胰岛素 */
    static final String CONTENT_HBG = "2";
    /**
     * Equals the number of photo views bound in onCreate, so auxPicViews always has exactly this
     * length.
     */
    static final int AUX_PIC_COUNT = 3;
    static final int REQUEST_PAGE = 90;
    static final int REQUEST_SYMPTOM = 91;

    FollowupManager manager;
    FollowupItem item;
    /** 在我的随访列表中的位置，删除后从列表移除 */
    int itemPosition;
    /** 打开时的随访日期，保存失败或放弃时恢复 */
    long oldFollowupDate;
    /** 打开时的报告，判断是否修改过 */
    String oldReport;
    /**
     * Summary text at open time, empty when the report has none, so isModified can compare it with
     * the edit box without a null check.
     */
    String oldSummary;
    /** 辅助检查照片：已上传的为网址，新拍的为本地路径 */
    List<String> auxPics = new ArrayList<>();
    ImageView[] auxPicViews;
    /**
     * Index where uploadAuxPics resumes scanning. It is reset to 0 once no local photo remains.
     */
    int currentAuxPicIndex = 0;
    /**
     * The photo view last tapped. onPhotoTaken uses it to choose the slot for a new picture.
     */
    ImageView currentAuxPicView;
    EditText summaryEdit;

    /**
     * 调用前 FollowupManager 的 item 须已设为要填写的随访
     */
    public static void startForResult(Activity activity, int position, int requestCode) {
        Intent intent = new Intent(activity, FollowupMakeActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        // The mode is 2 when launched from HistoryActivity and 1 otherwise, and onCreate shows the
        // delete button only for mode 1.
        intent.putExtra(EXTRA_MODE, activity instanceof HistoryActivity ? 2 : 1);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.followup_make_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = FollowupManager.getManager();
        item = manager.item;
        // Without a selected item there is nothing to edit, so the screen closes before any view
        // is touched.
        if (item == null) {
            finish();
            return;
        }
        setTitleRes(R.string.title_followup_make);
        setBackButton();
        setLeftIconListener(new FollowupExitClick(this));
        itemPosition = getIntent().getIntExtra(EXTRA_POSITION, -1);
        // Date and report are captured before any edit so isModified can compare against them, and
        // prepareExit restores the date from here.
        oldFollowupDate = item.getFollowupDate();
        Report report = item.getFollowupReports();
        oldReport = JSON.toJSONString(report);
        oldSummary = report.getFollowupSummary() == null ? "" : report.getFollowupSummary();

        TextView nameView = (TextView) findViewById(R.id.tx_name);
        nameView.setText(item.getPatient() == null ? "" : item.getPatient().getName());
        ((TextView) findViewById(R.id.tx_content)).setText(item.getContentName());
        if (item.getFollowupDate() > 0) {
            ((TextView) findViewById(R.id.tx_time)).setText(CalendarUtils.format("yyyy-MM-dd", item.getFollowupDate()));
        }
        summaryEdit = (EditText) findViewById(R.id.edit_summary);
        summaryEdit.setText(oldSummary);

        int[] rowIds = {R.id.ly_time, R.id.ly_way, R.id.ly_symptom, R.id.ly_sign, R.id.ly_life,
                R.id.ly_compliance, R.id.ly_medicine, R.id.ly_yaowu, R.id.ly_yds, R.id.ly_type, R.id.tx_template};
        for (int id : rowIds) {
            findViewById(id).setOnClickListener(this);
        }
        // The insulin row is shown only for the plan whose content code equals CONTENT_HBG.
        findViewById(R.id.ly_yds).setVisibility(CONTENT_HBG.equals(item.getContentCode()) ? View.VISIBLE : View.GONE);
        View deleteView = findViewById(R.id.bt_delete);
        deleteView.setOnClickListener(this);
        deleteView.setVisibility(getIntent().getIntExtra(EXTRA_MODE, 1) == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.bt_next).setOnClickListener(new FollowupNextClick(this));

        auxPicViews = new ImageView[]{(ImageView) findViewById(R.id.iv_pic1),
                (ImageView) findViewById(R.id.iv_pic2), (ImageView) findViewById(R.id.iv_pic3)};
        if (report.getAccessoryExamination() != null) {
            auxPics.addAll(report.getAccessoryExamination());
        }
        for (int i = 0; i < AUX_PIC_COUNT; i++) {
            // Each slot gets a fixed local file name built from the item id and slot index, e.g.
            // item 17 slot 1 gives followup_17_1.jpg in the picture directory, so retaking a photo
            // for the same slot reuses that name.
            String path = FileUtils.getPicDir() + "followup_" + item.getId() + "_" + i + ".jpg";
            auxPicViews[i].setOnClickListener(new AuxPicClickListener(this, path, auxPicViews[i]));
            // Only slots that already have a stored picture load an image. Slots past the end of
            // auxPics keep their layout default.
            if (i < auxPics.size()) {
                ImageLoader.loadImageWithOptions(this, auxPicViews[i], auxPics.get(i), R.drawable.img_avarta_default,
                        new ImageLoadListener(this, auxPicViews[i]));
            }
        }

        // Dictionaries are cached on the manager and fetched only when absent, otherwise split
        // right away. updateReportViews below runs on both paths, on the first one before the
        // fetch has returned.
        if (manager.dicts == null || manager.dicts.isEmpty()) {
            showLoading();
            manager.getDicts(this, new FollowupDictCallback(this, DictStructure.class, manager));
        } else {
            onDictsLoaded();
        }
        updateReportViews();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The soft keyboard is hidden before any picker or screen opens over the summary field.
        hideSoftInput();
        int id = v.getId();
        if (id == R.id.ly_time) {
            // The picker starts on the current follow-up date when one is set.
            // DatePickerConfirmClick applies the chosen date.
            DatePicker picker = new DatePicker(this, 2, false);
            if (item.getFollowupDate() > 0) {
                picker.setDate(CalendarUtils.format("yyyy-MM-dd", item.getFollowupDate()));
            }
            picker.setCancelButton(getString(R.string.str_cancel), new DatePickerDismissClick(this, picker));
            picker.setConfirmButton(getString(R.string.str_confirm), new DatePickerConfirmClick(this, picker));
        } else if (id == R.id.ly_way) {
            showDictPicker(manager.followupWays, R.string.followup_way, new FollowupWaySelectListener(this, manager, manager.followupWays));
        } else if (id == R.id.ly_type) {
            showDictPicker(manager.fenleis, R.string.followup_this_type, new FollowupTypeSelectListener(this, manager, manager.fenleis));
        } else if (id == R.id.ly_compliance) {
            showDictPicker(manager.fuyaos, R.string.followup_compliance, new MedicationComplianceSelectListener(this, manager, manager.fuyaos));
        } else if (id == R.id.ly_symptom) {
            showSymptomDialog();
        } else if (id == R.id.ly_sign) {
            startActivityForResult(new Intent(this, FollowupSignActivity.class), REQUEST_PAGE);
        } else if (id == R.id.ly_life) {
            startActivityForResult(new Intent(this, FollowupLifeActivity.class), REQUEST_PAGE);
        } else if (id == R.id.ly_medicine) {
            startActivityForResult(new Intent(this, MedicineActivity.class), REQUEST_PAGE);
        } else if (id == R.id.ly_yaowu) {
            startActivityForResult(new Intent(this, YaoWuActivity.class), REQUEST_PAGE);
        } else if (id == R.id.ly_yds) {
            startActivityForResult(new Intent(this, YDSActivity.class), REQUEST_PAGE);
        } else if (id == R.id.tx_template) {
            showLoading();
            // Common-phrase templates are fetched every time the template link is tapped, with a
            // loading dialog covering the request.
            manager.getFollowupServiceByType(this, TYPE_TEMPLATE,
                    new FollowupTemplateCallback(this, DictStructure.class, getString(R.string.followup_template)));
        } else if (id == R.id.bt_delete) {
            // Deletion asks for confirmation first, then sends the item id to the manager, and
            // FollowupDeleteCallback handles the result.
            showConfirmDialog(R.string.followup_delete_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showLoading();
                    manager.deleteFollowup(FollowupMakeActivity.this, item.getId(),
                            new FollowupDeleteCallback(FollowupMakeActivity.this, manager));
                }
            });
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 字典选择框；确定时把所选序号交给 listener
     */
    void showDictPicker(List<DictStructure> list, int titleId, final FollowupManager.FollowupErrorListener listener) {
        // A missing or empty list means the dictionaries have not been split yet, so the user is
        // told they are loading instead of seeing an empty picker.
        if (list == null || list.isEmpty()) {
            showToastRes(R.string.followup_dict_loading);
            return;
        }
        final DateTimePickerDialog picker = new DateTimePickerDialog(this, FollowupManager.getListItemNames(list));
        picker.setTitle(getString(titleId));
        picker.setCancelButton(getString(R.string.str_cancel), new PickerDismissClick(this, picker));
        picker.setConfirmButton(getString(R.string.str_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                picker.dismiss();
                // The listener gets both the chosen display text and its index, and the index
                // points into the same list the picker names were built from.
                listener.onError(picker.getValue(), picker.getSelectedIndex());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /** 症状可多选：在列表页勾选，"无症状"与其它症状互斥 */
    void showSymptomDialog() {
        final List<DictStructure> symptoms = manager.symptoms;
        if (symptoms == null || symptoms.isEmpty()) {
            showToastRes(R.string.followup_dict_loading);
            return;
        }
        // Positions of symptoms already selected are collected so the selection page opens with
        // them checked.
        ArrayList<Integer> selected = new ArrayList<>();
        for (int i = 0; i < symptoms.size(); i++) {
            if (manager.isSymptomSel(symptoms.get(i))) {
                selected.add(i);
            }
        }
        ListSelectActivity.startForResult(this, getString(R.string.followup_symptom),
                FollowupManager.getListItemNames(symptoms), true, selected, REQUEST_SYMPTOM);
    }

    /**
     * 字典加载完成：按分类分到管理器的各个列表
     */
    void onDictsLoaded() {
        // Every category list is replaced with a new empty list before filling, so calling this
        // again does not duplicate entries. This has to come before the loop because dictList
        // hands back these manager lists.
        manager.salts = new ArrayList<>();
        manager.symptoms = new ArrayList<>();
        manager.fuyaos = new ArrayList<>();
        manager.fenleis = new ArrayList<>();
        manager.respects = new ArrayList<>();
        manager.minds = new ArrayList<>();
        manager.followupWays = new ArrayList<>();
        manager.followupContents = new ArrayList<>();
        for (DictStructure d : manager.dicts) {
            List<DictStructure> target = dictList(d.getType());
            // Entries whose type matches no category are dropped.
            if (target != null) {
                target.add(d);
            }
        }
        updateReportViews();
    }

    /** 字典分类对应的管理器列表，未知分类为 null */
    static List<DictStructure> dictList(String type) {
        FollowupManager m = FollowupManager.getManager();
        if ("followup_way".equals(type)) return m.followupWays;
        if ("symptom".equals(type)) return m.symptoms;
        if ("medication_compliance".equals(type)) return m.fuyaos;
        if ("this_followup_type".equals(type)) return m.fenleis;
        if ("salt_intake".equals(type)) return m.salts;
        if ("psychological_recovery".equals(type)) return m.minds;
        if ("respect_doctors".equals(type)) return m.respects;
        if ("followup_content".equals(type)) return m.followupContents;
        return null;
    }

    /**
     * Refreshes every summary row from the item's report. Coded fields show dictionary names, and
     * the other sections show filled or unfilled.
     */
    void updateReportViews() {
        updateFollowupWay();
        updateFollowupType();
        updateMedicationCompliance();
        updateSymptoms();
        Report report = item.getFollowupReports();
        setDone(R.id.tx_sign, FollowupManager.isSignOver(report.getSign()));
        setDone(R.id.tx_life, FollowupManager.isLifeOver(report.getLifeStyle()));
        // Medication counts as filled as soon as any medication object exists, and adverse
        // reactions once their text is not blank.
        setDone(R.id.tx_medicine, report.getMedicationSituation() != null);
        setDone(R.id.tx_yaowu, !StringUtils.isBlank(report.getDrugAdverseReaction()));
        setDone(R.id.tx_yds, FollowupManager.isInslinOver(report.getInsulin()));
    }

    private void setDone(int viewId, boolean done) {
        ((TextView) findViewById(viewId)).setText(done ? R.string.followup_filled : R.string.followup_unfilled);
    }

    void updateFollowupWay() {
        ((TextView) findViewById(R.id.tx_way)).setText(manager.getNameByCode(manager.followupWays, item.getFollowupReports().getFollowupWay()));
    }

    void updateFollowupType() {
        ((TextView) findViewById(R.id.tx_type)).setText(manager.getNameByCode(manager.fenleis, item.getFollowupReports().getThisFollowupType()));
    }

    void updateMedicationCompliance() {
        ((TextView) findViewById(R.id.tx_compliance)).setText(manager.getNameByCode(manager.fuyaos, item.getFollowupReports().getMedicationCompliance()));
    }

    void updateSymptoms() {
        StringBuilder names = new StringBuilder();
        // Codes are turned into names in report order and joined with '、'. For example, two codes
        // named Headache and Dizziness give Headache、Dizziness, and a null list shows empty text.
        List<String> codes = item.getFollowupReports().getSymptom();
        if (codes != null) {
            for (String code : codes) {
                if (names.length() > 0) {
                    names.append('、');
                }
                names.append(manager.getNameByCode(manager.symptoms, code));
            }
        }
        ((TextView) findViewById(R.id.tx_symptom)).setText(names.toString());
    }

    /**
     * 常用语选择，选中的追加到随访小结
     */
    void showTemplateList(String name, final List list) {
        // With no phrases nothing opens. The raw list is cast to DictStructure entries, unchecked,
        // to extract the names.
        if (list.isEmpty()) {
            return;
        }
        final DateTimePickerDialog picker = new DateTimePickerDialog(this, FollowupManager.getListItemNames((List<DictStructure>) list));
        picker.setTitle(name);
        picker.setCancelButton(getString(R.string.str_cancel), new PickerDismissClick(this, picker));
        picker.setConfirmButton(getString(R.string.str_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                picker.dismiss();
                // The chosen phrase is appended at the end of the existing summary, not inserted
                // at the cursor.
                summaryEdit.append(picker.getValue());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAGE) {
            // Sub-screens are re-read whatever their result code, so any change they made to the
            // report is shown.
            updateReportViews();
        } else if (requestCode == REQUEST_SYMPTOM) {
            if (resultCode == RESULT_OK && data != null) {
                // The selection page returns checked positions under "returnbools". The manager
                // turns them into codes that replace the report's symptom list.
                item.getFollowupReports().setSymptom(manager.getSelSympCodes(data.getIntegerArrayListExtra("returnbools")));
                updateSymptoms();
            }
        } else if (resultCode != RESULT_OK) {
            // 取消拍照，照片位重新可点
            setAuxPicsClickable(true);
        }
    }

    void setAuxPicsClickable(boolean clickable) {
        for (ImageView view : auxPicViews) {
            view.setClickable(clickable);
        }
    }

    /**
     * 拍好的照片放到当前照片位；照片位依次填写，点了后面的空位则接在已有照片之后
     */
    void onPhotoTaken(String path) {
        // Slots are made clickable again first, so they stay usable even when the path is blank.
        setAuxPicsClickable(true);
        if (StringUtils.isBlank(path) || currentAuxPicView == null) {
            return;
        }
        // The tapped view's index is found by identity, and slot stays 0 if no view matches.
        int slot = 0;
        for (int i = 0; i < auxPicViews.length; i++) {
            if (auxPicViews[i] == currentAuxPicView) {
                slot = i;
            }
        }
        // A photo in an occupied slot replaces it in place, while an empty slot appends. For
        // example, with one photo and the third slot tapped, slot 2 is not below size 1, so the
        // path goes to index 1 and is shown in the second view.
        if (slot < auxPics.size()) {
            auxPics.set(slot, path);
        } else {
            auxPics.add(path);
            slot = auxPics.size() - 1;
        }
        ImageLoader.loadImageWithOptions(this, auxPicViews[slot], path, R.drawable.img_avarta_default,
                new ImageLoadListener(this, auxPicViews[slot]));
    }

    private static boolean isUploaded(String pic) {
        // Only http and https addresses count as uploaded. Anything else is a local file still to
        // send.
        return pic.startsWith("http://") || pic.startsWith("https://");
    }

    boolean hasAuxPicsToUpload() {
        for (String pic : auxPics) {
            if (!isUploaded(pic)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从 currentAuxPicIndex 起上传下一张未上传的照片；全部上传后提交随访
     */
    void uploadAuxPics() {
        while (currentAuxPicIndex < auxPics.size() && isUploaded(auxPics.get(currentAuxPicIndex))) {
            currentAuxPicIndex++;
        }
        // Once no local photo remains, the index is reset for the next save and the report is
        // submitted.
        if (currentAuxPicIndex >= auxPics.size()) {
            currentAuxPicIndex = 0;
            submitFollowup();
            return;
        }
        manager.updateAux(this, auxPics.get(currentAuxPicIndex),
                new AuxPicUploadCallback(this, FileResponse.class, auxPics));
    }

    boolean isModified() {
        // True if the date changed, the report's JSON differs from the snapshot, the summary text
        // changed, or any photo is not yet uploaded.
        return item.getFollowupDate() != oldFollowupDate
                || !oldReport.equals(JSON.toJSONString(item.getFollowupReports()))
                || !oldSummary.equals(summaryEdit.getText().toString())
                || hasAuxPicsToUpload();
    }

    /**
     * 没有随访日期的不能提交；字典未加载时无法生成报告
     */
    boolean checkInput() {
        // A date of zero or below means none was picked.
        if (item.getFollowupDate() <= 0) {
            showToastRes(R.string.followup_no_date);
            return false;
        }
        // A null symptoms list means the dictionaries have not been split into categories yet.
        if (manager.symptoms == null) {
            showToastRes(R.string.followup_dict_loading);
            return false;
        }
        return true;
    }

    /**
     * 保存随访日期和报告
     */
    void submitFollowup() {
        Report report = item.getFollowupReports();
        // The summary text and a copy of the photo list are written into the report before the
        // manager builds the payload.
        report.setFollowupSummary(summaryEdit.getText().toString());
        report.setAccessoryExamination(new ArrayList<>(auxPics));
        // initFewData runs before makeReports. The report type follows the content code: TYPE_HBG
        // for CONTENT_HBG and TYPE_HBP for every other plan.
        manager.initFewData();
        int type = CONTENT_HBG.equals(item.getContentCode()) ? FollowupManager.TYPE_HBG : FollowupManager.TYPE_HBP;
        manager.save(this, item.getId(), item.getFollowupDate(), manager.makeReports(type),
                new FollowupDateCallback(this, manager));
    }

    /**
     * 保存成功：报告写回随访项并存入本地库，首页计数重新加载
     */
    void onFollowupDateSaved() {
        dismissLoading();
        item.setFollowupReports(item.getFollowupReports());
        // The saved item is written to the local database, and the home counters are reset so they
        // load again.
        FollowupItemHelper.getHelper().saveData(item);
        manager.resetHomeCount();
        showToastRes(R.string.followup_saved);
    }

    /**
     * 放弃未保存的修改：日期恢复，报告按保存的内容重新解析
     */
    void prepareExit() {
        // Only the date is restored from the snapshot. The report is not restored from oldReport
        // but cleared through the item.
        item.setFollowupDate(oldFollowupDate);
        item.clearReport();
    }

    @Override
    public void onBackPressed() {
        // Back always discards unsaved changes without asking.
        prepareExit();
        closeActivity();
    }

    @Override
    public void closeActivity() {
        // The loading dialog is dismissed first so it does not outlive the screen.
        dismissLoading();
        super.closeActivity();
    }

    void showLoading() {
        DialogHelper.showLoading(this);
    }

    void dismissLoading() {
        DialogHelper.dismiss();
    }
}
