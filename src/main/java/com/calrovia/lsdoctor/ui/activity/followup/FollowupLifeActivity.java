/*
 * Edits the lifestyle part of the current follow-up report held in FollowupManager.item, working
 * on lifeInfo, which is built from a clone of the stored lifestyle. Smoking, alcohol and exercise
 * values are typed into edit fields. Salt intake, psychological recovery and respect for doctors
 * come from dictionaries fetched by type. Those dictionaries are cached in the manager's salts,
 * minds and respects lists and shown in a picker preset to the current code. collectLifeStyle
 * merges the typed values with the chosen codes into lifeStyle for saving.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovia.library.picker.DateTimePickerDialog;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.followup.bean.DictStructure;
import com.calrovia.lsdoctor.manager.followup.bean.LifeStyle;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * 生活方式：吸烟、饮酒、运动填写数字；摄盐量、心理调整、遵医行为从字典选择
 */
public class FollowupLifeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each type key names both the dictionary to request and the manager list that
     * showPickerDialog stores the result in.
     */
    static final String TYPE_SALT = "salt_intake";
    static final String TYPE_MIND = "psychological_recovery";
    static final String TYPE_RESPECT = "respect_doctors";

    /** 编辑中的生活方式，字典选择写入这里 */
    LifeStyle lifeInfo;
    /** 保存时由 collectLifeStyle 生成 */
    LifeStyle lifeStyle;

    @Override
    protected int getLayoutId() {
        return R.layout.followup_life_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.followup_life);
        setBackButton();
        FollowupManager manager = FollowupManager.getManager();
        LifeStyle old = manager.item.getFollowupReports().getLifeStyle();
        // A report without a lifestyle starts from an empty LifeStyle, so the getters below have
        // an object to read.
        lifeInfo = old == null ? new LifeStyle() : old.clone();
        ((EditText) findViewById(R.id.edit_1)).setText(lifeInfo.getSmoking());
        ((EditText) findViewById(R.id.edit_2)).setText(lifeInfo.getAlcohol());
        ((EditText) findViewById(R.id.edit_3)).setText(lifeInfo.getExerciseWeek());
        ((EditText) findViewById(R.id.edit_7)).setText(lifeInfo.getExerciseMinute());
        ((TextView) findViewById(R.id.tx_4)).setText(manager.getNameByCode(manager.salts, lifeInfo.getSaltIntake()));
        ((TextView) findViewById(R.id.tx_5)).setText(manager.getNameByCode(manager.minds, lifeInfo.getPsychologicalRecovery()));
        ((TextView) findViewById(R.id.tx_6)).setText(manager.getNameByCode(manager.respects, lifeInfo.getRespectDoctors()));
        findViewById(R.id.ly_4).setOnClickListener(this);
        findViewById(R.id.ly_5).setOnClickListener(this);
        findViewById(R.id.ly_6).setOnClickListener(this);
        findViewById(R.id.bt_save).setOnClickListener(new LifeStyleSaveClick(this));
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap the whole handler and must stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The keyboard is hidden before a picker opens over the typed fields.
        hideSoftInput();
        FollowupManager manager = FollowupManager.getManager();
        int id = v.getId();
        if (id == R.id.ly_4) {
            // The position of the current code in the cached list presets the picker. It is -1
            // when the list isn't loaded yet or the code isn't in it.
            loadDict(TYPE_SALT, indexOf(manager.salts, lifeInfo.getSaltIntake()), new FollowupLifeSaltCallback(this));
        } else if (id == R.id.ly_5) {
            loadDict(TYPE_MIND, indexOf(manager.minds, lifeInfo.getPsychologicalRecovery()), new FollowupLifeMindCallback(this));
        } else if (id == R.id.ly_6) {
            loadDict(TYPE_RESPECT, indexOf(manager.respects, lifeInfo.getRespectDoctors()), new FollowupLifeRespectCallback(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Linear search by code. It returns -1 for a null list, a null code or no match, and
     * showPickerDialog then applies no preset.
     */
    private static int indexOf(List<DictStructure> list, String code) {
        if (list != null && code != null) {
            for (int i = 0; i < list.size(); i++) {
                if (code.equals(list.get(i).getCode())) {
                    return i;
                }
            }
        }
        return -1;
    }

    void loadDict(String type, int selected, FollowupManager.FollowupErrorListener callback) {
        // Shows loading before the request. FollowupLifeLoadCallback is built with the type, the
        // preset index and the pick callback.
        DialogHelper.showLoading(this);
        FollowupManager.getManager().getFollowupServiceByType(this, type,
                new FollowupLifeLoadCallback(this, DictStructure.class, type, selected, callback));
    }

    /**
     * 字典列表存到管理器对应的列表（选择回调按序号从那里取编号），再打开选择框
     */
    void showPickerDialog(String keyword, int pageIndex, List list, FollowupManager.FollowupErrorListener callback) {
        FollowupManager manager = FollowupManager.getManager();
        // Unchecked cast, resting on the list having been requested with DictStructure.class.
        List<DictStructure> dicts = (List<DictStructure>) list;
        // The list is stored before the empty check, so an empty reply still replaces the cache
        // and later indexOf calls return -1.
        if (TYPE_SALT.equals(keyword)) {
            manager.salts = dicts;
        } else if (TYPE_MIND.equals(keyword)) {
            manager.minds = dicts;
        } else if (TYPE_RESPECT.equals(keyword)) {
            manager.respects = dicts;
        }
        // An empty dictionary opens no picker.
        if (dicts.isEmpty()) {
            return;
        }
        DateTimePickerDialog picker = new DateTimePickerDialog(this, FollowupManager.getListItemNames(dicts));
        // Only an index inside the new list is applied. A preset of 4 with a 3-item list, or a
        // preset of -1, leaves the picker's own default.
        if (pageIndex >= 0 && pageIndex < dicts.size()) {
            picker.setSelectedIndex(pageIndex);
        }
        // The cancel and confirm listeners both get the picker. Confirm also gets this type's pick
        // callback.
        picker.setCancelButton(getString(R.string.str_cancel), new LifePickerDismissClick(this, picker));
        picker.setConfirmButton(getString(R.string.str_confirm), new LifePickerConfirmClick(this, picker, callback));
    }

    /**
     * 填写的数字与选择的字典项合成要保存的生活方式
     */
    void collectLifeStyle() {
        // Starts from lifeInfo's dictionary codes and overwrites the four typed values, trimmed.
        // An empty field gives an empty string.
        lifeStyle = lifeInfo.clone();
        lifeStyle.setSmoking(((EditText) findViewById(R.id.edit_1)).getText().toString().trim());
        lifeStyle.setAlcohol(((EditText) findViewById(R.id.edit_2)).getText().toString().trim());
        lifeStyle.setExerciseWeek(((EditText) findViewById(R.id.edit_3)).getText().toString().trim());
        lifeStyle.setExerciseMinute(((EditText) findViewById(R.id.edit_7)).getText().toString().trim());
    }
}
