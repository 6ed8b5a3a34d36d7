/*
 * Shows the clock span of the sleep segment under a highlighted bar. setSegments supplies the
 * segment list, updateContent maps the entry's x through findSegment, and the match is written
 * into the range text as start-end. When nothing matches, the text keeps whatever it showed last.
 */
package com.calrovia.lsdoctor.ui.widget.chart.mark;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.widget.chart.LSMarkerView;
import com.calrovia.lsdoctor.ui.widget.chart.sleep.SleepSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠图表所用marker
 */

public class SleepChartMarkView extends LSMarkerView {
    /**
     * Starts empty, so findSegment returns null until setSegments is called; the list must not be
     * null, since findSegment calls size on it.
     */
    public List<SleepSegment> segments = new ArrayList<>();

    private TextView rangeText;

    public SleepChartMarkView(Chart chart, Context context) {
        super(context, chart, R.layout.sleep_chart_marker);
    }

    /**
     * Replaces the list reference and returns this so it can be chained after construction.
     */
    public SleepChartMarkView setSegments(List<SleepSegment> segments) {
        this.segments = segments;
        return this;
    }

    @Override
    public void setupView() {
        rangeText = (TextView) findViewById(R.id.tvContent2);

    }

    @Override
    public void updateContent(Entry e, Highlight highlight) {
        Object data = e.getData();
        int x = (int) e.getX();
        SleepSegment segment = findSegment(x);
        if (segment != null) {
            String start = segment.startTime;
            String end = segment.endTime;
            rangeText.setText(start + "-" + end);
        }
    }


    /**
     * Maps a chart x onto the segments' index scale as (x + 1) * 5, then returns the first segment
     * whose range holds it, both ends inclusive; for example x = 3 gives 20, which matches a
     * segment spanning 15 to 20. Returns null on an empty list or when no range holds it.
     */
    public SleepSegment findSegment(int x) {
        SleepSegment rs = null;
        x += 1;
        x *= 5;
        for (int i = 0; i < segments.size(); i++) {
            SleepSegment segment = segments.get(i);
            if (x >= segment.startIndex && x <= segment.endIndex) {
                rs = segment;
                break;
            }
        }
        return rs;
    }

}
