/*
 * Builds a doctor business card from the shared doctor in DoctorManager and can save it as a JPEG.
 * The constructor inflates the layout, looks up and sizes the views, then fills them, and saveCard
 * writes the root view to a file named after the doctor. The QR image is encoded at once from the
 * doctor's stored URL, or fetched first through QrCodeCallback when no URL is stored.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.doctor.bean.QrCode;
import com.calrovia.lsdoctor.ui.fragment.base.ViewHelper;
import com.calrovia.lsdoctor.util.FileUtils;
import com.calrovia.lsdoctor.util.ToastUtils;
import com.calrovia.qrcodesacnner.QrCodeEncoder;

public class DoctorCardView extends ViewHelper {

    private FrameLayout cardContainer;
    private ImageView  avatarView;
    private ImageView authIcon;

    private TextView nameView;
    private TextView hospitalView;

    private ImageView qrView;
    private String doctorName;

    public DoctorCardView(Context context) {
        super(context, R.layout.doctor_card_save_view);
        initViews();
        // bindDoctor must run after initViews, because it writes into the views that initViews
        // looks up.
        bindDoctor();

    }

    public void saveCard(){
        // doctorName is null here when no doctor was available at construction, and the toast
        // appears only when a non-empty path comes back.
        String picPath = FileUtils.saveViewAsJpeg(context,getRootView(),doctorName);
        if(!TextUtils.isEmpty(picPath)){
            ToastUtils.show(context, context.getString(R.string.picture_has_save_to,picPath));
        }
    }

    private void initViews(){
        cardContainer = (FrameLayout)findView(R.id.flMain);
        avatarView = (ImageView)findView(R.id.ivHead);

        authIcon= (ImageView)findView(R.id.ivAuth);

        nameView = (TextView)findView(R.id.tvName);

        hospitalView = (TextView)findView(R.id.tvHospital);

        qrView = (ImageView)findView(R.id.ivQRCode);

        // The card container is laid out at the default display's full width and height, so a
        // 1080×1920 display gives a 1080×1920 card.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,height);
        cardContainer.setLayoutParams(params);

    }

    private void bindDoctor(){
        Doctor doctor = DoctorManager.getManager().getDoctor();
        if(doctor != null){
            doctorName = doctor.getName();
            String headUrl = doctor.getHeadimgurlWithDefaultSize();
            String title = doctor.getTitle();
            String hospitalName = doctor.getHospitalName();
            String qrUrl = doctor.getQrcodeUrl();

            // With no stored QR URL the image is filled in later, and only if the network request
            // succeeds; otherwise it is encoded at once from the stored URL.
            if(TextUtils.isEmpty(doctor.getQrcodeUrl())){
                loadQrCode(context,doctor,qrView);
            }
            else{
                Bitmap bitmap = QrCodeEncoder.encode(qrUrl);
                qrView.setImageBitmap(bitmap);
            }

            ImageLoader.loadAvatar(context, avatarView, headUrl);
            nameView.setText(context.getResources().getString(R.string.set_doctor_info,doctorName,title));

            // The array is indexed by certification status, so the status must be 0 to 3; for
            // example, status 2 selects icon_auth and status 3 selects icon_auth_failed.
            int[] avatarIcons = new int[]{R.drawable.icon_unauth, R.drawable.icon_authing, R.drawable.icon_auth, R.drawable.icon_auth_failed};

            authIcon.setImageResource(avatarIcons[doctor.getCertificationStatus()]);
            if(doctor.hasCertify()){
                authIcon.setEnabled(true);

            }
            else{
                authIcon.setEnabled(false);

            }

            if(TextUtils.isEmpty(hospitalName)){
                hospitalView.setVisibility(View.GONE);
            }
            else{
                hospitalView.setVisibility(View.VISIBLE);
                hospitalView.setText(hospitalName);
            }

        }

    }






    /**
     * Passes the doctor and the QR view into the callback, so the response can store the URL on
     * the doctor and draw the bitmap.
     */
    private void loadQrCode(Context context, final Doctor doctor, final ImageView qrView){
        DoctorManager.getManager().getDoctorQrCodeUrl(context, new QrCodeCallback(this,QrCode.class,doctor,qrView));

    }
}
