/*
 * Lets the doctor pick patients from the full list, narrowed by a keyword and jumped through with
 * a letter side bar, and returns the IDs of the checked ones. The list is copied once from
 * PatientManager into patients, with every check flag cleared. Filtering hands the adapter either
 * that list or a sublist of the same Patient objects, so a check set in any view stays on the
 * object. confirm reads the flags from the whole list and finishes with RESULT_OK.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.patient.PatientFilterAdapter;
import com.calrovia.lsdoctor.ui.widget.WaveSideBarView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选患者：输入关键字缩小列表，按字母索引跳转，勾选后确定返回所选患者的ID
 */
public class PatientFilterActivity extends BaseActivity {

    /**
     * Result extra holding an ArrayList of patient ID strings, which may be empty.
     */
    public static final String EXTRA_PATIENT_IDS = "patient_ids";

    PatientFilterAdapter adapter;

    ListView listView;

    private final List<Patient> patients = new ArrayList<>();

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PatientFilterActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.patient_filter_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.title_select_patient);
        setBackButton();
        setRightText(R.string.str_confirm);
        setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                confirm();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        for (Patient patient : PatientManager.getManager().getPatients()) {
            // Clearing the flag first means no earlier check shows up as selected.
            patient.setCheck(false);
            patients.add(patient);
        }

        listView = (ListView) findViewById(R.id.lv_patient);
        adapter = new PatientFilterAdapter(this);
        // The adapter starts with the full list, and filter later swaps in sublists.
        adapter.setData(patients);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FilterItemClickListener(this));
        WaveSideBarView sideBar = (WaveSideBarView) findViewById(R.id.side_bar);
        sideBar.setOnTouchLetterChangeListener(new SideBarTouchListener(this));

        EditText keywordEdit = (EditText) findViewById(R.id.et_search);
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit with surrounding spaces trimmed, so typing " li " filters
                // on "li".
                filter(s.toString().trim());
            }
        });
    }

    /**
     * 只显示匹配关键字的患者；已勾选的保持勾选
     */
    void filter(String keyword) {
        // An empty or all-space keyword shows the full list again.
        if (TextUtils.isEmpty(keyword)) {
            adapter.setData(patients);
            return;
        }
        List<Patient> matched = new ArrayList<>();
        for (Patient patient : patients) {
            if (patient.isMatch(keyword)) {
                matched.add(patient);
            }
        }
        adapter.setData(matched);
    }

    private void confirm() {
        ArrayList<String> ids = new ArrayList<>();
        // Walks the full list rather than the filtered one, so patients that were checked and then
        // hidden by a later keyword are still returned.
        for (Patient patient : patients) {
            if (patient.isCheck()) {
                ids.add(patient.getId());
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_PATIENT_IDS, ids);
        setResult(RESULT_OK, data);
        closeActivity();
    }
}
