/*
 * Layout for one or two avatars: one centred disc, or two discs stepped along the diagonal, with
 * the first notched at 45 degrees toward the lower right, where the second disc sits.
 */
package com.calrovia.lsdoctor.ui.widget.avatar;

public class PairLayout extends LayoutStrategy {

    public static final PairLayout INSTANCE = new PairLayout();

    /**
     * Row count−1 holds {disc size as a fraction of length, diagonal step as a fraction of disc
     * size}.
     */
    private final float[][] scales = {
            {.9f, .9f},  // 单组正方形  w, h
            {.8f, .175f} // 双组正方形  w, h
    };

    private final float[][] angles = {
            {360},      //单组正方形
            {45, 360},  //双组正方形
    };

    private PairLayout() {
    }

    @Override
    public float[] getScales(int count) {
        // Counts outside 1..2 yield null.
        return count > 0 && count <= scales.length ? scales[count - 1] : null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public float[] getPosition(int count, int index, float length, float[] scales) {
        float[] coord;
        switch (count) {
            case 1:
                coord = placeSingle(index, length, scales);
                break;
            case 2:
                coord = placePair(index, length, scales);
                break;
            default:
                coord = new float[]{0, 0};
        }
        return coord;
    }

    @Override
    public float[] getAngles(int count) {
        return count > 0 && count <= angles.length ? angles[count - 1] : null;
    }

    // 安置正方形对角线
    private float[] placePair(int i, float length, float[] scales) {
        float[] c = new float[2];
        // Example with length 200: side = 160, step = 160 × 0.175 = 28, and offset = (200 − 160 −
        // 28) / 2 = 6. The discs start at (6,6) and (34,34), and the pair spans 6..194.
        float side = length * scales[0];
        float slabLen = side * scales[1];
        float offset = (length - side - slabLen) / 2;
        float x2 = slabLen;
        float y2 = slabLen;
        switch (i) {
            case 0:
                c[0] = 0 + offset;
                c[1] = 0 + offset;
                break;
            case 1:
                c[0] = x2 + offset;
                c[1] = y2 + offset;
                break;
            default:
                c[0] = 0;
                c[1] = 0;
        }
        return c;
    }

    // 安置一组正方形
    private float[] placeSingle(int i, float length, float[] scales) {
        float side = length * scales[0];
        // Centres the disc; length 200 gives side 180 and offset 10.
        float offset = (length - side) / 2;
        return new float[]{offset, offset};
    }
}
