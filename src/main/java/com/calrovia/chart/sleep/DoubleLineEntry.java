/*
 * Chart entry that also carries a length. The renderer makes each entry's rectangle span len width
 * units. The constructors raise len to at least 1, but setLen accepts any value.
 */
package com.calrovia.chart.sleep;

import android.annotation.SuppressLint;

import com.github.mikephil.charting.data.Entry;

@SuppressLint("ParcelCreator")
public class DoubleLineEntry extends Entry {

	private int mLen;

	public DoubleLineEntry(float x, float y, int len) {
		super(x, y);
		mLen = Math.max(1, len);
	}

	public DoubleLineEntry(float x, float y, Object data, int len) {
		super(x, y, data);
		mLen = Math.max(1, len);
	}

	public int getLen() {
		return mLen;
	}

	public DoubleLineEntry setLen(int len) {
		mLen = len;
		return this;
	}

	@Override
	public DoubleLineEntry copy() {
		// setLen runs after construction so the copy keeps the exact length: a length of 0 set
		// through setLen is first raised to 1 by the constructor and then restored to 0.
		DoubleLineEntry e = new DoubleLineEntry(getX(), getY(), getData(), mLen);
		e.setLen(mLen);
		return e;
	}

	@Override
	public float getY() {
		return super.getY();
	}

}
