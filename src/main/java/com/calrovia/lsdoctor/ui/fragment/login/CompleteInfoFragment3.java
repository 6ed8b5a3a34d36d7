/*
 * The certification step: the user supplies a front and a back certificate image. The image paths
 * are stored in CompleteInfoActivity, and this fragment redraws from them when created and each
 * time it becomes visible. The commit button is enabled only when both paths are non-empty. submit
 * checks the same condition before calling DoctorManager.updateCertify. finishRegistration opens
 * HomeActivity and closes the activity's page flow.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.ui.activity.home.HomeActivity;
import com.calrovia.lsdoctor.ui.activity.login.CompleteInfoActivity;
import com.calrovia.lsdoctor.ui.fragment.base.BaseFragment;
import com.calrovia.lsdoctor.ui.fragment.base.ToolbarFragment;
import com.calrovia.lsdoctor.ui.widget.dialog.popup.PickPicDialog;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.calrovia.lsdoctor.util.FileUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 完善医生认证信息页面
 */
public class CompleteInfoFragment3 extends ToolbarFragment implements View.OnClickListener, BaseFragment.Callback {

    CompleteInfoActivity activity;
    ImageView frontImageView;
    ImageView backImageView;
    private TextView nextButton;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doctorcertify_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (CompleteInfoActivity) getActivity();
        initViews(view);
    }

    private void initViews(View view) {
        setTitleRes(R.string.dctinfo_assure_tab);
        setLeftIcon(R.drawable.topbar_back_normal);
        setLeftIconClickListener(new CertifyNextClickListener(this));
        setRightText(R.string.skip);
        setRightTextClickListener(new CertifySkipClickListener(this));

        frontImageView = (ImageView) view.findViewById(R.id.certify_get0);
        frontImageView.setOnClickListener(this);
        backImageView = (ImageView) view.findViewById(R.id.certify_get1);
        backImageView.setOnClickListener(this);
        nextButton = (TextView) view.findViewById(R.id.btn_bottom);
        nextButton.setText(R.string.commit);
        nextButton.setOnClickListener(this);
        // Starts disabled. updateImages at the end of this method sets the real state from the
        // stored paths.
        nextButton.setEnabled(false);
        updateImages();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            updateImages();
        }
    }

    /**
     * Each image loads only if its path is set. The back image is made visible only once it has a
     * path. The button is re-evaluated afterwards because the same paths decide it.
     */
    private void updateImages() {
        if (frontImageView != null && !TextUtils.isEmpty(activity.getCertifyFrontPath())) {
            ImageLoader.loadImage(this, frontImageView, activity.getCertifyFrontPath());
        }
        if (backImageView != null && !TextUtils.isEmpty(activity.getCertifyBackPath())) {
            backImageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this, backImageView, activity.getCertifyBackPath());
        }
        updateNextButton();
    }

    private void showPhotoPicker(ImageView image, boolean isFront) {
        // Each dialog gets a new file path. The isFront flag goes with it to both listeners, so
        // they know which side the image belongs to.
        String path = FileUtils.getPicPath();
        PickPicDialog dialog = new PickPicDialog(activity);
        dialog.setCameraListener(new FrontPicClickListener(this, path, isFront, image));
        dialog.setAlbumListener(new BackPicClickListener(this, path, isFront, image));
        dialog.show();
    }

    private void submit() {
        // Both paths must be non-empty. If either is missing, only a hint is shown and nothing is
        // uploaded.
        if (!TextUtils.isEmpty(activity.getCertifyFrontPath()) && !TextUtils.isEmpty(activity.getCertifyBackPath())) {
            hideKeyboard();
            DoctorManager.getManager().updateCertify(getActivity(), activity.getCertifyFrontPath(), activity.getCertifyBackPath(),
                    new CertifyCallback(this));
        } else {
            showMessageRes(R.string.tips_select_certify_pic);
        }
    }

    final void goBack() {
        activity.previousPage();
    }

    final void finishRegistration() {
        // The home screen is started before this page flow is finished.
        HomeActivity.start(getActivity());
        activity.finishPage();
    }

    @Override
    public void onComplete() {
        goBack();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.certify_get0:
                showPhotoPicker(frontImageView, true);
                break;
            case R.id.certify_get1:
                showPhotoPicker(backImageView, false);
                break;
            case R.id.btn_bottom:
                // Logs the commit tap before submit runs, so a tap is counted even when the paths
                // are missing.
                UmengTracker.trackEvent(getActivity(), "register_certify_commit");
                submit();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    final void updateNextButton() {
        if (nextButton != null) {
            // Uses the same test as submit, so the button state and the submit guard agree.
            if (!TextUtils.isEmpty(activity.getCertifyFrontPath()) && !TextUtils.isEmpty(activity.getCertifyBackPath())) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    }
}
