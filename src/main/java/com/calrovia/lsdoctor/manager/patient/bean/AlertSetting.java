/*
 * Holds one patient's alert configuration as flat fields: an on/off flag plus a pair of threshold
 * values for each measured type, plus an extra flag that no threshold row covers.
 * getItems(Context) turns these fields into an editable list of AlertThreshold rows, one per type,
 * built from parallel resource arrays and cached on the instance. resetValue() copies the rows
 * back into the fields. Because of this, callers must build the list before editing it and call
 * resetValue() before reading, parceling or comparing the fields. The object crosses process
 * boundaries through a Parcel whose write and read orders mirror each other, and equals/hashCode
 * compare every field except id and the cached list.
 */
package com.calrovia.lsdoctor.manager.patient.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloneable is paired with the public clone() below; Parcelable relies on writeToParcel, the
 * protected Parcel constructor and CREATOR all agreeing on one field order.
 */
public class AlertSetting implements Parcelable,JsonSerializable, Cloneable {

    /**
     * Lazily built cache of threshold rows, where list position equals the type constant (BPH = 0
     * … SLEEP = 10). It is never written to the Parcel, so an unparceled copy starts with null and
     * rebuilds the rows from its fields on the next getItems call.
     */
    private List<AlertThreshold> items;

    /**
     * Leaves every numeric field at zero, so all flags read as disabled, except temperatureH and
     * temperatureL, which start at 37 and 36 from their initializers.
     */
    public AlertSetting() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: three strings, eight ints, four
     * floats, ten on/off ints, eight doubles, then the temperature flag, its two doubles and the
     * last flag. Reordering either side silently shifts every later value. The temperature
     * initializers run first and are then overwritten here.
     */
    protected AlertSetting(Parcel in) {
        id = in.readString();
        patientId = in.readString();
        doctorId = in.readString();
        bpHL = in.readInt();
        bpHH = in.readInt();
        bpLL = in.readInt();
        bpLH = in.readInt();
        heartRateH = in.readInt();
        heartRateL = in.readInt();
        stepL = in.readInt();
        stepH = in.readInt();
        weightH = in.readFloat();
        weightL = in.readFloat();
        sleepH = in.readFloat();
        sleepL = in.readFloat();
        bpHOnOff = in.readInt();
        bpLOnOff = in.readInt();
        hrOnOff = in.readInt();
        stepOnOff = in.readInt();
        weightOnOff = in.readInt();
        sleepOnOff = in.readInt();
        bgEmptyOnOff = in.readInt();
        bgBeforemealOnOff = in.readInt();
        bgAftermealOnOff = in.readInt();
        bgBeforesleepOnOff = in.readInt();
        bgEmptyH = in.readDouble();
        bgEmptyL = in.readDouble();
        bgBeforemealH = in.readDouble();
        bgBeforemealL = in.readDouble();
        bgAftermealH = in.readDouble();
        bgAftermealL = in.readDouble();
        bgBeforesleepH = in.readDouble();
        bgBeforesleepL = in.readDouble();
        temperatureOnOff = in.readInt();
        temperatureH = in.readDouble();
        temperatureL = in.readDouble();
        unmeasuredOnOff = in.readInt();

    }

    /**
     * Parcel factory the platform looks up by this exact public static field name when it unpacks
     * an AlertSetting.
     */
    public static final Creator<AlertSetting> CREATOR = new AlertSettingCreator();

    /**
     * Copies each cached row back into its fields by position. The enabled flag becomes 1 or 0,
     * and the row's dangerLow and dangerHigh go to the field pair in the same crossed order that
     * getItems used to fill them. The unmeasured flag, the ids and any rows past position 10 are
     * left untouched.
     */
    public void resetValue() {
        // Without a prior getItems call there is nothing to copy, and the fields keep their
        // current values.
        if (items != null) {
            for (int type = 0; type < items.size(); type++) {
                AlertThreshold threshold = items.get(type);
                // The loop index, not the row's own type, picks the fields. So the list must still
                // be in the order getItems built it; inserting or removing a row shifts every
                // later row onto the wrong fields.
                switch (type) {
                    case 0: {
                        bpHOnOff = threshold.isEnabled() ? 1 : 0;
                        // dangerLow goes to the field ending in H and dangerHigh to the one ending
                        // in L, reversing the assignment in getItems. For example, a row with
                        // dangerLow 90 and dangerHigh 140 gives bpHH = 90 and bpHL = 140. Calling
                        // intValue on a null danger value throws NullPointerException.
                        bpHH = threshold.getDangerLow().intValue();
                        bpHL = threshold.getDangerHigh().intValue();
                        break;
                    }
                    case 1: {
                        bpLOnOff = threshold.isEnabled() ? 1 : 0;
                        bpLH = threshold.getDangerLow().intValue();
                        bpLL = threshold.getDangerHigh().intValue();
                        break;
                    }
                    case 2: {
                        bgEmptyOnOff = threshold.isEnabled() ? 1 : 0;
                        bgEmptyH = threshold.getDangerLow().doubleValue();
                        bgEmptyL = threshold.getDangerHigh().doubleValue();
                        break;
                    }
                    case 3: {
                        bgBeforemealOnOff = threshold.isEnabled() ? 1 : 0;
                        bgBeforemealH = threshold.getDangerLow().doubleValue();
                        bgBeforemealL = threshold.getDangerHigh().doubleValue();
                        break;
                    }
                    case 4: {
                        bgAftermealOnOff = threshold.isEnabled() ? 1 : 0;
                        bgAftermealH = threshold.getDangerLow().doubleValue();
                        bgAftermealL = threshold.getDangerHigh().doubleValue();
                        break;
                    }
                    case 5: {
                        bgBeforesleepOnOff = threshold.isEnabled() ? 1 : 0;
                        bgBeforesleepH = threshold.getDangerLow().doubleValue();
                        bgBeforesleepL = threshold.getDangerHigh().doubleValue();
                        break;
                    }
                    case 6: {
                        hrOnOff = threshold.isEnabled() ? 1 : 0;
                        heartRateH = threshold.getDangerLow().intValue();
                        heartRateL = threshold.getDangerHigh().intValue();
                        break;
                    }
                    case 7: {
                        stepOnOff = threshold.isEnabled() ? 1 : 0;
                        stepH = threshold.getDangerLow().intValue();
                        stepL = threshold.getDangerHigh().intValue();
                        break;
                    }
                    case 8: {
                        weightOnOff = threshold.isEnabled() ? 1 : 0;
                        // weightH and weightL are floats, but they receive intValue(), so a row
                        // value of 65.7 is stored as 65.0. Sleep below does the same.
                        weightH = threshold.getDangerLow().intValue();
                        weightL = threshold.getDangerHigh().intValue();
                        break;
                    }
                    case 9: {
                        temperatureOnOff = threshold.isEnabled() ? 1 : 0;
                        // floatValue() narrows the row value to float before it widens into the
                        // double field, so the stored temperature carries float precision only.
                        temperatureH = threshold.getDangerLow().floatValue();
                        temperatureL = threshold.getDangerHigh().floatValue();
                        break;
                    }
                    case 10: {
                        sleepOnOff = threshold.isEnabled() ? 1 : 0;
                        sleepH = threshold.getDangerLow().intValue();
                        sleepL = threshold.getDangerHigh().intValue();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Positions of the threshold rows in items, shared by getItems and resetValue. They must match
     * the order of the entries in the alert_setting resource arrays.
     */
    public static final int BPH = 0;
    public static final int BPL = 1;
    public static final int BS_EMPTY = 2;
    public static final int BS_BEFORE_MEAL = 3;
    public static final int BS_AFTER_MEAL = 4;
    public static final int BS_BEFORE_SLEEP = 5;
    public static final int HEART = 6;
    public static final int STEP = 7;
    public static final int WEIGHT = 8;
    public static final int TEMP = 9;
    public static final int SLEEP = 10;

    /**
     * Builds the row list once, from four parallel resource arrays, and fills each row from the
     * matching fields. Later calls return the same cached list whatever Context is passed, so
     * field changes made after the first call do not show up in the rows until items is rebuilt.
     */
    public List<AlertThreshold> getItems(Context context) {
        if (items == null) {
            items = new ArrayList<>();
            // The loop runs over titles.length, so the units, max and min arrays must have at
            // least as many entries, or indexing them throws ArrayIndexOutOfBoundsException.
            // Titles beyond index 10 get rows with only the resource values and no field data.
            String[]  titles = context.getResources().getStringArray(R.array.alert_setting);
            String[] units = context.getResources().getStringArray(R.array.alert_setting_unit);
            int[] maxs = context.getResources().getIntArray(R.array.alert_setting_max);
            int[] mins = context.getResources().getIntArray(R.array.alert_setting_min);

            for(int i = 0; i<titles.length ; i++){
                // The row's type is the loop index, so it equals the constant for that position.
                AlertThreshold threshold = new AlertThreshold(i, titles[i], units[i], maxs[i], mins[i]);
                switch (i){
                    case 0: {
                        threshold.setEnabled(isBpHEnable());
                        // The H-suffixed field feeds dangerLow and the L-suffixed field feeds
                        // dangerHigh. The same crossing holds for every type, and resetValue
                        // undoes it exactly.
                        threshold.setDangerLow(Integer.valueOf(bpHH));
                        threshold.setDangerHigh(Integer.valueOf(bpHL));
                        break;
                    }
                    case 1:{
                        threshold.setEnabled(isBpLEnable());
                        threshold.setDangerLow(Integer.valueOf(bpLH));
                        threshold.setDangerHigh(Integer.valueOf(bpLL));
                        break;
                    }
                    case 2:{
                        // The four blood-glucose rows get fixed warn literals that do not come
                        // from any field, so resetValue never stores them. In each of these cases
                        // warnLow receives the larger literal and warnHigh the smaller.
                        threshold.setWarnHigh(Float.valueOf(1.1f));
                        threshold.setWarnLow(Float.valueOf(33.3f));
                        threshold.setEnabled(isBgEmptyEnable());
                        threshold.setDangerLow(Double.valueOf(bgEmptyH));
                        threshold.setDangerHigh(Double.valueOf(bgEmptyL));
                        break;
                    }
                    case 3:{
                        threshold.setWarnHigh(Float.valueOf(1.1f));
                        threshold.setWarnLow(Float.valueOf(33.3f));
                        threshold.setEnabled(isBgBeforemealEnable());
                        threshold.setDangerLow(Double.valueOf(bgBeforemealH));
                        threshold.setDangerHigh(Double.valueOf(bgBeforemealL));
                        break;
                    }
                    case 4:{
                        threshold.setWarnHigh(Float.valueOf(1.1f));
                        threshold.setWarnLow(Float.valueOf(33.3f));
                        threshold.setEnabled(isBgAftermealEnable());
                        threshold.setDangerLow(Double.valueOf(bgAftermealH));
                        threshold.setDangerHigh(Double.valueOf(bgAftermealL));
                        break;
                    }
                    case 5:{
                        threshold.setWarnHigh(Float.valueOf(1.1f));
                        threshold.setWarnLow(Float.valueOf(33.3f));
                        threshold.setEnabled(isBgBeforeSleepEnable());
                        threshold.setDangerLow(Double.valueOf(bgBeforesleepH));
                        threshold.setDangerHigh(Double.valueOf(bgBeforesleepL));
                        break;
                    }
                    case 6:{
                        threshold.setEnabled(isHrEnable());
                        threshold.setDangerLow(Integer.valueOf(heartRateH));
                        threshold.setDangerHigh(Integer.valueOf(heartRateL));
                        break;
                    }
                    case 7:{
                        threshold.setEnabled(isStepEnable());
                        threshold.setDangerLow(Integer.valueOf(stepH));
                        threshold.setDangerHigh(Integer.valueOf(stepL));
                        break;
                    }
                    case 8:{
                        threshold.setEnabled(isWeightEnable());
                        // Casting truncates toward zero, so a stored weightH of 65.7f appears in
                        // the row as 65.
                        threshold.setDangerLow(Integer.valueOf((int) weightH));
                        threshold.setDangerHigh(Integer.valueOf((int) weightL));
                        break;
                    }
                    case 9:{
                        // Temperature also gets fixed warn literals, with warnLow again given the
                        // larger one.
                        threshold.setWarnLow(Float.valueOf(41.9f));
                        threshold.setWarnHigh(Float.valueOf(34.0f));
                        threshold.setEnabled(isTempEnable());
                        threshold.setDangerLow(Double.valueOf(temperatureH));
                        // The double fields are boxed as Double here, whereas resetValue reads
                        // them back through floatValue().
                        threshold.setDangerHigh(Double.valueOf(temperatureL));
                        break;
                    }
                    case 10:{
                        threshold.setEnabled(isSleepEnable());
                        threshold.setDangerLow(Integer.valueOf((int)sleepH));
                        threshold.setDangerHigh(Integer.valueOf((int)sleepL));
                        break;
                    }
                }
                // Every index gets a row, including ones the switch does not handle, so the list
                // length always equals titles.length.
                items.add(threshold);
            }

        }
        // The cached list itself is returned, so edits to its rows stay visible to later getItems
        // calls and to resetValue.
        return items;
    }

    /**
     * Only the value 1 counts as enabled; 0 and any other integer read as disabled. The same rule
     * holds for each of the is…Enable methods below.
     */
    public boolean isBpHEnable() {
        return bpHOnOff == 1;
    }

    public boolean isBpLEnable() {
        return bpLOnOff == 1;
    }

    public boolean isHrEnable() {
        return hrOnOff == 1;
    }

    public boolean isStepEnable() {
        return stepOnOff == 1;
    }

    public boolean isWeightEnable() {
        return weightOnOff == 1;
    }

    public boolean isSleepEnable() {
        return sleepOnOff == 1;
    }

    public boolean isBgEmptyEnable() {
        return bgEmptyOnOff == 1;
    }

    public boolean isBgAftermealEnable() {
        return bgAftermealOnOff == 1;
    }

    public boolean isBgBeforemealEnable() {
        return bgBeforemealOnOff == 1;
    }

    public boolean isBgBeforeSleepEnable() {
        return bgBeforesleepOnOff == 1;
    }

    public boolean isTempEnable() {
        return temperatureOnOff == 1;
    }

    /**
     * This flag has no row in items, so it changes only through setUnmeasuredOnOff, the Parcel or
     * the JSON path.
     */
    public boolean isNotMeasureEnable() {
        return unmeasuredOnOff == 1;
    }

    /**
     * Object.clone makes a shallow copy: every primitive and String field is duplicated, but the
     * items reference is shared. Rows edited through one copy's getItems are therefore seen by the
     * other, and resetValue on either copy writes them into that copy's fields.
     */
    @Override
    public AlertSetting clone() throws CloneNotSupportedException {
        return (AlertSetting) super.clone();
    }

    /**
     * id takes part in the Parcel but is left out of equals and hashCode, so two settings that
     * differ only in id compare equal.
     */
    private String id;
    private String patientId;
    private String doctorId;
    /**
     * Threshold pairs are stored with the integer, float or double type of their measurement. Each
     * pair maps onto one row's dangerLow and dangerHigh in the crossed order described in
     * getItems.
     */
    private int bpHL;
    private int bpHH;
    private int bpLL;
    private int bpLH;
    private int heartRateH;
    private int heartRateL;
    private int stepL;
    private int stepH;
    private float weightH;
    private float weightL;
    private float sleepH;
    private float sleepL;
    /**
     * On/off flags use 1 for enabled; see the is…Enable methods.
     */
    private int bpHOnOff;
    private int bpLOnOff;
    private int hrOnOff;
    private int stepOnOff;
    private int weightOnOff;
    private int sleepOnOff;

    private int bgEmptyOnOff;
    private int bgBeforemealOnOff;
    private int bgAftermealOnOff;
    private int bgBeforesleepOnOff;
    private double bgEmptyH;
    private double bgEmptyL;
    private double bgBeforemealH;
    private double bgBeforemealL;
    private double bgAftermealH;
    private double bgAftermealL;
    private double bgBeforesleepH;
    private double bgBeforesleepL;
    private int temperatureOnOff;
    /**
     * These are the only fields with non-zero defaults. They apply to instances from the no-arg
     * constructor until a Parcel, setter or resetValue replaces them.
     */
    private double temperatureH = 37;
    private double temperatureL = 36;
    /**
     * Has no threshold pair and no row in items.
     */
    private int unmeasuredOnOff;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public int getBpHL() {
        return bpHL;
    }

    public void setBpHL(int bpHL) {
        this.bpHL = bpHL;
    }

    public int getBpHH() {
        return bpHH;
    }

    public void setBpHH(int bpHH) {
        this.bpHH = bpHH;
    }

    public int getBpLL() {
        return bpLL;
    }

    public void setBpLL(int bpLL) {
        this.bpLL = bpLL;
    }

    public int getBpLH() {
        return bpLH;
    }

    public void setBpLH(int bpLH) {
        this.bpLH = bpLH;
    }

    public int getHeartRateH() {
        return heartRateH;
    }

    public void setHeartRateH(int heartRateH) {
        this.heartRateH = heartRateH;
    }

    public int getHeartRateL() {
        return heartRateL;
    }

    public void setHeartRateL(int heartRateL) {
        this.heartRateL = heartRateL;
    }

    public int getStepL() {
        return stepL;
    }

    public void setStepL(int stepL) {
        this.stepL = stepL;
    }

    public int getStepH() {
        return stepH;
    }

    public void setStepH(int stepH) {
        this.stepH = stepH;
    }

    public float getWeightH() {
        return weightH;
    }

    public void setWeightH(float weightH) {
        this.weightH = weightH;
    }

    public float getWeightL() {
        return weightL;
    }

    public void setWeightL(float weightL) {
        this.weightL = weightL;
    }

    public float getSleepH() {
        return sleepH;
    }

    public void setSleepH(float sleepH) {
        this.sleepH = sleepH;
    }

    public float getSleepL() {
        return sleepL;
    }

    public void setSleepL(float sleepL) {
        this.sleepL = sleepL;
    }

    public int getBpHOnOff() {
        return bpHOnOff;
    }

    public void setBpHOnOff(int bpHOnOff) {
        this.bpHOnOff = bpHOnOff;
    }

    public int getBpLOnOff() {
        return bpLOnOff;
    }

    public void setBpLOnOff(int bpLOnOff) {
        this.bpLOnOff = bpLOnOff;
    }

    public int getHrOnOff() {
        return hrOnOff;
    }

    public void setHrOnOff(int hrOnOff) {
        this.hrOnOff = hrOnOff;
    }

    public int getStepOnOff() {
        return stepOnOff;
    }

    public void setStepOnOff(int stepOnOff) {
        this.stepOnOff = stepOnOff;
    }

    public int getWeightOnOff() {
        return weightOnOff;
    }

    public void setWeightOnOff(int weightOnOff) {
        this.weightOnOff = weightOnOff;
    }

    public int getSleepOnOff() {
        return sleepOnOff;
    }

    public void setSleepOnOff(int sleepOnOff) {
        this.sleepOnOff = sleepOnOff;
    }

    public int getBgEmptyOnOff() {
        return bgEmptyOnOff;
    }

    /**
     * From here on the setters return this so they can be chained; the earlier setters return
     * void.
     */
    public AlertSetting setBgEmptyOnOff(int bgEmptyOnOff) {
        this.bgEmptyOnOff = bgEmptyOnOff;
        return this;
    }

    public int getBgBeforemealOnOff() {
        return bgBeforemealOnOff;
    }

    public AlertSetting setBgBeforemealOnOff(int bgBeforemealOnOff) {
        this.bgBeforemealOnOff = bgBeforemealOnOff;
        return this;
    }

    public int getBgAftermealOnOff() {
        return bgAftermealOnOff;
    }

    public AlertSetting setBgAftermealOnOff(int bgAftermealOnOff) {
        this.bgAftermealOnOff = bgAftermealOnOff;
        return this;
    }

    public int getBgBeforesleepOnOff() {
        return bgBeforesleepOnOff;
    }

    public AlertSetting setBgBeforesleepOnOff(int bgBeforesleepOnOff) {
        this.bgBeforesleepOnOff = bgBeforesleepOnOff;
        return this;
    }

    public double getBgEmptyH() {
        return bgEmptyH;
    }

    public AlertSetting setBgEmptyH(double bgEmptyH) {
        this.bgEmptyH = bgEmptyH;
        return this;
    }

    public double getBgEmptyL() {
        return bgEmptyL;
    }

    public AlertSetting setBgEmptyL(double bgEmptyL) {
        this.bgEmptyL = bgEmptyL;
        return this;
    }

    public double getBgBeforemealH() {
        return bgBeforemealH;
    }

    public AlertSetting setBgBeforemealH(double bgBeforemealH) {
        this.bgBeforemealH = bgBeforemealH;
        return this;
    }

    public double getBgBeforemealL() {
        return bgBeforemealL;
    }

    public AlertSetting setBgBeforemealL(double bgBeforemealL) {
        this.bgBeforemealL = bgBeforemealL;
        return this;
    }

    public double getBgAftermealH() {
        return bgAftermealH;
    }

    public AlertSetting setBgAftermealH(double bgAftermealH) {
        this.bgAftermealH = bgAftermealH;
        return this;
    }

    public double getBgAftermealL() {
        return bgAftermealL;
    }

    public AlertSetting setBgAftermealL(double bgAftermealL) {
        this.bgAftermealL = bgAftermealL;
        return this;
    }

    public double getBgBeforesleepH() {
        return bgBeforesleepH;
    }

    public AlertSetting setBgBeforesleepH(double bgBeforesleepH) {
        this.bgBeforesleepH = bgBeforesleepH;
        return this;
    }

    public double getBgBeforesleepL() {
        return bgBeforesleepL;
    }

    public AlertSetting setBgBeforesleepL(double bgBeforesleepL) {
        this.bgBeforesleepL = bgBeforesleepL;
        return this;
    }

    public int getTemperatureOnOff() {
        return temperatureOnOff;
    }

    public AlertSetting setTemperatureOnOff(int temperatureOnOff) {
        this.temperatureOnOff = temperatureOnOff;
        return this;
    }

    public double getTemperatureH() {
        return temperatureH;
    }

    public AlertSetting setTemperatureH(double temperatureH) {
        this.temperatureH = temperatureH;
        return this;
    }

    public double getTemperatureL() {
        return temperatureL;
    }

    public AlertSetting setTemperatureL(double temperatureL) {
        this.temperatureL = temperatureL;
        return this;
    }

    public int getUnmeasuredOnOff() {
        return unmeasuredOnOff;
    }

    public AlertSetting setUnmeasuredOnOff(int unmeasuredOnOff) {
        this.unmeasuredOnOff = unmeasuredOnOff;
        return this;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format read by the Parcel constructor. Any field added to the
     * class must be appended in the same place on both sides. items is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(patientId);
        dest.writeString(doctorId);
        dest.writeInt(bpHL);
        dest.writeInt(bpHH);
        dest.writeInt(bpLL);
        dest.writeInt(bpLH);
        dest.writeInt(heartRateH);
        dest.writeInt(heartRateL);
        dest.writeInt(stepL);
        dest.writeInt(stepH);
        dest.writeFloat(weightH);
        dest.writeFloat(weightL);
        dest.writeFloat(sleepH);
        dest.writeFloat(sleepL);
        dest.writeInt(bpHOnOff);
        dest.writeInt(bpLOnOff);
        dest.writeInt(hrOnOff);
        dest.writeInt(stepOnOff);
        dest.writeInt(weightOnOff);
        dest.writeInt(sleepOnOff);
        dest.writeInt(bgEmptyOnOff);
        dest.writeInt(bgBeforemealOnOff);
        dest.writeInt(bgAftermealOnOff);
        dest.writeInt(bgBeforesleepOnOff);
        dest.writeDouble(bgEmptyH);
        dest.writeDouble(bgEmptyL);
        dest.writeDouble(bgBeforemealH);
        dest.writeDouble(bgBeforemealL);
        dest.writeDouble(bgAftermealH);
        dest.writeDouble(bgAftermealL);
        dest.writeDouble(bgBeforesleepH);
        dest.writeDouble(bgBeforesleepL);
        dest.writeInt(temperatureOnOff);
        dest.writeDouble(temperatureH);
        dest.writeDouble(temperatureL);
        dest.writeInt(unmeasuredOnOff);
    }

    /**
     * Compares every threshold and flag plus patientId and doctorId. id and the cached items are
     * skipped, so unsynced row edits do not affect the result until resetValue copies them into
     * fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means a subclass instance never equals an AlertSetting.
        if (o == null || getClass() != o.getClass()) return false;

        AlertSetting that = (AlertSetting) o;

        if (bpHL != that.bpHL) return false;
        if (bpHH != that.bpHH) return false;
        if (bpLL != that.bpLL) return false;
        if (bpLH != that.bpLH) return false;
        if (heartRateH != that.heartRateH) return false;
        if (heartRateL != that.heartRateL) return false;
        if (stepL != that.stepL) return false;
        if (stepH != that.stepH) return false;
        // Float.compare and Double.compare treat NaN as equal to NaN and 0.0 as different from
        // -0.0, unlike ==, which keeps equals consistent with the bit-based hashCode.
        if (Float.compare(that.weightH, weightH) != 0) return false;
        if (Float.compare(that.weightL, weightL) != 0) return false;
        if (Float.compare(that.sleepH, sleepH) != 0) return false;
        if (Float.compare(that.sleepL, sleepL) != 0) return false;
        if (bpHOnOff != that.bpHOnOff) return false;
        if (bpLOnOff != that.bpLOnOff) return false;
        if (hrOnOff != that.hrOnOff) return false;
        if (stepOnOff != that.stepOnOff) return false;
        if (weightOnOff != that.weightOnOff) return false;
        if (sleepOnOff != that.sleepOnOff) return false;
        if (bgEmptyOnOff != that.bgEmptyOnOff) return false;
        if (bgBeforemealOnOff != that.bgBeforemealOnOff) return false;
        if (bgAftermealOnOff != that.bgAftermealOnOff) return false;
        if (bgBeforesleepOnOff != that.bgBeforesleepOnOff) return false;
        if (unmeasuredOnOff != that.unmeasuredOnOff) return false;
        if (Double.compare(that.bgEmptyH, bgEmptyH) != 0) return false;
        if (Double.compare(that.bgEmptyL, bgEmptyL) != 0) return false;
        if (Double.compare(that.bgBeforemealH, bgBeforemealH) != 0) return false;
        if (Double.compare(that.bgBeforemealL, bgBeforemealL) != 0) return false;
        if (Double.compare(that.bgAftermealH, bgAftermealH) != 0) return false;
        if (Double.compare(that.bgAftermealL, bgAftermealL) != 0) return false;
        if (Double.compare(that.bgBeforesleepH, bgBeforesleepH) != 0) return false;
        if (Double.compare(that.bgBeforesleepL, bgBeforesleepL) != 0) return false;
        if (temperatureOnOff != that.temperatureOnOff) return false;
        if (Double.compare(that.temperatureH, temperatureH) != 0) return false;
        if (Double.compare(that.temperatureL, temperatureL) != 0) return false;
        // A null patientId matches only a null patientId; doctorId follows the same rule on the
        // return line.
        if (patientId != null ? !patientId.equals(that.patientId) : that.patientId != null)
            return false;
        return doctorId != null ? doctorId.equals(that.doctorId) : that.doctorId == null;

    }

    /**
     * Folds the same fields that equals compares into a 31-multiplier hash, starting from
     * patientId. Any field added to equals must be added here, or equal objects may hash
     * differently.
     */
    @Override
    public int hashCode() {
        int result = patientId != null ? patientId.hashCode() : 0;
        result = 31 * result + (doctorId != null ? doctorId.hashCode() : 0);
        result = 31 * result + bpHL;
        result = 31 * result + bpHH;
        result = 31 * result + bpLL;
        result = 31 * result + bpLH;
        result = 31 * result + heartRateH;
        result = 31 * result + heartRateL;
        result = 31 * result + stepL;
        result = 31 * result + stepH;
        // Both +0.0f and -0.0f compare equal to +0.0f, so both contribute 0. NaN and all other
        // values contribute their canonical bit pattern.
        result = 31 * result + (weightH != +0.0f ? Float.floatToIntBits(weightH) : 0);
        result = 31 * result + (weightL != +0.0f ? Float.floatToIntBits(weightL) : 0);
        result = 31 * result + (sleepH != +0.0f ? Float.floatToIntBits(sleepH) : 0);
        result = 31 * result + (sleepL != +0.0f ? Float.floatToIntBits(sleepL) : 0);
        result = 31 * result + bpHOnOff;
        result = 31 * result + bpLOnOff;
        result = 31 * result + hrOnOff;
        result = 31 * result + stepOnOff;
        result = 31 * result + weightOnOff;
        result = 31 * result + sleepOnOff;
        result = 31 * result + bgEmptyOnOff;
        result = 31 * result + bgBeforemealOnOff;
        result = 31 * result + bgAftermealOnOff;
        result = 31 * result + bgBeforesleepOnOff;
        long temp;
        // XOR-ing the high and low halves folds the 64-bit pattern into an int. For example, 37.0
        // has bits 0x4042800000000000, so it contributes 0x40428000.
        temp = Double.doubleToLongBits(bgEmptyH);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(bgEmptyL);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(bgBeforemealH);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(bgBeforemealL);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(bgAftermealH);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(bgAftermealL);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(bgBeforesleepH);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(bgBeforesleepL);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + temperatureOnOff;
        temp = Double.doubleToLongBits(temperatureH);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(temperatureL);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // The unmeasured flag is folded in last, after the temperature values.
        result = 31 * result + unmeasuredOnOff;
        return result;
    }
}
