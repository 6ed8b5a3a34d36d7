/*
 * Draws the assigned image clipped to a rounded chat-bubble outline with a small triangular arrow
 * on the right or left edge. Every image setter turns its input into sourceBitmap, then
 * updateShader scales that bitmap to the view's current size and installs it as a BitmapShader on
 * the shared paint. onSizeChanged repeats this step for each new size. onDraw fills the bubble
 * path with that paint into an off-screen bitmap via getBitmap, then copies the result to the
 * canvas, so pixels outside the path stay transparent. The shader is only built once there is both
 * a source bitmap and a positive view size.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ChatImageView extends ImageView {
	/**
	 * Pixel format of the bitmaps that toBitmap renders non-bitmap drawables into.
	 */
	private static final android.graphics.Bitmap.Config bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;

	private Paint paint;
	private BitmapShader shader;
	private Bitmap sourceBitmap;
	private Matrix matrix;

	/**
	 * Arrow geometry in pixels: arrowOffset is the distance from the top to where the arrow
	 * starts, and arrowSize is its height; the arrow sticks out arrowSize * 0.86 horizontally
	 * (17.2 px with the default 20), about the height of an equilateral triangle with side
	 * arrowSize.
	 */
	private int arrowOffset = 40;
	private int arrowSize = 20;
	private int cornerRadius = 20;

	/**
	 * 1 selects the bubble with its arrow on the right; any other value selects the left-arrow
	 * bubble.
	 */
	private int orientation = 1;

	public ChatImageView(Context context) {
		super(context);
		initPaint();
	}

	public ChatImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public ChatImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		// FILL is what makes drawPath paint the bubble's interior with the shader; the round cap
		// and join only affect stroked drawing.
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setDither(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		matrix = new Matrix();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getDrawable() != null) {
			// Drawn at 0,0 because getBitmap produces a bitmap exactly the size of the view.
			canvas.drawBitmap(getBitmap(), 0, 0, null);
		}
	}

	/**
	 * Each call allocates a fresh ARGB bitmap of the view's size and fills the chosen bubble path
	 * with the shader paint; it needs a laid-out view, because Bitmap.createBitmap rejects a width
	 * or height of zero.
	 */
	public Bitmap getBitmap() {
		Bitmap canvasBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(canvasBitmap);
		Path path = (orientation == 1) ? createRightBubblePath(getWidth(),
				getHeight()) : createLeftBubblePath(getWidth(), getHeight());

		bitmapCanvas.drawPath(path, paint);

		return canvasBitmap;
	}

	public void setOrientation(int orientation) {
		// invalidate makes the next onDraw rebuild the path for the new side.
		this.orientation = orientation;
		invalidate();
	}

	/**
	 * The path traces the outline clockwise from the top-left corner. The body spans x 0 to width
	 * - arrowSize * 0.86, and each corner oval is cornerRadius wide, so the visible radius is
	 * cornerRadius / 2. Example with width 200 and the defaults: the body's right edge is at
	 * 182.8, and the arrow runs from y 40 to y 60 with its tip at (200, 50), because arrowSize / 2
	 * is integer division, 20 / 2 = 10.
	 */
	public Path createRightBubblePath(int width, int height) {
		RectF topLeft = new RectF(0, 0, cornerRadius, cornerRadius);
		RectF tipLeft = new RectF((float) (width - arrowSize * 0.86)
				- cornerRadius, 0, (float) (width - arrowSize * 0.86),
				cornerRadius);
		RectF bottomLeft = new RectF((float) (width - arrowSize * 0.86)
				- cornerRadius, height - cornerRadius, (float) (width - arrowSize
				* 0.86), height);
		RectF bottomRight = new RectF(0, height - cornerRadius, cornerRadius,
				height);

		Path path = new Path();
		path.moveTo(0, cornerRadius);
		path.arcTo(topLeft, 180, 90);
		path.lineTo((float) (width - arrowSize * 0.86) - cornerRadius, 0);
		path.arcTo(tipLeft, 270, 90);
		path.lineTo((float) (width - arrowSize * 0.86), cornerRadius);
		path.lineTo((float) (width - arrowSize * 0.86), arrowOffset);
		path.lineTo(width, arrowOffset + arrowSize / 2);
		path.lineTo((float) (width - arrowSize * 0.86), arrowOffset + arrowSize);
		path.lineTo((float) (width - arrowSize * 0.86), height - cornerRadius);
		path.arcTo(bottomLeft, 0, 90);
		path.lineTo((float) (width - arrowSize * 0.86) - cornerRadius, height);
		path.lineTo(cornerRadius, height);
		path.arcTo(bottomRight, 90, 90);
		path.lineTo(0, height - cornerRadius);
		return path;
	}

	/**
	 * Mirror of the right bubble, traced with negative sweeps. The body spans x arrowSize * 0.86
	 * to width and the arrow tip sits at x 0. With the defaults, the body's left edge is at 17.2
	 * and the tip is at (0, 50).
	 */
	public Path createLeftBubblePath(int width, int height) {
		RectF topLeft = new RectF((float) (arrowSize * 0.86), 0,
				(float) (arrowSize * 0.86) + cornerRadius, cornerRadius);
		RectF bottomLeft = new RectF((float) (arrowSize * 0.86), height
				- cornerRadius, (float) (arrowSize * 0.86) + cornerRadius,
				height);
		RectF bottomRight = new RectF(width - cornerRadius, height
				- cornerRadius, width, height);
		RectF tipRight = new RectF(width - cornerRadius, 0, width, cornerRadius);
		Path path = new Path();
		path.moveTo((float) (arrowSize * 0.86) + cornerRadius, 0);
		path.arcTo(topLeft, -90, -90);
		path.lineTo((float) (arrowSize * 0.86), cornerRadius);
		path.lineTo((float) (arrowSize * 0.86), arrowOffset);
		path.lineTo(0, arrowOffset + arrowSize / 2);
		path.lineTo((float) (arrowSize * 0.86), arrowOffset + arrowSize);
		path.lineTo((float) (arrowSize * 0.86), height - cornerRadius);
		path.arcTo(bottomLeft, -180, -90);
		path.lineTo(cornerRadius, height);
		path.lineTo(width - cornerRadius, height);
		path.arcTo(bottomRight, -270, -90);
		path.lineTo(width, height - cornerRadius);
		path.lineTo(width, cornerRadius);
		path.arcTo(tipRight, 0, -90);
		path.lineTo(width - cornerRadius, 0);
		return path;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// The unscaled bitmap is kept so that each resize rescales from the original rather than
		// from an earlier scaled copy.
		sourceBitmap = bitmap;
		updateShader();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The drawable that was passed in is converted directly; for a null drawable, sourceBitmap
		// becomes null and updateShader does nothing.
		sourceBitmap = toBitmap(drawable);
		updateShader();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// Read back through getDrawable because the superclass has just resolved the resource into
		// a drawable.
		sourceBitmap = toBitmap(getDrawable());
		updateShader();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		// As with resources, the drawable the superclass loaded from the URI is what gets
		// converted.
		sourceBitmap = toBitmap(getDrawable());
		updateShader();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Rebuilds the shader at the new size; this also runs any image setup that was skipped
		// before the first layout.
		updateShader();
	}

	private void updateShader() {
		// Before layout the width and height are 0, so images set early are held in sourceBitmap
		// until onSizeChanged calls back in here.
		if (sourceBitmap == null || getWidth() <= 0 || getHeight() <= 0) {
			return;
		}

		Bitmap bitmap = scaleBitmap(sourceBitmap);

		// CLAMP stretches the edge pixels past the bitmap's bounds.
		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		paint.setShader(shader);
		invalidate();
	}

	private Bitmap scaleBitmap(Bitmap bitmap) {
		// Stretches to the view's exact width and height without keeping the aspect ratio; true
		// enables bilinear filtering while scaling.
		return Bitmap.createScaledBitmap(bitmap, getWidth(), getHeight(), true);
	}

	/**
	 * A BitmapDrawable's own bitmap is returned as is. A ColorDrawable has no intrinsic size, so
	 * it is painted into a 2x2 bitmap, which scaling later stretches into a solid fill. Any other
	 * drawable is rendered at its intrinsic width and height.
	 */
	private Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		} else if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		Bitmap bitmap;
		if (drawable instanceof ColorDrawable) {
			bitmap = Bitmap.createBitmap(2, 2, bitmapConfig);
		} else {
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(), bitmapConfig);
		}

		Canvas canvas = new Canvas(bitmap);
		// Bounds must be set to the canvas size, or the drawable would draw into its previous
		// bounds.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		return bitmap;
	}
}
