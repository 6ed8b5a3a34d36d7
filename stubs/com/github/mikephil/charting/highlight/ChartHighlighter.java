package com.github.mikephil.charting.highlight;

// Stand-in for the chart library (written from this app's callers): finds the value a touch points
// at: the entries nearest the touched x in each data set, then the one nearest the touch on screen.

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.ArrayList;
import java.util.List;

public class ChartHighlighter<T extends BarLineScatterCandleBubbleDataProvider> {

    protected T mChart;
    protected List<Highlight> mHighlightBuffer = new ArrayList<>();

    public ChartHighlighter(T chart) {
        mChart = chart;
    }

    /** The highlight for a touch at pixel x,y, or null. */
    public Highlight getHighlight(float x, float y) {
        MPPointD values = mChart.getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(x, y);
        // The closest highlight is taken however far it lies from the touch, unlike the library,
        // which drops candidates farther than the chart's maximum highlight distance and can then
        // return null.
        List<Highlight> highlights = getHighlightsAtXValue((float) values.x, x, y);
        Highlight closest = null;
        double best = Double.MAX_VALUE;
        for (Highlight h : highlights) {
            double distance = Math.hypot(x - h.getXPx(), y - h.getYPx());
            if (distance < best) {
                best = distance;
                closest = h;
            }
        }
        return closest;
    }

    protected List<Highlight> getHighlightsAtXValue(float xVal, float x, float y) {
        mHighlightBuffer.clear();
        BarLineScatterCandleBubbleData data = getData();
        if (data == null) {
            return mHighlightBuffer;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet dataSet = data.getDataSetByIndex(i);
            if (!dataSet.isHighlightEnabled()) continue;
            // Entries are looked up with Rounding.RECENT here, where the library uses
            // Rounding.CLOSEST.
            Highlight h = buildHighlight(dataSet, i, xVal, DataSet.Rounding.RECENT);
            if (h != null) mHighlightBuffer.add(h);
        }
        return mHighlightBuffer;
    }

    protected Highlight buildHighlight(IDataSet dataSet, int dataSetIndex, float xVal, DataSet.Rounding rounding) {
        Entry e = dataSet.getEntryForXValue(xVal, rounding);
        if (e == null) {
            return null;
        }
        MPPointD pixels = mChart.getTransformer(dataSet.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
        return new Highlight(e.getX(), e.getY(), (float) pixels.x, (float) pixels.y, dataSetIndex);
    }

    protected BarLineScatterCandleBubbleData getData() {
        return mChart.getData();
    }
}
