package com.calrovia.lsdoctor.ui.widget.chart.weight;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.calrovia.util.display.DensityUtils;
import com.calrovia.lsdoctor.ui.widget.chart.YAxisLimitLineRenderer;

public class WeightYAxisRenderer extends YAxisLimitLineRenderer {

	public WeightYAxisRenderer(ViewPortHandler viewPortHandler,
							   YAxis yAxis, Transformer trans) {
		super(viewPortHandler, yAxis, trans);
	}

	@Override
	protected float getLineStartX(LimitLine l) {
		// Limit lines start a fixed 23dp in from the left edge, whatever the limit line is.
		return DensityUtils.dpToPx(23f);
	}

	@Override
	protected float getLineEndX(LimitLine l) {
		// Limit lines end 20dp short of the chart's full width, not the content rect.
		return mViewPortHandler.getChartWidth()- DensityUtils.dpToPx(20f);
	}
}
