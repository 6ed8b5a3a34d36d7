/*
 * Feeds records into the blood sugar, step and weight stats and compares their keys with times
 * built by at(). The default time zone is fixed to Asia/Shanghai around each test, because at()
 * and the stats both work in the default zone. The zone is restored afterwards so other tests keep
 * theirs.
 */
package com.calrovia.lsdoctor.manager.data.bean;

import static org.junit.Assert.assertEquals;

import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.StepDayRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.calrovia.lsdoctor.host.AppTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The day, hour, week and month keys the data charts file their records under.
 */
@RunWith(AppTestRunner.class)
public class ChartBucketsTest {

    /**
     * The zone in force before the test, put back by restoreTime.
     */
    private TimeZone saved;

    @Before
    public void chinaTime() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(saved);
    }

    /**
     * Returns the epoch millis of a local time in the default zone. clear() zeroes seconds and
     * millis so keys compare exactly, and month is one-based here because Calendar's is
     * zero-based.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    private static BloodSugarRecord sugar(long time, int mealPeriod) {
        BloodSugarRecord r = new BloodSugarRecord();
        r.setMeasurementDate(new Date(time));
        r.setMealPeroid(mealPeriod);
        return r;
    }

    @Test
    public void bloodSugarWeeksStartOnMondayAndMonthsOnTheFirst() {
        // Wednesday 15 May 2024 and Sunday 19 May 2024 are in the week of Monday 13 May.
        BloodSugarStats week = new BloodSugarStats(at(2024, 5, 15, 8, 0), 2);
        week.addRecord(sugar(at(2024, 5, 15, 8, 0), 1));
        assertEquals(at(2024, 5, 13, 0, 0), week.timeKey);
        // Sunday 23:59 still counts in Monday's week, so the week does not start on Sunday.
        week.addRecord(sugar(at(2024, 5, 19, 23, 59), 1));
        assertEquals(at(2024, 5, 13, 0, 0), week.timeKey);
        // Midnight on Monday 20 May is the first instant of the next week, so the key moves on.
        week.addRecord(sugar(at(2024, 5, 20, 0, 0), 1));
        assertEquals(at(2024, 5, 20, 0, 0), week.timeKey);

        // With mode 3 the key is the first of the month, so the leap day 29 Feb 2024 keys to 1
        // Feb.
        BloodSugarStats month = new BloodSugarStats(at(2024, 2, 29, 12, 0), 3);
        month.addRecord(sugar(at(2024, 2, 29, 12, 0), 2));
        assertEquals(at(2024, 2, 1, 0, 0), month.timeKey);
    }

    @Test
    public void stepsOfOneDaySumUnderThatDaysStart() {
        StepStats steps = new StepStats(at(2024, 5, 15, 0, 0), 2);
        steps.addRecord(stepRecord(at(2024, 5, 15, 0, 30), 1000));
        steps.addRecord(stepRecord(at(2024, 5, 15, 23, 59), 500));
        steps.addRecord(stepRecord(at(2024, 5, 16, 0, 0), 42));
        // 00:30 and 23:59 on 15 May add up to 1000 + 500 = 1500 under that day's midnight, while
        // midnight on the 16th opens a new key holding 42.
        assertEquals(Integer.valueOf(1500), steps.stepsByKey.get(at(2024, 5, 15, 0, 0)));
        assertEquals(Integer.valueOf(42), steps.stepsByKey.get(at(2024, 5, 16, 0, 0)));
    }

    @Test
    public void dayChartsKeyWeightsByHourAndWeekChartsByDay() {
        WeightStats day = new WeightStats(at(2024, 5, 15, 0, 0), 1);
        day.addRecord(weight(at(2024, 5, 15, 9, 5), 60f));
        day.addRecord(weight(at(2024, 5, 15, 9, 55), 62f));
        // In mode 1, 9:05 and 9:55 both fall in the 9:00 hour, so that key counts two records.
        assertEquals(Integer.valueOf(2), day.countByKey.get(at(2024, 5, 15, 9, 0)));

        WeightStats week = new WeightStats(at(2024, 5, 13, 0, 0), 2);
        week.addRecord(weight(at(2024, 5, 15, 9, 5), 60f));
        week.addRecord(weight(at(2024, 5, 15, 21, 0), 62f));
        // In mode 2 the two weights of 15 May are summed under its midnight: 60 + 62 = 122.
        assertEquals(122f, week.weightByKey.get(at(2024, 5, 15, 0, 0)), 0.001f);
    }

    private static StepDayRecord stepRecord(long time, int steps) {
        StepDayRecord r = new StepDayRecord();
        r.setMeasurementTime(new Date(time));
        r.setStep(steps);
        return r;
    }

    private static WeightRecord weight(long time, float kg) {
        WeightRecord r = new WeightRecord();
        r.setMeasurementDate(new Date(time));
        r.setWeight(kg);
        return r;
    }
}
