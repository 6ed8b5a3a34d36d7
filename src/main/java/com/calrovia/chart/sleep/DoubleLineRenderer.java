/*
 * Draws each visible data set as one filled outline with rounded corners. buildRects lays the
 * entries out left to right as rectangles, one y unit tall, whose width follows len and whose
 * height position follows y, and hands them to the chart for hit testing. buildEdgePoints turns
 * them into top-edge and bottom-edge points. The top points, the reversed bottom points and one
 * closing point form a single loop, cached per data set until clearCache. drawDataSet walks that
 * loop into a Path of straight lines and quadratic corners, then fills it with the set's colour
 * and shader.
 */
package com.calrovia.chart.sleep;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.renderer.LineScatterCandleRadarRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DoubleLineRenderer extends LineScatterCandleRadarRenderer {

	protected DoubleLineDataProvider chart;
	private Path path;
	private Paint paint;

	/**
	 * Holds the outline points per data set object so they are built once and reused on later
	 * frames.
	 */
	private HashMap<DoubleLineDataSet, List<PointF>> pathCache = new HashMap<>();

	public DoubleLineRenderer(DoubleLineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
		super(animator, viewPortHandler);
		this.chart = chart;
		path = new Path();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	/**
	 * No buffers are needed because drawDataSet computes its points directly.
	 */
	@Override
	public void initBuffers() {
	}

	@Override
	public void drawData(Canvas c) {
		DoubleLineData dataSet = chart.getDoubleLineData();
		for (DoubleLineDataSet dataSet1 : dataSet.getDataSets()) {
			if (dataSet1.isVisible()) {
				drawDataSet(c, dataSet1);
			}
		}
	}

	private void drawDataSet(Canvas c, DoubleLineDataSet dataSet) {
		// Empty sets draw nothing and are never cached. Any non-empty set yields at least two top
		// points, which the code below needs.
		if (dataSet.getEntryCount() == 0) {
			return;
		}
		List<PointF> pointFList = pathCache.get(dataSet);
		if (pointFList == null || pointFList.isEmpty()) {
			List<RectF> rectFs = buildRects(dataSet);
			// Published on every rebuild, so with several sets the highlighter sees the rectangles
			// of the last set rebuilt.
			chart.setRectFList(rectFs);
			List<PointF> pointFs1 = buildEdgePoints(rectFs, true, dataSet);
			List<PointF> pointFs2 = buildEdgePoints(rectFs, false, dataSet);
			pointFList = new ArrayList<>();
			pointFList.addAll(pointFs1);
			// Reversing makes the loop run right along the top and then back left along the
			// bottom. For two entries the order is L0 R0 L1 R1, then R1' L1' R0' L0'.
			Collections.reverse(pointFs2);
			pointFList.addAll(pointFs2);

			// 添加左下角的圆角path
			// 最小圆角半径
			PointF startPointF = pointFList.get(0);
			PointF nextPointF = pointFList.get(1);
			// Half the first rectangle's width, capped: width 40 with a cap of 8 gives min(20, 8)
			// = 8. The extra point gives the final bottom-left point a successor. The loop draws
			// at a point only when a following point exists, so that corner gets rounded, while
			// the extra point itself adds no segment.
			float radius = (float) Math.min(Math.abs(startPointF.x - nextPointF.x) / 2, dataSet.getMaxCornerRadius());
			pointFList.add(new PointF(pointFs1.get(0).x, pointFs1.get(0).y + radius));

			pathCache.put(dataSet, pointFList);
		}
		path.reset();
		paint.setColor(dataSet.getColor());
		paint.setShader(dataSet.getShader(mViewPortHandler, null, 0, Shader.TileMode.REPEAT));
		paint.setStrokeWidth(dataSet.getStrokeWidth());
		for (int i = 0; i < pointFList.size(); i++) {
			if (i == 0) {
				PointF startPointF = pointFList.get(i);
				// 第一个点前半部分画圆角
				PointF nextPointF = pointFList.get(1);
				// Starts radius below the top-left corner and curves into the top edge, using the
				// same radius as the closing point.
				float radius = clampRadius(startPointF.x - nextPointF.x, dataSet);
				path.moveTo(startPointF.x, startPointF.y + radius);
				path.quadTo(startPointF.x, startPointF.y, startPointF.x + radius, startPointF.y);
				continue;
			}
			// With n entries there are 4n+1 points, so indices below 2n are top-edge points. For n
			// = 2, indices 0 to 3 are top, 4 to 7 are bottom and 8 is the closing point.
			boolean topPoint = i < pointFList.size() / 2 ? true : false;
			PointF pointF = pointFList.get(i - 1);
			PointF currentPointF = pointFList.get(i);
			PointF nextPointF = i + 1 >= pointFList.size() ? null : pointFList.get(i + 1);
			// Horizontal step. The line stops radius short of the corner: on the top edge it runs
			// rightward, so it stops at x - radius, and on the bottom edge it runs leftward, so it
			// stops at x + radius. The curve then turns toward the next point's y. Neighbours of
			// equal height give radius 0, which leaves a plain join.
			if (currentPointF.y == pointF.y && nextPointF != null) {
				// y值不变用 lineTo
				// 计算半径
				float radius = clampRadius(currentPointF.x - pointF.x, dataSet);
				// 当前点右边的与当前点y关系判断 >>下下个点的y比下一个点的y大 则圆角往下画,否则往上画
				if (topPoint) {
					// 上半部
					path.lineTo(currentPointF.x - radius, currentPointF.y);
					if (nextPointF.y > currentPointF.y) {
						// 下降沿
						path.quadTo(currentPointF.x, currentPointF.y, currentPointF.x, currentPointF.y + radius);
					} else {
						// 上升沿
						path.quadTo(currentPointF.x, currentPointF.y, currentPointF.x, currentPointF.y - radius);
					}
				} else {
					// 下半部
					path.lineTo(currentPointF.x + radius, currentPointF.y);
					if (nextPointF.y > currentPointF.y) {
						// 下降沿
						path.quadTo(currentPointF.x, currentPointF.y, currentPointF.x, currentPointF.y + radius);
					} else {
						// 上升沿
						path.quadTo(currentPointF.x, currentPointF.y, currentPointF.x, currentPointF.y - radius);
					}
				}
			} else if (currentPointF.x == pointF.x && nextPointF != null) {
				// x值不变用 quadto
				// 计算半径 用当前点的x与nextpoint点的x相减
				float radius = clampRadius(currentPointF.x - nextPointF.x, dataSet);
				// Vertical step. The line stops radius before the corner on the side it comes
				// from, and the curve turns right on the top edge and left on the bottom. The
				// radius is half the horizontal distance to the next point.
				if (pointF.y > currentPointF.y) {
					// 下降沿
					path.lineTo(currentPointF.x, currentPointF.y + radius);
				} else {
					// 上升沿
					path.lineTo(currentPointF.x, currentPointF.y - radius);
				}
				if (topPoint) {
					path.quadTo(currentPointF.x, currentPointF.y, currentPointF.x + radius, currentPointF.y);
				} else {
					path.quadTo(currentPointF.x, currentPointF.y, currentPointF.x - radius, currentPointF.y);
				}
			}
		}
		c.drawPath(path, paint);
	}

	/**
	 * Half the absolute distance, capped by the set's maximum: distance -30 with a cap of 8 gives
	 * 8, and distance 10 gives 5.
	 */
	private float clampRadius(float distance, DoubleLineDataSet dataSet) {
		return (float) Math.min(Math.abs(distance) / 2, dataSet.getMaxCornerRadius());
	}

	/**
	 * The next draw rebuilds the rectangles and points for every set and republishes the rectangle
	 * list.
	 */
	public void clearCache() {
		pathCache.clear();
	}

	/**
	 * 构建数据点的矩形
	 */
	protected List<RectF> buildRects(DoubleLineDataSet dataSet) {
		float yChartWidth = mViewPortHandler.contentHeight();
		// Unit height is content height divided by yMax. An entry with y = yMax sits at the
		// content top. For example, height 300 and yMax 3 give 100 per unit, so y = 2 puts the top
		// 100 below the content top.
		float dataUnitHeight = yChartWidth / dataSet.getYMax();

		int dataCount = dataSet.getEntryCount(); // 数据点个数
		int entryLen = 0;
		for (int i = 0; i < dataCount; i++) {
			entryLen += dataSet.getEntryForIndex(i).getLen();
		}
		// Width per len unit. Lengths 1 and 2 across a width of 600 give a total of 3 and a unit
		// of 200, so the rectangles are 200 and 400 wide. The guard keeps the divisor at least 1.
		float dataUnitWidth = (float) (mViewPortHandler.contentWidth() / Math.max(1.0, entryLen));

		List<RectF> pointFS = new ArrayList<>();
		float offset = mViewPortHandler.offsetLeft(); // 起始偏移量
		for (int i = 0; i < dataCount; i++) {
			DoubleLineEntry entry = dataSet.getEntryForIndex(i);
			float top = mViewPortHandler.contentTop() + mViewPortHandler.contentHeight() - entry.getY() * dataUnitHeight;
			RectF rectF = new RectF(offset, top, offset + entry.getLen() * dataUnitWidth, top + dataUnitHeight);
			pointFS.add(rectF);
			// Computed with the same arithmetic as the right edge above, so each rectangle's left
			// equals the previous one's right exactly.
			offset += entry.getLen() * dataUnitWidth;
		}
		return pointFS;
	}

	/**
	 * 上边点或下边点的累计
	 * 
	 * @param isTop
	 *            是否取上边点,否则获取下边点
	 */
	public List<PointF> buildEdgePoints(List<RectF> originPointFs, boolean isTop, DoubleLineDataSet dataSet) {
		List<PointF> pointFS = new ArrayList<>();
		// Used only for bottom points. Top points keep the rectangle corners as they are.
		float diff = dataSet.getCurveFactor();
		for (int i = 0; i < originPointFs.size(); i++) {
			RectF rectF = originPointFs.get(i);
			PointF pointF1 = new PointF();
			PointF pointF2 = new PointF();
			pointF1.x = rectF.left;
			pointF2.x = rectF.right;
			if (isTop) {
				pointF1.y = rectF.top;
				pointF2.y = rectF.top;
			} else {
				pointF1.y = rectF.bottom;
				pointF2.y = rectF.bottom;
				// 数据点为折线的中间位置,需要前后比对得出是参数数据是上升沿还是下降沿
				RectF pointFBefore = i == 0 ? null : originPointFs.get(i - 1);
				RectF pointFAfter = i >= originPointFs.size() - 1 ? null : originPointFs.get(i + 1);
				// 计算前后数据点,设置一个偏移量
				if (pointFBefore != null) {
					// The shared edge of two neighbours compares the same pair of tops, so both
					// points get the same shift. If the second rectangle is lower, R0' and L1'
					// both move left by diff and stay vertically aligned, which lets drawDataSet
					// treat the step as vertical.
					if (rectF.top > pointFBefore.top) {
						// 开始的位置在下降沿 ,x值减去偏移部分
						pointF1.x = rectF.left - diff;
					} else {
						// 开始的位置在上升沿 ,x值加上偏移部分
						pointF1.x = rectF.left + diff;
					}
				} else {
					// The outermost bottom points are not shifted.
					pointF1.x = rectF.left;
				}
				if (pointFAfter != null) {
					if (pointFAfter.top > rectF.top) {
						// 结束的位置在下降沿 ,x值减去偏移部分
						pointF2.x = rectF.right - diff;
					} else {
						// 结束的位置在上升沿 ,x值加上偏移部分
						pointF2.x = rectF.right + diff;
					}
				} else {
					// Not shifted, for the same reason as the left end.
					pointF2.x = rectF.right;
				}

			}
			pointFS.add(pointF1);
			pointFS.add(pointF2);
		}
		return pointFS;
	}

	@Override
	public void drawExtras(Canvas c) {
	}

	@Override
	public void drawValues(Canvas c) {
	}

	@Override
	public void drawHighlighted(Canvas c, Highlight[] indices) {
		if (indices == null || indices.length == 0) {
			return;
		}
		DoubleLineData lineData = chart.getDoubleLineData();
		for (Highlight high : indices) {
			// The highlight's x holds the rectangle index set by RectHighlighter, not a data
			// value, so the rectangle list must already exist from an earlier draw.
			RectF rectF = chart.getRectFList().get((int) high.getX());
			DoubleLineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
			drawHighlightLines(c, high.getDrawX(), rectF.top, set);
		}
	}

	@Override
	protected void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {
		// draw vertical highlight lines
		mHighlightPaint.setColor(set.getHighLightColor());
		mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
		mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());

		// draw highlighted lines (if enabled)
		if (set.isVerticalHighlightIndicatorEnabled()) {

			mHighlightLinePath.reset();
			// The line runs from the top of the canvas down to the top of the touched rectangle,
			// at the touch x.
			mHighlightLinePath.moveTo(x, 0);
			mHighlightLinePath.lineTo(x, y);

			c.drawPath(mHighlightLinePath, mHighlightPaint);
		}
	}
}
