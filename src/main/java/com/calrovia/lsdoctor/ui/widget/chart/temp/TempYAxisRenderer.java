/*
 * Y-axis renderer with a fixed horizontal span for every limit line: the start hook returns 25 dp
 * and the end hook returns the full chart width minus 20 dp. Both hooks ignore the LimitLine
 * argument, so all limit lines share the same x range.
 */
package com.calrovia.lsdoctor.ui.widget.chart.temp;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.calrovia.util.display.DensityUtils;
import com.calrovia.lsdoctor.ui.widget.chart.YAxisLimitLineRenderer;

public class TempYAxisRenderer extends YAxisLimitLineRenderer {

	public TempYAxisRenderer(ViewPortHandler viewPortHandler,
			YAxis yAxis, Transformer trans) {
		super(viewPortHandler, yAxis, trans);
	}

	@Override
	protected float getLineStartX(LimitLine l) {
		return DensityUtils.dpToPx(25f);
	}

	@Override
	protected float getLineEndX(LimitLine l) {
		// Uses the chart width, not the content width, so the end does not move with axis label
		// offsets.
		return mViewPortHandler.getChartWidth()- DensityUtils.dpToPx(20f);
	}
}
