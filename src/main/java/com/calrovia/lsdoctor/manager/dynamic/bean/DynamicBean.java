/*
 * Turns one patient event, either a data event (type 1) or an un-followed-up reminder (type 2),
 * into the strings a list row shows: patient name and avatar, title, value text, unit and time.
 * The raw reading arrives as a JSON map in contentMap. It is parsed on demand into the record
 * class that matches detectionType, so every formatter depends on type and detectionType being set
 * first. getDescription and getDescriptionValue store their text in the shared description field,
 * and getTime stores the resolved timestamp in time. Once those getters have run, later changes to
 * the public fields are not reflected in what they return.
 */
package com.calrovia.lsdoctor.manager.dynamic.bean;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.util.CalendarUtils;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.util.NumberFormatUtil;
import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.TemperatureRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.network.base.JsonSerializable;
import com.calrovia.lsdoctor.network.util.JsonUtils;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.ui.util.ViewUtils;

public class DynamicBean implements JsonSerializable {
    /**
     * Values compared against type; any other type value gives an empty title, description and
     * unit, and a time taken from created.
     */
    public static final int TYPE_DATA_DYNAMIC = 1;
    public static final int TYPE_UNSURVEYED_DYNAMIC = 2;

    public String id;
    public String doctorId;
    public String patientId;
    /**
     * 1: 数据动态；2：档案未随访提醒
     */
    public int type;
    /**
     * 1：血压；2：体重；3：心率；4：睡眠；5：步数；6：血糖；7：体温
     */
    public int detectionType;
    /**
     * Raw reading as a fastjson object; every formatter re-serializes it with toJSONString and
     * parses it into the record class chosen by detectionType, so each call parses it again and no
     * parsed record is kept.
     */
    public JSONObject contentMap;

    /**
     * 是否已经转给助手
     */
    public boolean isTransferToAssistant;
    /**
     * 生成时间
     */
    public long created;
    /**
     * Filled lazily by resolveTime; 0 means not yet resolved, so a resolved value of 0 is worked
     * out again on every getTime call.
     */
    private long time;
    /**
     * Cache shared by getDescription and getDescriptionValue; null means not yet computed, and
     * whichever of the two runs first fixes the text, with or without units and for its isDoctor
     * flag, for every later call of either.
     */
    private String description;

    public void setType(int type) {
        this.type = type;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setTransferToAssistant(boolean transferToAssistant) {
        isTransferToAssistant = transferToAssistant;
    }

    public String getName() {
        // Looks the patient up on each call; an unknown patientId yields an empty string rather
        // than a name.
        Patient patient = PatientLookup.findPatientById(patientId);
        if (patient != null) {
            return patient.getName();
        }
        return "";
    }

    public String getHeadUrl() {
        // Same lookup as getName; returns an empty string when the patient is not found.
        Patient patient = PatientLookup.findPatientById(patientId);
        if (patient != null) {
            return patient.getHeadimgurlWithDefaultSize();
        }
        return "";
    }

    /**
     * 1：血压；2：体重；3：心率；4：睡眠；5：步数；6：血糖；7：体温
     */
    public String getDynamicTitle() {
        String result = "";
        // Only data events get a per-kind title, and codes outside 1 to 7 leave it empty;
        // reminders share one title regardless of detectionType.
        if (type == TYPE_DATA_DYNAMIC) {
            switch (detectionType) {
                case 1:
                    result = ViewUtils.getString(R.string.dynamic_bp);
                    break;
                case 2:
                    result = ViewUtils.getString(R.string.dynamic_weight);
                    break;
                case 3:
                    result = ViewUtils.getString(R.string.dynamic_heart);
                    break;
                case 4:
                    result = ViewUtils.getString(R.string.dynamic_sleep);
                    break;
                case 5:
                    result = ViewUtils.getString(R.string.dynamic_step);
                    break;
                case 6:
                    result = ViewUtils.getString(R.string.dynamic_bs);
                    break;
                case 7:
                    result = ViewUtils.getString(R.string.dynamic_temp);
                    break;
            }
        } else if (type == TYPE_UNSURVEYED_DYNAMIC) {
            result = ViewUtils.getString(R.string.dynamic_tag_unMeasure);
        }
        return result;
    }

    /**
     * 默认单位
     */
    private String formatValueWithUnit(boolean isDoctor) {
        // Builds value plus unit from contentMap; for example a blood-pressure map with systolic
        // 120 and diastolic 80 gives "120/80" followed by the dynamic_bp_unit string. Cases 6 and
        // 7 check the parsed record for null and then return "", the other cases read it directly,
        // and a detectionType outside 1 to 7 returns "".
        String result = "";
        switch (detectionType) {
            case 1:  // 血压
                BpRecord bloodPressure = JsonUtils.<BpRecord>parseBean(contentMap.toJSONString(), BpRecord.class);
                result = bloodPressure.getSystolicPressure() + "/" + bloodPressure.getDiastolicPressure() + ViewUtils.getString(R.string.dynamic_bp_unit);
                break;
            case 2:  // 体重
                WeightRecord weight = JsonUtils.<WeightRecord>parseBean(contentMap.toJSONString(), WeightRecord.class);
                result = weight.getWeight() + ViewUtils.getString(R.string.dynamic_weight_unit);
                break;
            case 3:  // 心率
                // Heart rate comes in the blood-pressure record shape, so kind 3 parses the same
                // BpRecord as kind 1 and reads only its heart rate.
                BpRecord heart = JsonUtils.<BpRecord>parseBean(contentMap.toJSONString(), BpRecord.class);
                result = heart.getHeartRate() + ViewUtils.getString(R.string.dynamic_heart_unit);
                break;
            case 4:  // 睡眠
                DynamicSleepRecord sleep = JsonUtils.<DynamicSleepRecord>parseBean(contentMap.toJSONString(), DynamicSleepRecord.class);
                // Total sleep is the sum of the two already rounded hour values, e.g. 1.6 deep
                // plus 3.3 light, then passed to NumberFormatUtil with precision 1.
                float sleepTime = sleep.getDeepSleepHour() + sleep.getShallowSleepHour();
                result = NumberFormatUtil.format(sleepTime, 1) + ViewUtils.getString(R.string.dynamic_sleep_unit);
                break;
            case 5:  // 步数
                DynamicStepHourRecord step = JsonUtils.<DynamicStepHourRecord>parseBean(contentMap.toJSONString(), DynamicStepHourRecord.class);
                result = step.step + ViewUtils.getString(R.string.dynamic_step_unit);
                break;
            case 6://血糖

                BloodSugarRecord bloodSugar = JsonUtils.<BloodSugarRecord>parseBean(contentMap.toJSONString(), BloodSugarRecord.class);

                // Both label arrays are loaded before the null check and used only when isDoctor
                // is false.
                String[] bsStatus = AppContext.getContext().getResources().getStringArray(R.array.bs_status);
                String[] mealTypeStatus = AppContext.getContext().getResources().getStringArray(R.array.blood_sugar_type2);
                if (bloodSugar != null) {
                    // With isDoctor true only the concentration and unit are shown; otherwise the
                    // show_dynamic text built from the level and meal-period labels goes in front
                    // of them.
                    if (isDoctor) {
                        result = bloodSugar.getGlucoseConcentration() + ViewUtils.getString(R.string.mmol_l);
                    } else {
                        // getLevel and getMealPeroid are used as array indexes, so they must fall
                        // within the lengths of the bs_status and blood_sugar_type2 arrays.
                        String valueDesc = AppContext.getContext().getString(R.string.show_dynamic, bsStatus[bloodSugar.getLevel()], mealTypeStatus[bloodSugar.getMealPeroid()]);
                        result = valueDesc + bloodSugar.getGlucoseConcentration() + ViewUtils.getString(R.string.mmol_l);
                    }
                }
                break;
            case 7://体温

                TemperatureRecord personalInformationRecord = JsonUtils.<TemperatureRecord>parseBean(contentMap.toJSONString(), TemperatureRecord.class);

                // A null temperature record leaves the result empty.
                if (personalInformationRecord != null) {
                    float degree = personalInformationRecord.getDegree();
                    String temp = NumberFormatUtil.format(degree, 1);
                    result = temp + ViewUtils.getString(R.string.temp_unit);
                }
                break;
        }
        return result;
    }

    /**
     * Same parsing and branches as formatValueWithUnit but with no unit appended; getDynamicUnit
     * returns the unit strings that formatValueWithUnit appends, kind for kind.
     */
    private String formatValue(boolean isDoctor) {
        String result = "";
        switch (detectionType) {
            case 1:  // 血压
                BpRecord bloodPressure = JsonUtils.<BpRecord>parseBean(contentMap.toJSONString(), BpRecord.class);
                result = bloodPressure.getSystolicPressure() + "/" + bloodPressure.getDiastolicPressure();
                break;
            case 2:  // 体重
                WeightRecord weight = JsonUtils.<WeightRecord>parseBean(contentMap.toJSONString(), WeightRecord.class);
                result = weight.getWeight() + "";
                break;
            case 3:  // 心率
                BpRecord heart = JsonUtils.<BpRecord>parseBean(contentMap.toJSONString(), BpRecord.class);
                result = heart.getHeartRate() + "";
                break;
            case 4:  // 睡眠
                DynamicSleepRecord sleep = JsonUtils.<DynamicSleepRecord>parseBean(contentMap.toJSONString(), DynamicSleepRecord.class);
                float sleepTime = sleep.getDeepSleepHour() + sleep.getShallowSleepHour();
                result = NumberFormatUtil.format(sleepTime, 1);
                break;
            case 5:  // 步数
                DynamicStepHourRecord step = JsonUtils.<DynamicStepHourRecord>parseBean(contentMap.toJSONString(), DynamicStepHourRecord.class);
                // step is already a String in the record, so it is returned as received.
                result = step.step;
                break;
            case 6://血糖

                BloodSugarRecord bloodSugar = JsonUtils.<BloodSugarRecord>parseBean(contentMap.toJSONString(), BloodSugarRecord.class);

                String[] bsStatus = AppContext.getContext().getResources().getStringArray(R.array.bs_status);
                String[] mealTypeStatus = AppContext.getContext().getResources().getStringArray(R.array.blood_sugar_type2);

                if (bloodSugar != null) {
                    if (isDoctor) {
                        result = String.valueOf(bloodSugar.getGlucoseConcentration());
                    } else {
                        String valueDesc = AppContext.getContext().getString(R.string.show_dynamic, bsStatus[bloodSugar.getLevel()], mealTypeStatus[bloodSugar.getMealPeroid()]);
                        result = valueDesc + bloodSugar.getGlucoseConcentration();
                    }
                }
                break;
            case 7://体温

                TemperatureRecord temperature = JsonUtils.<TemperatureRecord>parseBean(contentMap.toJSONString(), TemperatureRecord.class);
                if (temperature != null) {
                    float degree = temperature.getDegree();
                    result = NumberFormatUtil.format(degree, 1);
                }
                break;
        }
        return result;
    }

    private void resolveTime() {
        // A time of 0 marks it unresolved; created is the fallback, and only data events overwrite
        // it with the record's measurementTime.
        if (time == 0) {
            time = created;
            // The literal 1 equals TYPE_DATA_DYNAMIC; kinds 6 and 7 and all reminders keep
            // created.
            if (type == 1) {
                switch (detectionType) {
                    case 2:  // 体重
                        // Weight is parsed as DynamicWeightRecord here rather than the
                        // WeightRecord used for display, because only the subclass declares
                        // measurementTime; DynamicBpRecord below plays the same role.
                        DynamicWeightRecord weight = JsonUtils.<DynamicWeightRecord>parseBean(contentMap.toJSONString(), DynamicWeightRecord.class);
                        time = weight.measurementTime;
                        break;
                    case 1:  // 血压
                    case 3:  // 心率
                        // Blood pressure and heart rate share one record shape, so both take
                        // measurementTime from DynamicBpRecord.
                        DynamicBpRecord bp = JsonUtils.<DynamicBpRecord>parseBean(contentMap.toJSONString(), DynamicBpRecord.class);
                        time = bp.measurementTime;
                        break;
                    case 4:  // 睡眠
                        DynamicSleepRecord sleep = JsonUtils.<DynamicSleepRecord>parseBean(contentMap.toJSONString(), DynamicSleepRecord.class);
                        time = sleep.measurementTime;
                        break;
                    case 5:  // 步数
                        DynamicStepHourRecord step = JsonUtils.<DynamicStepHourRecord>parseBean(contentMap.toJSONString(), DynamicStepHourRecord.class);
                        time = step.measurementTime;
                        break;
                }
            }
        }
    }

    public String getDesc() {
        // Calls getDescription with isDoctor false, so blood sugar carries the level and
        // meal-period prefix, and the result is cached like any getDescription call.
        return getDescription(false);
    }


    /**
     * 获取动态数据描述（包含单位）
     */
    public String getDescription(boolean isDoctor) {
        // Computed once; after this, neither isDoctor nor changes to type, detectionType or
        // contentMap alter the returned text.
        if (description == null) {
            description = "";
            if (type == TYPE_DATA_DYNAMIC) {
                // For data events the text is value plus unit from formatValueWithUnit.
                description = formatValueWithUnit(isDoctor);
            } else if (type == TYPE_UNSURVEYED_DYNAMIC) {
                // Reminder text exists here for kinds 1 to 7, as in getDescriptionValue.
                switch (detectionType) {
                    case 1:
                        description = ViewUtils.getString(R.string.dynamic_bp_un_measure);
                        break;
                    case 2:
                        description = ViewUtils.getString(R.string.dynamic_weight_un_measure);
                        break;
                    case 3:
                        description = ViewUtils.getString(R.string.dynamic_heart_un_measure);
                        break;
                    case 4:
                        description = ViewUtils.getString(R.string.dynamic_sleep_un_measure);
                        break;
                    case 5:
                        description = ViewUtils.getString(R.string.dynamic_step_un_measure);
                        break;
                    case 6:
                        description = ViewUtils.getString(R.string.dynamic_bs_un_measure);
                        break;
                    case 7:
                        description = ViewUtils.getString(R.string.dynamic_temp_un_measure);
                        break;
                }
            }
        }
        return description;
    }

    /**
     * 获取动态数据描述（不包含单位 如120.78）
     */
    public String getDescriptionValue(boolean isDoctor) {
        // Writes the same description cache as getDescription, so if getDescription ran first this
        // returns the text with units, and the other way round.
        if (description == null) {
            description = "";
            if (type == TYPE_DATA_DYNAMIC) {
                // Data events get the bare value, e.g. "120/80"; reminders get the same reminder
                // strings as getDescription.
                description = formatValue(isDoctor);
            } else if (type == TYPE_UNSURVEYED_DYNAMIC) {
                switch (detectionType) {
                    case 1:
                        description = ViewUtils.getString(R.string.dynamic_bp_un_measure);
                        break;
                    case 2:
                        description = ViewUtils.getString(R.string.dynamic_weight_un_measure);
                        break;
                    case 3:
                        description = ViewUtils.getString(R.string.dynamic_heart_un_measure);
                        break;
                    case 4:
                        description = ViewUtils.getString(R.string.dynamic_sleep_un_measure);
                        break;
                    case 5:
                        description = ViewUtils.getString(R.string.dynamic_step_un_measure);
                        break;
                    case 6:
                        description = ViewUtils.getString(R.string.dynamic_bs_un_measure);
                        break;
                    case 7:
                        description = ViewUtils.getString(R.string.dynamic_temp_un_measure);
                        break;
                }
            }
        }
        return description;
    }

    /**
     * 1：血压；2：体重；3：心率；4：睡眠；5：步数；6：血糖；7：体温
     */
    public String getDynamicUnit() {
        String result = "";
        // Reminders and unknown kinds have no unit and return ""; kinds 6 and 7 use mmol_l and
        // temp_unit, the same strings formatValueWithUnit appends.
        if (type == TYPE_DATA_DYNAMIC) {
            switch (detectionType) {
                case 1:
                    result = ViewUtils.getString(R.string.dynamic_bp_unit);
                    break;
                case 2:
                    result = ViewUtils.getString(R.string.dynamic_weight_unit);
                    break;
                case 3:
                    result = ViewUtils.getString(R.string.dynamic_heart_unit);
                    break;
                case 4:
                    result = ViewUtils.getString(R.string.dynamic_sleep_unit);
                    break;
                case 5:
                    result = ViewUtils.getString(R.string.dynamic_step_unit);
                    break;
                case 6:
                    result = ViewUtils.getString(R.string.mmol_l);
                    break;
                case 7:
                    result = ViewUtils.getString(R.string.temp_unit);
                    break;
            }
        }
        return result;
    }

    public String getTime() {
        // resolveTime must run first so time holds either created or the record's measurementTime.
        resolveTime();
        // Formats as month-day hour:minute, with no year or seconds.
        return CalendarUtils.format("MM-dd HH:mm", time);
    }
}
