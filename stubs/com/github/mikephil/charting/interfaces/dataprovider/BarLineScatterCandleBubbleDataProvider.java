package com.github.mikephil.charting.interfaces.dataprovider;

// Stand-in for the chart library: what renderers and highlighters ask an x/y chart for.

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.utils.Transformer;

public interface BarLineScatterCandleBubbleDataProvider {

    Transformer getTransformer(YAxis.AxisDependency axis);

    BarLineScatterCandleBubbleData getData();
}
