/*
 * Filters the doctor's own patients and the team patients by a typed keyword, with Patient.isMatch
 * deciding each match on a computation thread. Every text change calls search(). search() first
 * disposes any running filter, so only the newest keyword's results reach SearchResultConsumer on
 * the main thread. The patient list is a snapshot loaded in onCreate and reloaded in onRestart,
 * where SearchPatientFilterTask reapplies the current text. setHasResult toggles the "no result"
 * hint.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.patient.PatientSearchAdapter;
import com.calrovia.lsdoctor.util.ActivityTransition;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 搜索患者：按姓名、拼音或拼音首字母在本地患者（含团队患者）中查找
 */
public class SearchPatientActivity extends BaseActivity {

    /**
     * 可搜索的患者
     */
    List<Patient> patients = new ArrayList<>();

    PatientSearchAdapter adapter;

    /**
     * This is the same object as adapter (assigned in onCreate), so results written through it
     * appear in the one list view.
     */
    PatientSearchAdapter searchAdapter;

    EditText searchEdit;

    TextView emptyView;

    /**
     * Handle of the filter in flight. It is disposed on each new keystroke and in onDestroy, so a
     * late result from an older keyword is dropped.
     */
    private Disposable searchDisposable;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchPatientActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_patient_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Patients are loaded before the text watcher is attached, so the first keystroke already
        // has data to filter.
        loadPatients();

        searchEdit = (EditText) findViewById(R.id.et_search);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        ListView listView = (ListView) findViewById(R.id.lv_result);
        adapter = new PatientSearchAdapter(this);
        // 输入过滤和搜索结果都显示在同一个列表中
        searchAdapter = adapter;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SearchItemClickListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new SearchClickListener(this));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        // The field starts empty, so the hint starts hidden; "no result" only appears after a real
        // search.
        setHasResult(this, true);
    }

    /**
     * 空关键字不显示任何患者；否则在后台过滤，结果交给SearchResultConsumer
     */
    void search(final String keyword) {
        if (searchDisposable != null) {
            // Disposing first means a slow filter for "zh" cannot overwrite the results for "zha"
            // typed after it.
            searchDisposable.dispose();
        }
        // Checked after the disposal, so clearing the field also cancels a filter still running.
        if (TextUtils.isEmpty(keyword)) {
            searchAdapter.updateData(null);
            setHasResult(this, true);
            return;
        }
        // The computation thread iterates this copy, not patients. onRestart clears and refills
        // patients on the main thread, which would otherwise change the list under the loop.
        final List<Patient> source = new ArrayList<>(patients);
        // For keyword "li", just("li") is mapped on a computation thread to the matching patients.
        // The list is then handed to SearchResultConsumer on the main thread.
        searchDisposable = Observable.just(keyword)
                .subscribeOn(Schedulers.computation())
                .map(new Function<String, List<Patient>>() {
                    @Override
                    public List<Patient> apply(String key) {
                        List<Patient> items = new ArrayList<>();
                        for (Patient patient : source) {
                            // Matches keep their order in source: own patients first, then team
                            // patients.
                            if (patient.isMatch(key)) {
                                items.add(patient);
                            }
                        }
                        return items;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchResultConsumer(this));
    }

    private void loadPatients() {
        patients.clear();
        // Own patients come first and team patients are appended after them; the two lists are
        // joined without removing repeats.
        patients.addAll(PatientManager.getManager().getPatients());
        List<Patient> teamPatients = DoctorTeamManager.getManager().getAllDoctorTeamPatients();
        // A null team list is skipped, leaving only the doctor's own patients.
        if (teamPatients != null) {
            patients.addAll(teamPatients);
        }
    }

    /**
     * 从其它界面返回时患者可能已变化（如取消关联），用当前关键字重新过滤
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadPatients();
        // run() is called directly on the main thread with the current trimmed text, right after
        // the list is refilled.
        new SearchPatientFilterTask(this, searchEdit.getText().toString().trim()).run();
    }

    /**
     * 没有搜索结果时显示提示
     */
    static void setHasResult(SearchPatientActivity activity, boolean hasResult) {
        // true hides the hint and false shows it.
        activity.emptyView.setVisibility(hasResult ? View.GONE : View.VISIBLE);
    }

    public void overridePageTransition() {
        ActivityTransition.applyCloseTransition(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops SearchResultConsumer from reaching views of a destroyed activity.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }
}
