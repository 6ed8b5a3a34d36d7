/*
 * Holds one sleep segment: its stage, its start and end time text, and the inclusive index range
 * that findSegment matches against.
 */
package com.calrovia.lsdoctor.ui.widget.chart.sleep;

public class SleepSegment {
    public int stage;
    public String startTime;
    public String endTime;

    public int startIndex;
    public int endIndex;

    @Override
    public String toString() {
        return startTime + "-" + endTime;
    }

}
