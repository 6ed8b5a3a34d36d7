/*
 * Renders one hospital service row, showing its name, introduction, an open-state button and, for
 * open leave-hospital services, a price, and handles taps on that row. bindService must run before
 * taps do anything, because onClick returns early while no service is bound. A row tap acts only
 * for leave-hospital services. A button tap starts the team QR code screen for pre-hospital
 * services and openService for leave-hospital ones. openService starts DoctorServiceStartActivity
 * at once when the service is already open; otherwise it shows an inform dialog whose confirm
 * button, through DredgeDialogListener, starts the same activity.
 */
package com.calrovia.lsdoctor.ui.adapter.doctorservice;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.hospital.later.bean.HospitalServiceBean;
import com.calrovia.lsdoctor.manager.hospital.later.bean.LeaveHospitalServiceBean;
import com.calrovia.lsdoctor.manager.hospital.later.bean.PreHospitalServiceBean;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorServiceStartActivity;
import com.calrovia.lsdoctor.ui.activity.doctorteam.DoctorTeamQRcodeActivity;
import com.calrovia.lsdoctor.ui.fragment.base.ViewHelper;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class DoctorServiceItem extends ViewHelper implements View.OnClickListener {

    public View mainLayout;
    public TextView titleView;
    public TextView contentView;
    public TextView buttonView;
    public TextView priceView;

    /**
     * Null until bindService runs. It is package-private so DredgeDialogListener can read the
     * price when the dialog is confirmed.
     */
    HospitalServiceBean service;

    public DoctorServiceItem(Context context) {
        super(context, R.layout.doctor_service_activity_item);
        initViews();
    }

    private void initViews(){
        mainLayout = findView(R.id.llMain);
        titleView = (TextView) findView(R.id.tvTitle);
        contentView = (TextView) findView(R.id.tvContent);
        buttonView = (TextView) findView(R.id.tvButton);
        priceView = (TextView) findView(R.id.tvPrice);

        // The row and the button share this listener, and onClick tells them apart by view id.
        mainLayout.setOnClickListener(this);
        buttonView.setOnClickListener(this);
    }

    public void bindService(HospitalServiceBean serviceBean){
        this.service = serviceBean;
        // The price is hidden on every bind so that a row bound again to a different service does
        // not keep the previous price.
        priceView.setVisibility(View.GONE);
        if (service.isDredge()){
            buttonView.setText(R.string.already_dredge);
            buttonView.setBackgroundResource(R.drawable.rect_corder_green_5);
            if (service instanceof LeaveHospitalServiceBean){
                //shoufei fuwu
                priceView.setVisibility(View.VISIBLE);
                priceView.setText(context.getString(R.string.yuan_time_float, service.getPrice()));
            }
        }else{
            buttonView.setText(R.string.go_dredge);
            buttonView.setBackgroundResource(R.drawable.rect_corder_blue_5);
        }
        titleView.setText(serviceBean.getServiceName());
        contentView.setText(serviceBean.getIntroduce());
    }

    @Override
    public void onClick(View v) {
        // Every exit path must pair this enter call with onClickEventExit, including the early
        // return below.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (service == null){
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (v.getId()){
            // Tapping a pre-hospital row does nothing; only its button reacts.
            case R.id.llMain:
                if (service instanceof LeaveHospitalServiceBean) {
                    openService();
                }
                break;
            //开通
            case R.id.tvButton:
                if (service instanceof PreHospitalServiceBean) {
                    //住院前服务
                    DoctorTeamQRcodeActivity.start(context);
                }else if(service instanceof LeaveHospitalServiceBean){
                    //出院后服务
                    openService();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The price is cast to int, which truncates it, so 29.9 becomes 29.
     */
    private void openService() {
        if (service.isDredge()){
            DoctorServiceStartActivity.start(context, (int)service.getPrice());
        }else {
            showInformDialog();
        }
    }

    private void showInformDialog(){
        // The listener holds this item, so the price it reads is the one bound when the dialog is
        // confirmed, not when it opened. Gravity.LEFT left-aligns the message text.
        DialogHelper.showConfirmWithGravity(context, context.getString(R.string.inform), context.getString(R.string.service_inform_description), context.getString(R.string.understand), Gravity.LEFT, new DredgeDialogListener(this));
    }
}
