package com.github.mikephil.charting.data;

// Stand-in for the chart library (written from this app's callers): one x/y value with optional
// attached data and a flag telling whether it may be highlighted.

public class Entry {

    private float x;
    private float y;
    private Object data;
    private boolean highlighted = true;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public Entry copy() {
        Entry e = new Entry(x, y, data);
        e.highlighted = highlighted;
        return e;
    }
}
