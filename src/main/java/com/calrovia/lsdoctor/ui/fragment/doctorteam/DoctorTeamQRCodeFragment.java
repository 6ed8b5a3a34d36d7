/*
 * Shows a doctor team's name, a QR code generated from a URL, and tip text picked by mode. The
 * current team and the team count come from the host DoctorTeamQRcodeActivity, so content and
 * visibility updates do nothing under any other host. Content is built once the views exist and
 * refreshed on each resume. setMode must be called before the content view is ready, because the
 * tips are set only then. The QR bitmap is owned here and recycled on replacement and in
 * onDestroy.
 */
package com.calrovia.lsdoctor.ui.fragment.doctorteam;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamIntro;
import com.calrovia.lsdoctor.ui.activity.doctorteam.DoctorTeamQRcodeActivity;
import com.calrovia.lsdoctor.ui.fragment.base.LazyToolbarFragment;
import com.calrovia.qrcodesacnner.QrCodeEncoder;

public class DoctorTeamQRCodeFragment extends LazyToolbarFragment {

    /**
     * Mode 1 picks its own tips; every other value, including the default 0, gets the other pair
     * of tips.
     */
    private int mode = 0;

    /**
     * Team whose code is shown, compared by reference so the bitmap is not rebuilt while the host
     * returns the same object.
     */
    private DoctorTeamIntro intro = null;
    /**
     * Bitmap currently shown in qrcodeView; it is recycled before a new one replaces it and in
     * onDestroy.
     */
    private Bitmap qrBitmap = null;

    private TextView teamNameView = null;
    private ImageView qrcodeView = null;
    private TextView tipTopView = null;
    private TextView tipBottomView = null;
    private View changeTeamView = null;

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Does nothing before the views are found, since both helpers return on a null view.
     */
    public void inflateContent() {
        updateContent();
        updateChangeTeamVisibility();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.doctorteam_qrcode_fragment, null);
        return view;
    }

    @Override
    public void onContentViewReady(View contentView) {
        super.onContentViewReady(contentView);
        // Views must be looked up first, because tips, listeners and content all dereference them.
        findViews(contentView);
        updateTips();
        bindListeners(contentView);
        inflateContent();
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        // Picks up a team or team count that changed in the host while the fragment was away.
        updateContent();
        updateChangeTeamVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    private void findViews(View contentView) {
        teamNameView = (TextView)contentView.findViewById(R.id.tvDoctorTeamName);
        qrcodeView = (ImageView) contentView.findViewById(R.id.ivQrcodeImg);
        tipTopView = (TextView)contentView.findViewById(R.id.tvQrCodeTipTop);
        tipBottomView = (TextView)contentView.findViewById(R.id.tvQrCodeTipBottom);
        changeTeamView = contentView.findViewById(R.id.tvChangeTeam);
    }


    private void bindListeners(View contentView) {

        ChangeTeamClickListener changeTeamListener = new ChangeTeamClickListener(this);
        changeTeamView.setOnClickListener(changeTeamListener);
    }

    private void updateTips() {
        if (mode == 1) {
            tipTopView.setText(R.string.scan_qrcode_with_wechat);
            tipBottomView.setText(R.string.know_doctor_team_server);
        } else {
            tipTopView.setText(R.string.scan_qrcode_with_patient_wechat);
            tipBottomView.setText(R.string.finish_server_tips);
        }
    }

    private void updateContent() {
        // qrcodeView is null until onContentViewReady, so earlier calls are skipped.
        if (qrcodeView == null)
            return;
        Activity activity = getActivity();
        if (activity == null || !(activity instanceof DoctorTeamQRcodeActivity)) {
            return;
        }
        DoctorTeamQRcodeActivity teamQRcodeActivity = (DoctorTeamQRcodeActivity)activity;
        DoctorTeamIntro temp = teamQRcodeActivity.getCurrentTeamIntro();
        // The intro is stored only after a bitmap is made, so an empty URL or a failed encoding is
        // retried on the next call.
        if (intro != temp) {
            teamNameView.setText(temp.getName());
            String qrcodeUrl = temp.getQrcodeUrl();
            // mode 2 shows the finish-service QR code
            if (mode == 2) {
                qrcodeUrl = temp.getFinishServerQrcodeUrl();
            }
            // An empty or null URL clears the image without generating a code.
            if (TextUtils.isEmpty(qrcodeUrl))
                qrcodeView.setImageBitmap(null);
            else {
                // The image is cleared before recycling so the view never draws a recycled bitmap.
                if (qrBitmap != null) {
                    qrcodeView.setImageBitmap(null);
                    qrBitmap.recycle();
                }
                // Any Throwable from encoding is swallowed and intro is left unchanged, so the
                // next refresh tries again.
                try {
                    qrBitmap = QrCodeEncoder.createQrCode(qrcodeUrl);
                    qrcodeView.setImageBitmap(qrBitmap);
                    this.intro = temp;
                } catch (Throwable error) {

                }
            }
        }
    }

    private void updateChangeTeamVisibility() {
        if (changeTeamView == null)
            return;
        Activity activity = getActivity();
        if (activity == null || !(activity instanceof DoctorTeamQRcodeActivity)) {
            return;
        }
        DoctorTeamQRcodeActivity teamQRcodeActivity = (DoctorTeamQRcodeActivity)activity;
        int num = teamQRcodeActivity.getTeamCount();
        // The control is hidden when the host has at most one team, e.g. a count of 1 or 0, and
        // shown for two or more.
        if (num <= 1)
            changeTeamView.setVisibility(View.GONE);
        else
            changeTeamView.setVisibility(View.VISIBLE);
    }
}
