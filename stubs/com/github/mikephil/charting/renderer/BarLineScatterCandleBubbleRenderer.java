package com.github.mikephil.charting.renderer;

// Stand-in for the chart library: the part of the x/y renderers that knows how much of a data set
// the x animation has revealed so far.

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** How many entries of the set are drawn at the current x phase. */
    protected int visibleCount(IBarLineScatterCandleBubbleDataSet set) {
        // The count always starts from the first entry, unlike the library, which also limits
        // drawing to the chart's lowest and highest visible x.
        return (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
    }

    /** Whether the entry is one of those the x animation has revealed. */
    protected boolean isInBoundsX(Entry e, IBarLineScatterCandleBubbleDataSet set) {
        if (e == null) {
            return false;
        }
        int index = set.getEntryIndex(e);
        return index >= 0 && index < visibleCount(set);
    }
}
