/*
 * Shows the latest weight record. bindViews caches the weight and tip texts, the BMI block, the
 * indicator grid and its divider, and showRecord fills them from a record and an optional previous
 * one. Depending on which values the record carries, it hides all detail views, shows only BMI, or
 * builds a three-column grid of nine body-composition indicators through BodyCompositionHelper.
 * The tip compares the current weight with the previous one, and the chart gets no marker.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.IMarker;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.BaseChartActivity;
import com.calrovia.lsdoctor.ui.adapter.patient.data.FullDataAdapter;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.IndicatorData;
import com.calrovia.lsdoctor.util.BodyCompositionHelper;
import com.calrovia.lsdoctor.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 体重的视图控制类
 */

public class WeightChartEngine extends ChartEngine {
    public TextView weightText, tipText;

    private View bmiLayout;//bmi的视图
    private TextView bodilyValueText, statureValueText;

    public RecyclerView itemList;//体征指数列表
    private View divider;
    /**
     * The activity passed in, used to load the tip's icons and formatted strings.
     */
    public Context context2;
    //用户信息
    private Patient patient;

    /**
     * The patient is optional here and can also be set later through setPatient; buildIndexItems
     * reads it only when it is non-null.
     */
    public WeightChartEngine(BaseChartActivity activity, BarLineChartBase chart, Patient patient) {
        super(activity, chart);
        this.context2 = activity;
        this.patient = patient;
    }

    public WeightChartEngine(BaseChartActivity activity, BarLineChartBase chart) {
        super(activity, chart);
        this.context2 = activity;
    }

    //不需要markView
    @Override
    public IMarker createMarker(BarLineChartBase chart) {
        // Returning null gives the chart no marker.
        return null;
    }

    @Override
    public void bindViews(View view) {
        weightText = (TextView) view.findViewById(R.id.tvWeight);
        tipText = (TextView) view.findViewById(R.id.tvWeightTips);
        bmiLayout = view.findViewById(R.id.llBmi);
        // Looked up inside bmiLayout, so that layout must contain both texts.
        bodilyValueText = (TextView) bmiLayout.findViewById(R.id.tvBodilyValue);
        statureValueText = (TextView) bmiLayout.findViewById(R.id.tvStatureValue);
        itemList = (RecyclerView) view.findViewById(R.id.rvFullData);
        divider = view.findViewById(R.id.line1);
    }

    //显示体重的信息
    public void showRecord(WeightRecord weight, WeightRecord pw) {
        // A null current record leaves every view unchanged, including the tip.
        if (weight != null) {
            activity.onUpdateDate(weight.getMeasurementDate());
            //显示当前的体重
            weightText.setText(NumberFormatUtil.format(weight.getWeight(), 1));

            // The checks run in order. No BMI hides the details even when fat data exists, BMI
            // without body fat shows the BMI block, and a zero weight hides the details; otherwise
            // the full grid is shown. For example, BMI 22.5 with body fat 0 shows BMI only.
            if (weight.getBmi() == 0f) {//无bmi的数据
                hideViews();
            } else if (weight.getPbf() == 0) {//有bmi的数据，无脂肪的数据，显示bmi
                showBmi(weight);
            } else if (weight.getWeight() == 0f) {
                hideViews();
            } else {//有脂肪的数据，显示数据列表
                showIndexGrid(weight);
            }
            // The tip is only updated when a previous record exists and the weights differ;
            // otherwise the tip is cleared.
            tipText.setCompoundDrawables(null, null, null, null);
            // The tip is cleared first, so an earlier comparison never remains when pw is null or
            // both weights are equal.
            tipText.setText("");
            if (pw != null) {
                Drawable up = context2.getResources().getDrawable(R.drawable.icon_up);
                // setCompoundDrawables draws with the bounds already set on each drawable, so each
                // icon is sized to its own minimum width and height.
                up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                Drawable down = context2.getResources().getDrawable(R.drawable.icon_down);
                down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                // The difference is absolute: 70.5 now and 68.0 before give 2.5 with the up icon,
                // while 66.0 now gives 2.0 with the down icon. Equal weights, compared exactly as
                // floats, leave the tip empty.
                float result = Math.abs(weight.getWeight() - pw.getWeight());
                if (weight.getWeight() != pw.getWeight()) {
                    if (weight.getWeight() > pw.getWeight()) {
                        tipText.setCompoundDrawables(up, null, null, null);
                        tipText.setText(context2.getString(R.string.weight_up, NumberFormatUtil.format(result, 1)));
                    } else {
                        tipText.setCompoundDrawables(down, null, null, null);
                        tipText.setText(context2.getString(R.string.weight_down, NumberFormatUtil.format(Math.abs(result), 1)));
                    }
                }
            }
        }
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    //隐藏所有视图
    private void hideViews() {
        itemList.setVisibility(View.GONE);
        bmiLayout.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    //显示体征指标列表
    private void showIndexGrid(WeightRecord record) {
        itemList.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        bmiLayout.setVisibility(View.GONE);

        FullDataAdapter adapter = buildIndexItems(record);
        // Three columns, so the nine indicators fill three rows.
        GridLayoutManager manager = new GridLayoutManager(itemList.getContext(), 3);
        itemList.setLayoutManager(manager);
        itemList.setAdapter(adapter);
    }

    //只显示bmi
    private void showBmi(WeightRecord record) {
        itemList.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        bmiLayout.setVisibility(View.VISIBLE);
        // describeBmi fills the IndicatorData, whose amount and subtitle then feed the two BMI
        // texts.
        IndicatorData data = new IndicatorData();
        BodyCompositionHelper.describeBmi(AppContext.getContext(),
                data, record.getBmi(), record.getBmiLevel());
        bodilyValueText.setText(NumberFormatUtil.format(data.getAmount(), 1));
        statureValueText.setText(data.getSubtitle());
    }

    //生成体征指标的数据
    private FullDataAdapter buildIndexItems(WeightRecord record) {
        // Items are added in a fixed order that sets their grid position: BMI, body fat, muscle,
        // basal metabolism, body age, visceral fat, water, bone mass and protein. Each item pairs
        // a value with its level.
        List<IndicatorData> indicatorDatas = new ArrayList<>(9);
        Context context = AppContext.getContext();
        IndicatorData bmiData = new IndicatorData();
        float bmi = record.getBmi();
        BodyCompositionHelper.describeBmi(context, bmiData, bmi, record.getBmiLevel());
        indicatorDatas.add(bmiData);
        boolean male = record.isMale();
        int age = record.getAge();
        double height = 0;
        if(patient != null)
            height = patient.getHeight();
        float bodyWeight = 0;
        if (bmi != 0f) {
            bodyWeight = record.getWeight();
            height = Math.sqrt(bodyWeight / bmi);
        }

        IndicatorData fatData = new IndicatorData();
        BodyCompositionHelper.describePbf(context, fatData, record.getPbf(), record.getPbfLevel());
        indicatorDatas.add(fatData);

        IndicatorData muscleData = new IndicatorData();
        BodyCompositionHelper.describeMuscle(context, muscleData, record.getMuscle(), record.getMuscleLevel());
        indicatorDatas.add(muscleData);

        IndicatorData basalData = new IndicatorData();
        BodyCompositionHelper.describeBasalMetabolism(context, basalData,
                record.getBasalMetabolism(), record.getBasalMetabolismLevel());
        indicatorDatas.add(basalData);

        IndicatorData ageData = new IndicatorData();
        // Body age is described from the record's age offset together with its age.
        BodyCompositionHelper.describeBodyAge(context, ageData,
                record.getAgeOffset(), age, record.getAgeOffsetLevel());
        indicatorDatas.add(ageData);

        IndicatorData visceralData = new IndicatorData();
        BodyCompositionHelper.describeVisceralFat(context, visceralData,
                record.getVisceralFat(), record.getVisceralFatLevel());
        indicatorDatas.add(visceralData);

        IndicatorData waterData = new IndicatorData();
        BodyCompositionHelper.describeWater(context, waterData, record.getWater(), record.getWaterLevel());
        indicatorDatas.add(waterData);

        IndicatorData boneData = new IndicatorData();
        BodyCompositionHelper.describeBoneMass(context,
                boneData, record.getBone(), record.getBoneLevel());
        indicatorDatas.add(boneData);

        IndicatorData proteinData = new IndicatorData();
        BodyCompositionHelper.describeProtein(context,
                proteinData, record.getProtein(), record.getProteinLevel());
        indicatorDatas.add(proteinData);

        return new FullDataAdapter(indicatorDatas);
    }
}
