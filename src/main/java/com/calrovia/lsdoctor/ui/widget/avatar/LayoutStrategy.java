/*
 * Describes an avatar layout: the maximum image count, plus per-count notch angles, a scale pair,
 * and each index's top-left drawing offset.
 */
package com.calrovia.lsdoctor.ui.widget.avatar;

public abstract class LayoutStrategy {

    public abstract int getCount();

    public abstract float[] getAngles(int count);

    public abstract float[] getScales(int count);

    public abstract float[] getPosition(int count, int index, float width, float[] scales);
}
