/*
 * Hosts the complete-info pages in one fragment container and keeps what they pick between page
 * switches. onCreate adds step 1 only on a fresh create. Every later page goes through showPage,
 * which replaces the current one and pushes a back-stack entry, so previousPage pops one page and
 * closes the activity only from step 1. The activity is the shared store: area, department and
 * title lists, the chosen hospital and title, and the two certificate photo paths are set through
 * its setters and read back by later pages. Back presses go first to a page that implements
 * BaseFragment.Callback.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.calrovia.lsdoctor.manager.doctor.bean.ProvinceStructure;
import com.calrovia.lsdoctor.ui.activity.base.CameraActivity;
import com.calrovia.lsdoctor.ui.fragment.base.BaseFragment;
import com.calrovia.lsdoctor.ui.fragment.login.CompleteInfoFragment1;
import com.calrovia.lsdoctor.ui.fragment.login.CompleteInfoFragment2;
import com.calrovia.lsdoctor.ui.fragment.login.CompleteInfoFragment3;
import com.calrovia.lsdoctor.ui.fragment.login.DepartmentsFragment;
import com.calrovia.lsdoctor.ui.fragment.login.HospitalSelelctFragment;
import com.calrovia.lsdoctor.ui.fragment.login.TitleSelectFragment;

import java.util.List;

/**
 * 完善信息: a new doctor's three steps, personal info (name and head picture), the practice
 * (hospital, departments and title, each picked on a page of its own) and the certificate photos.
 * Each page replaces the one before and goes on the back stack, so going back shows the page
 * before with what was picked since.
 */
public class CompleteInfoActivity extends CameraActivity {

    /** The hospital picked; a new one drops the departments loaded for the one before. */
    HospitalStructure hospital;
    /** The departments of the picked hospital (null until loaded), with the checked ones marked. */
    List<HospitalStructure> department;
    /**
     * Set by setProvinceList and handed to each new hospital page as it opens; null until set, and
     * passed on as null.
     */
    private List<ProvinceStructure> provinces;
    private List<HospitalStructure> titles;
    /**
     * Set by saveTitle or saveTitles; null means no title is chosen.
     */
    private HospitalStructure selectedTitle;
    /**
     * Set by launchCamera.
     */
    private String certifyFrontPath;
    /**
     * Set by handlePicked.
     */
    private String certifyBackPath;

    public static void start(Context context) {
        Intent intent = new Intent(context, CompleteInfoActivity.class);
        // A non-Activity context needs NEW_TASK; CLEAR_TASK also empties the task, so these steps
        // become the only screens. From an Activity the screen is pushed on top.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.complete_info_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreate the fragment manager restores the page that was shown; adding step 1
        // again would replace it.
        if (savedInstanceState == null) {
            // Not on the back stack, so the entry count is 0 on step 1 and previousPage closes the
            // screen from there.
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new CompleteInfoFragment1())
                    .commit();
        }
    }

    /**
     * Each page adds one entry: step 1, practice, then hospital gives 2 entries, and popping from
     * hospital returns to the practice page.
     */
    private void showPage(Fragment page) {
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, page)
                .addToBackStack(null)
                .commit();
    }

    /** Step 1 is saved: on to the practice. */
    public void showPracticePage() {
        showPage(new CompleteInfoFragment2());
    }

    /** Step 2 is saved or skipped: on to the certificate photos. */
    public void showCertificatePage() {
        showPage(new CompleteInfoFragment3());
    }

    public void showHospitalPage() {
        HospitalSelelctFragment page = new HospitalSelelctFragment();
        // The list as held at this moment; a later setProvinceList does not reach a page that is
        // already open.
        page.setProvinces(provinces);
        page.setCallback(new HospitalSelectHandler(this));
        showPage(page);
    }

    public void showDepartmentPage() {
        showPage(new DepartmentsFragment());
    }

    public void showTitlePage() {
        showPage(new TitleSelectFragment());
    }

    /** The areas have just been loaded: pick the hospital in them. */
    public void showProvinceList() {
        // Opens a new hospital page on each call, so two calls stack two pages.
        showHospitalPage();
    }

    public void showDepartmentList() {
        showDepartmentPage();
    }

    public void showTitleList() {
        showTitlePage();
    }

    /**
     * Pops the hospital page the same way back does, returning to the page under it.
     */
    final void dismissHospitalSelect() {
        previousPage();
    }

    /** Back to the page before, or out of the screen from the first step. */
    public void previousPage() {
        FragmentManager manager = getFragmentManager();
        // 0 entries means step 1 is showing, so leaving closes the activity instead of popping.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            closeActivity();
        }
    }

    /** The steps are done: every screen before them goes (the caller has opened home). */
    public void finishPage() {
        getApp().finishAllActivities();
    }

    /** A page that handles back itself (BaseFragment.Callback) is asked first. */
    @Override
    public void onBackPressed() {
        Fragment current = getFragmentManager().findFragmentById(R.id.fragment_container);
        // super.onBackPressed is not called in this branch, so nothing pops unless the page's
        // onComplete does it.
        if (current instanceof BaseFragment.Callback) {
            ((BaseFragment.Callback) current).onComplete();
        } else {
            super.onBackPressed();
        }
    }

    public List<ProvinceStructure> getProvinces() {
        return provinces;
    }

    public void setProvinceList(List<ProvinceStructure> provinces) {
        this.provinces = provinces;
    }

    public HospitalStructure getSelectedHospital() {
        return hospital;
    }

    public List<HospitalStructure> getDepartments() {
        return department;
    }

    public void setDepartmentList(List<HospitalStructure> departments) {
        this.department = departments;
    }

    public List<HospitalStructure> getTitles() {
        return titles;
    }

    /** The titles as the title page lists and marks them. */
    public List<HospitalStructure> getJobTitles() {
        // The same list object as getTitles, so the checked flags set on its items are what
        // saveTitles later reads.
        return titles;
    }

    public void setTitleList(List<HospitalStructure> titles) {
        this.titles = titles;
    }

    public HospitalStructure getSelectedTitle() {
        return selectedTitle;
    }

    public void saveTitle(HospitalStructure title) {
        selectedTitle = title;
    }

    /** Keeps the checked one of the titles as the chosen title; none (or null) clears it. */
    public void saveTitles(List<HospitalStructure> titles) {
        // Cleared first, so a list with nothing checked leaves no title. The first checked item
        // wins: with titles A, B (checked), C (checked), B is kept.
        selectedTitle = null;
        if (titles != null) {
            for (HospitalStructure title : titles) {
                if (title.isChecked()) {
                    selectedTitle = title;
                    break;
                }
            }
        }
    }

    public String getCertifyFrontPath() {
        return certifyFrontPath;
    }

    public String getCertifyBackPath() {
        return certifyBackPath;
    }

    /** The first certificate photo was taken or picked. */
    public void launchCamera(String path) {
        certifyFrontPath = path;
    }

    /** The second certificate photo was taken or picked. */
    public void handlePicked(String path) {
        certifyBackPath = path;
    }
}
