/*
 * Highlighter for bar, line and similar charts that lets a touch select an entry only when that
 * entry's own isHighlighted flag is on. Touch lookups go through getHighlight and
 * getHighlightsAtXValue, and both build candidates through buildHighlight. Any rejected candidate
 * empties the shared mHighlightBuffer, so an earlier selection is dropped.
 */
package com.calrovia.lsdoctor.ui.widget.chart;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/**
 * Highlighter that only highlights entries whose isHighlighted() flag is set.
 */

public class AppHighlighter extends ChartHighlighter {

    public AppHighlighter(BarLineScatterCandleBubbleDataProvider chart) {
        super(chart);
    }


    /**
     * Keeps at most one highlight. Data sets are tried in index order, and the first one that
     * yields a highlight with y other than -1 replaces the buffer contents. If none matches, the
     * buffer is returned as it stands, unless buildHighlight emptied it along the way.
     */
    @Override
    protected List<Highlight> getHighlightsAtXValue(float xVal, float x, float y) {
        BarLineScatterCandleBubbleData data = getData();
        if (data != null) {
            int dataSetCount = data.getDataSetCount();
            for (int i = 0; i < dataSetCount; i++) {
                IDataSet dataSet = data.getDataSetByIndex(i);
                if (!dataSet.isHighlightEnabled())
                    continue;
                Highlight detail = buildHighlight(dataSet, i, xVal,DataSet.Rounding.RECENT);
                if(detail!=null&&detail.getY()!=-1){
                    mHighlightBuffer.clear();
                    mHighlightBuffer.add(detail);
                    break;
                }
            }
            return mHighlightBuffer;
        } else {
            return mHighlightBuffer;
        }
    }

    protected void clearHighlightBuffer() {
        mHighlightBuffer.clear();
    }

    @Override
    protected Highlight buildHighlight(IDataSet dataSet, int dataSetIndex, float xVal, DataSet.Rounding rounding) {
        Entry e = dataSet.getEntryForXValue(xVal,rounding);
        // A null entry falls through to the superclass, and only a found entry with its flag off
        // is refused.
        if(e!=null&&!e.isHighlighted()){
            clearHighlightBuffer();
            return null;
        }else{
            return super.buildHighlight(dataSet,dataSetIndex,xVal,rounding);
        }
    }

    @Override
    public Highlight getHighlight(float x, float y) {

        Highlight detail = super.getHighlight(x,y);
        // Any exception from these lookups, such as when super returns null, is caught and
        // ignored, and detail is returned unchanged.
        try{
            IDataSet dataSet = mChart.getData().getDataSetByIndex(detail.getDataSetIndex());
            // Looks the entry up again by the highlight's x, with the library's default rounding,
            // to read its flag.
            Entry e = dataSet.getEntryForXValue(detail.getX());
            if(!e.isHighlighted()){
                detail = null;
                clearHighlightBuffer();
            }
        }catch (Exception ex){

        }
        return detail;
    }
}
