/*
 * The professional-info step: the user chooses a hospital, departments and a title. All chosen
 * state lives in CompleteInfoActivity; this fragment caches only the hospital, read once in
 * initViews. Tapping a row shows the matching selection page if the activity already holds that
 * list. Otherwise it fetches the list through DoctorManager with a callback bound to this
 * fragment. updateViews and updateNextButton re-read the activity's state when the page is created
 * and whenever it becomes visible. submit sends the hospital, the title and the checked
 * departments together.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.calrovia.lsdoctor.manager.doctor.bean.ProvinceStructure;
import com.calrovia.lsdoctor.ui.activity.login.CompleteInfoActivity;
import com.calrovia.lsdoctor.ui.fragment.base.BaseFragment;
import com.calrovia.lsdoctor.ui.fragment.base.ToolbarFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善医生个人职业信息页面
 */
public class CompleteInfoFragment2 extends ToolbarFragment implements View.OnClickListener, BaseFragment.Callback {
    private TextView hospitalView;
    private TextView departmentView;
    private TextView titleView;
    /**
     * Read from the activity only in initViews, so later changes in the activity reach this field
     * only when the view is rebuilt.
     */
    private HospitalStructure hospital;
    CompleteInfoActivity activity;
    private TextView nextButton;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.complete_info_fragment2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (CompleteInfoActivity) getActivity();
        initViews(view);
    }

    private void initViews(View view) {
        setToolbarBackgroundColor(Color.WHITE);
        setTitleRes(R.string.dctinfo_title_tab);
        setLeftIcon(R.drawable.topbar_back_normal);
        setLeftIconClickListener(new ProfessionNextClickListener(this));
        setLeftText(R.string.personal_info);
        setLeftTextClickListener(new ProfessionRetryClickListener(this));
        setRightText(R.string.skip);
        setRightTextClickListener(new ProfessionSkipClickListener(this));

        hospitalView = (TextView) view.findViewById(R.id.tv_hospital);
        departmentView = (TextView) view.findViewById(R.id.tv_department);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        view.findViewById(R.id.ly_hospital).setOnClickListener(this);
        view.findViewById(R.id.ly_department).setOnClickListener(this);
        view.findViewById(R.id.ly_title).setOnClickListener(this);
        nextButton = (TextView) view.findViewById(R.id.btn_bottom);
        nextButton.setText(R.string.next_step);
        nextButton.setOnClickListener(this);
        nextButton.setEnabled(false);
        // Reads the hospital before updateViews, which uses it for both the label and the button
        // state.
        hospital = activity.getSelectedHospital();
        updateViews();
    }

    private void updateViews() {
        if (departmentView != null) {
            // Joins the names of the checked departments with ";" and then drops the trailing
            // separator. For checked items A and B the builder holds "A;B;" and the label shows
            // "A;B". With none checked, or no list at all, the label shows the "choose" hint.
            StringBuilder names = new StringBuilder();
            if (activity.getDepartments() != null) {
                for (HospitalStructure structure : activity.getDepartments()) {
                    if (structure.isChecked) {
                        names.append(structure.getName()).append(";");
                    }
                }
            }
            if (names.length() > 0) {
                names.deleteCharAt(names.length() - 1);
            }
            if (names.toString().isEmpty()) {
                departmentView.setText(R.string.tips_choose);
            } else {
                departmentView.setText(names.toString());
            }
        }
        // Each label changes only when its value exists, so the layout's default text stays until
        // a choice is made.
        if (hospitalView != null && this.hospital != null) {
            hospitalView.setText(this.hospital.getName());
        }
        if (titleView != null && getSelectedTitle() != null) {
            titleView.setText(getSelectedTitle().getName());
        }
        updateNextButton();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Refreshes labels and the button when the user comes back from a selection page that
        // changed the activity's state.
        if (isVisibleToUser) {
            updateViews();
            updateNextButton();
        }
    }

    final void goBack() {
        activity.previousPage();
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the whole switch, so every path through onClick
        // must reach the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ly_hospital:
                selectHospital();
                break;
            case R.id.ly_department:
                selectDepartment();
                break;
            case R.id.ly_title:
                selectTitle();
                break;
            case R.id.btn_bottom:
                submit();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void selectHospital() {
        // Provinces act as a cache. The first tap loads them and the callback takes over; later
        // taps open the page directly.
        if (activity.getProvinces() != null) {
            activity.showHospitalPage();
        } else {
            hideKeyboard();
            DoctorManager.getManager().getProviences(getActivity().getApplicationContext(), new ProvinceListCallback(this, ProvinceStructure.class));
        }
    }

    private void selectDepartment() {
        // Departments depend on the hospital id, so they cannot be loaded until a hospital is set.
        if (hospital == null)
            showMessageRes(R.string.tips_select_hospital);
        else {
            if (activity.getDepartments() != null) {
                activity.showDepartmentPage();
            } else {
                hideKeyboard();
                DoctorManager.getManager().getDepartment(getActivity(), hospital.getId(), new DepartmentListCallback(this,
                        HospitalStructure.class));
            }
        }
    }

    private void selectTitle() {
        if (activity.getTitles() != null) {
            activity.showTitlePage();
        } else {
            hideKeyboard();
            DoctorManager.getManager().getTitle(getActivity(), new TitleListCallback(this, HospitalStructure.class));
        }
    }

    private void updateNextButton() {
        if (nextButton == null)
            return;
        boolean canNext = false;
        // The button is enabled only when a hospital and a title are set and at least one
        // department in the activity's list is checked. An empty or null list keeps it disabled.
        if (hospital != null
                && (getSelectedTitle() != null)
                && activity.getDepartments() != null
                && !activity.getDepartments().isEmpty()) {
            for (HospitalStructure structure : activity.getDepartments()) {
                if (structure.isChecked) {
                    canNext = true;
                    break;
                }
            }
        }
        nextButton.setEnabled(canNext);
    }

    /**
     * Repeats the button's checks in the same order, showing a message for the first one that is
     * missing: hospital, then title, then a checked department.
     */
    private void submit() {
        if (hospital == null)
            showMessageRes(R.string.tips_select_hospital);
        else {
            if (getSelectedTitle() == null)
                showMessageRes(R.string.tips_select_title);
            else {
                // Sends only the checked departments. The full list stays in the activity.
                List<HospitalStructure> selectedDepartments = new ArrayList<>();
                List<HospitalStructure> departmentList = activity.getDepartments();
                if (departmentList != null && !departmentList.isEmpty()) {
                    for (HospitalStructure department : departmentList) {
                        if (department.isChecked) {
                            selectedDepartments.add(department);
                        }
                    }
                }
                if (selectedDepartments.isEmpty()) {
                    showMessageRes(R.string.department);
                } else {
                    DoctorManager.getManager().updateProfessionalInfo(getActivity(), hospital, getSelectedTitle(),
                            selectedDepartments, new ProfessionSkipCallback(this));
                }
            }
        }
    }

    @Override
    public void onComplete() {
        goBack();
    }

    /**
     * The title is always read from the activity, so it reflects choices made on the title page.
     */
    private HospitalStructure getSelectedTitle() {
        return activity.getSelectedTitle();
    }
}
