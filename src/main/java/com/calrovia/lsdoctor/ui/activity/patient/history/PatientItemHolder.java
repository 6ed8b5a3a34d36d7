/*
 * Holder for one patient row in the history list. It inflates the row layout and fills in the
 * avatar, name, sex and age, and the service end date from a Patient. Tapping the row opens that
 * patient's home screen. bind must run before a tap can do anything, because the click handler
 * checks for a bound patient.
 */
package com.calrovia.lsdoctor.ui.activity.patient.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.patient.PatientHomeActivity;
import com.calrovia.lsdoctor.ui.fragment.base.BaseHolder;
import com.calrovia.lsdoctor.util.DateUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class PatientItemHolder extends BaseHolder implements View.OnClickListener {

    private Patient patient;
    private View mainView;
    private TextView nameText;
    private ImageView headImage;
    private TextView infoText;

    private TextView endTimeText;

    public PatientItemHolder(Context context) {
        super(context, R.layout.patient_history_activity_item);
        initViews();
    }

    private void initViews() {
        mainView = findView(R.id.llMain);
        headImage = (ImageView) findView(R.id.ivHead);
        nameText = (TextView) findView(R.id.tvName);
        infoText = (TextView) findView(R.id.tvInfo);

        endTimeText = (TextView) findView(R.id.tvEndTime);


        // Only the llMain view gets this listener, so taps elsewhere in the row are not handled
        // here.
        mainView.setOnClickListener(this);
    }

    /**
     * patient must be non-null, because its fields are read without a check. Rebinding replaces
     * the stored patient, so a reused holder opens the patient bound last.
     */
    public void bind(Patient patient) {
        this.patient = patient;
        // An empty avatar URL shows the default drawable. Otherwise the image loads from the URL
        // variant with the default size.
        if (TextUtils.isEmpty(patient.getHeadImgurl())) {
            headImage.setImageResource(R.drawable.img_avarta_default);
        } else {
            ImageLoader.loadBitmapImage(context, headImage, patient.getHeadimgurlWithDefaultSize());
        }


        nameText.setText(patient.getName());

        String userSex = patient.getSexStr();

        // Sex and age are separated by an ideographic space, U+3000.
        infoText.setText(userSex + "\u3000" + patient.getAge());

        // The end time is formatted with the pattern from the new_month_day_format resource and
        // then logged at error level through LogHelper.
        String date = DateUtils.formatDate(patient.getEndTime(), context.getResources().getText(R.string.new_month_day_format).toString());
        LogHelper.logDefaultError("date " + date);

        endTimeText.setText(context.getResources().getString(R.string.date_finish_service, date));

    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Only a tap on the main view with a bound patient opens PatientHomeActivity, passing the
        // patient id and 4.
        if (view == mainView && patient != null) {
            PatientHomeActivity.start(context, patient.getId(),4);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
