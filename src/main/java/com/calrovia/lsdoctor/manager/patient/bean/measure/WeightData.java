/*
 * Wraps a WeightRecord as a MeasureData, fills in its body composition figures from the assigned
 * patient's profile, and builds the popup view that shows them. The data-taking constructor sets
 * the record, type and user id, then computes body fat, water, muscle and bone and writes them
 * back into the record. createView reads those stored values, hides the composition rows when body
 * fat is zero, and wires the distribute and ignore buttons to listeners that answer through the
 * popup callback. The no-argument constructor leaves the record null, so setWeightRecord must run
 * before the id or user id methods.
 */
package com.calrovia.lsdoctor.manager.patient.bean.measure;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;
import com.calrovia.lsdoctor.manager.device.DoctorDeviceManager;
import com.calrovia.lsdoctor.manager.device.doctorbean.DoctorDeviceInfo;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.network.base.JsonSerializable;
import com.calrovia.lsdoctor.ui.widget.dialog.popup.FullScreenPopup;
import com.calrovia.lsdoctor.util.DateUtils;
import com.calrovia.lsdoctor.util.NumberFormatUtil;
import com.calrovia.lsdoctor.util.PhysioFormulas;

public class WeightData extends MeasureData implements JsonSerializable {

    private WeightRecord weightRecord;

    public WeightData() {
    }

    /**
     * The calculation runs after setUserId, so the patient is looked up by the passed userId. The
     * calculation changes the caller's record in place.
     */
    public WeightData(WeightRecord weightRecord, int type, long userId) {
        setWeightRecord(weightRecord);
        setType(type);
        setUserId(userId);
        calculateBodyComposition();
    }

    /**
     * Each result feeds the next: body fat rate goes into the protein rate, which goes into bone
     * mass. Water depends only on sex, height, weight and resistance.
     */
    private void calculateBodyComposition() {
        Patient patient = PatientLookup.findPatientByUserId(weightRecord.getUserId());
        // If any of these checks fails, the method returns early and the record's pbf, water,
        // muscle and bone stay as they were. A patient whose height, age or sex is 0 is treated
        // the same as one who cannot be found.
        if (patient == null || patient.getHeight() == 0f || patient.getAge() == 0 || patient.getSex() == 0) {
            return;
        }
        // Height is divided by 100 before the formulas use it; for example, a stored 170 becomes
        // 1.7.
        double height = patient.getHeight() / 100.0F;
        int age = patient.getAge();
        boolean male = patient.isMale();
        double weight = weightRecord.getWeight();
        double resistance = weightRecord.getResistance50K();
        // 如果50K阻抗没有数值,则使用5K阻抗数值的计算
        if (resistance <= 0) {
            resistance = weightRecord.getResistance5K();
        }
        double pbf = PhysioFormulas.calcBodyFatRate(male, weight, height, 0, age, resistance, false);
        double water = PhysioFormulas.calcBodyWaterRate(male, height, weight, resistance);
        double muscle = PhysioFormulas.calcProteinRate(male, weight, pbf);
        double bone = PhysioFormulas.calcBoneMass(male, muscle);

        // The double results are narrowed to float when stored.
        weightRecord.setPbf((float) pbf);
        weightRecord.setWater((float) water);
        weightRecord.setMuscle((float) muscle);
        weightRecord.setBone((float) bone);
    }

    public WeightRecord getWeightRecord() {
        return weightRecord;
    }

    public void setWeightRecord(WeightRecord weightRecord) {
        this.weightRecord = weightRecord;
    }

    @Override
    public String getId() {
        return weightRecord.getId();
    }

    @Override
    public long getUserId() {
        return weightRecord.getUserId();
    }

    @Override
    public void setUserId(long userId) {
        weightRecord.setUserId(userId);
    }

    @Override
    public View createView(final Context context, final FullScreenPopup.Callback callback) {
        View dataView = LayoutInflater.from(context).inflate(R.layout.dialog_distribute_weight, null);
        TextView name = (TextView) dataView.findViewById(R.id.tv_name);
        TextView time = (TextView) dataView.findViewById(R.id.tv_time);
        TextView data1 = (TextView) dataView.findViewById(R.id.tv_data_1);
        TextView data2 = (TextView) dataView.findViewById(R.id.tv_data_2);
        TextView data3 = (TextView) dataView.findViewById(R.id.tv_data_3);
        TextView data4 = (TextView) dataView.findViewById(R.id.tv_data_4);
        TextView data5 = (TextView) dataView.findViewById(R.id.tv_data_5);

        TextView distributeTo = (TextView) dataView.findViewById(R.id.tv_distribute);

        Doctor doctor = DoctorManager.getManager().getDoctor();
        // As with blood pressure, a missing device entry falls back to a fixed string, here
        // str_s5, but no icon is chosen by model.
        DoctorDeviceInfo doctorDeviceInfo = DoctorDeviceManager.getManager().getDoctorDeviceInfo(weightRecord.getDeviceId());
        String nickname;
        if (doctorDeviceInfo != null) {
            nickname = doctorDeviceInfo.getMemo();
            if (TextUtils.isEmpty(nickname)) {
                nickname = doctorDeviceInfo.getName();
            }
        } else {
            nickname = context.getString(R.string.str_s5);
        }
        name.setText(doctor.getName() + context.getString(R.string.text_de) + nickname);
        time.setText(DateUtils.formatDate(weightRecord.getMeasurementDate(), "MM月dd日 HH点mm分ss秒"));

        // Weight, body fat and water are formatted to one decimal place; body fat and water also
        // get a percent sign.
        data1.setText(context.getString(R.string.str_collect_weight, "" + NumberFormatUtil.format(weightRecord.getWeight(), 1)));
        data2.setText(context.getString(R.string.str_collect_pbf, NumberFormatUtil.format(weightRecord.getPbf(), 1) + "%"));
        data3.setText(context.getString(R.string.str_collect_water, NumberFormatUtil.format(weightRecord.getWater(), 1) + "%"));
        // Bone and BMI are shown with one decimal and no percent sign, unlike body fat and
        // water.
        data4.setText(context.getString(R.string.str_collect_bane, NumberFormatUtil.format(weightRecord.getBone(), 1)));
        data5.setText(context.getString(R.string.str_collect_bmi, NumberFormatUtil.format(weightRecord.getBmi(), 1)));
        // 没有体脂率时隐藏身体成分数据
        if (weightRecord.getPbf() == 0f) {
            // The rows ly_2 to ly_5 use GONE rather than INVISIBLE, so they give up their space
            // and the card shrinks around the weight row.
            dataView.findViewById(R.id.ly_2).setVisibility(View.GONE);
            dataView.findViewById(R.id.ly_3).setVisibility(View.GONE);
            dataView.findViewById(R.id.ly_4).setVisibility(View.GONE);
            dataView.findViewById(R.id.ly_5).setVisibility(View.GONE);
        }

        // An unknown user id hides the distribute-to line with INVISIBLE, which keeps the card's
        // height steady.
        Patient patient = PatientLookup.findPatientByUserId(weightRecord.getUserId());
        if (patient == null) {
            distributeTo.setVisibility(View.INVISIBLE);
        } else {
            distributeTo.setText(context.getString(R.string.str_distribute_to, patient.getName()));
        }

        // Both listeners hold this record and the callback, and they answer each click only
        // through the callback.
        dataView.findViewById(R.id.bt_distribute).setOnClickListener(new WeightDistributeListener(this, callback));

        dataView.findViewById(R.id.tv_ignore).setOnClickListener(new WeightIgnoreListener(this, callback));
        return dataView;
    }
}
