/*
 * StepHourRecord subclass that wraps a step array supplied by the caller and returns fixed totals
 * for steps, calories and distance.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.calrovia.lsdoctor.manager.data.bean.record.StepHourRecord;

import java.util.Date;

class WalkRecordStepHourRecord extends StepHourRecord {

    final WalkRecordActivityNew activity;
    final int[] stepArray;

    WalkRecordStepHourRecord(WalkRecordActivityNew activity, int[] stepArray) {
        this.activity = activity;
        this.stepArray = stepArray;
    }

    @Override
    public int[] getStepArray() {
        // Returns the same array it was given, so a change made on either side is seen by the
        // other.
        return stepArray;
    }

    @Override
    public int getTotalStep() {
        return 10000;
    }

    @Override
    public float getTotalCalories() {

        return 33.3f;
    }

    @Override
    public float getTotalDistance() {
        return 3334.333f;
    }

    @Override
    public Date getMeasurementTime() {
        // Returns a new Date holding the current time on every call.
        return new Date();
    }
}
