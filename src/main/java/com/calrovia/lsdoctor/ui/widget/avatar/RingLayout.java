/*
 * Layout for one to five avatars: one centred disc, a diagonal pair, or three, four or five discs
 * at the corners of a triangle, square or pentagon. Each disc is notched by its angle entry, with
 * 360 meaning no notch. getPosition picks the placement by count and returns each disc's top-left
 * corner, or (0,0) for other counts.
 */
package com.calrovia.lsdoctor.ui.widget.avatar;

public class RingLayout extends LayoutStrategy {

    public static final RingLayout INSTANCE = new RingLayout();

    public final String simpleName = RingLayout.class.getSimpleName();

    /**
     * Row count−1 gives each index's notch rotation in degrees, measured clockwise. For four
     * discs, index 0 is notched at 90 degrees, toward the bottom, where index 3 sits.
     */
    private final float[][] angles = {
            {360},
            {45, 360},
            {120, 0, -120},
            {90, 180, -90, 0},
            {144, 72, 0, -72, -144}
    }; //顺时针旋转

    /**
     * Row count−1 holds {disc size as a fraction of length, corner spacing as a fraction of disc
     * size}.
     */
    private final float[][] scales = {
            {.9f, .9f},
            {.5f, .65f},
            {.45f, .8f},
            {.45f, .91f},
            {.38f, .8f}
    };

    private RingLayout() {
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public float[] getAngles(int count) {
        // Counts outside 1..5 yield null, here and in getScales.
        return count > 0 && count <= angles.length ? angles[count - 1] : null;
    }

    @Override
    public float[] getScales(int count) {
        return count > 0 && count <= scales.length ? scales[count - 1] : null;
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
            case 3:
                coord = placeTriangle(index, length, scales);
                break;
            case 4:
                coord = placeSquare(index, length, scales);
                break;
            case 5:
                coord = placePentagon(index, length, scales);
                break;
            default:
                coord = new float[]{0, 0};
        }
        return coord;
    }

    // 安置正五边形
    private float[] placePentagon(int i, float length, float[] scales) {
        float[] c = new float[2];
        // radius here is the disc size, length × scales[0]. slabLen is the negated vertex
        // distance, so index 0 sits above the reference point.
        float radius = length * scales[0];
        float slabLen = -radius * scales[1];
        double cosA = Math.cos(Math.PI * 19F / 180);
        double sinA = Math.sin(Math.PI / 10);
        double cosB = Math.cos(Math.PI * 54F / 180);
        double sinB = Math.sin(Math.PI * 54F / 180);
        float x1 = (float) (slabLen * cosA);
        float y1 = (float) (slabLen * sinA);
        float x2 = (float) (slabLen * cosB);
        float y2 = (float) (-slabLen * sinB);
        float x3 = (float) (-slabLen * cosB);
        float y3 = (float) (-slabLen * sinB);
        float x4 = (float) (-slabLen * cosA);
        float y4 = (float) (slabLen * sinA);
        // offX and offY centre the figure. With length 200: radius 76 and slabLen −60.8. The
        // corners are (62,7.0), (4.5,49.0), (26.3,117.0), (97.7,117.0) and (119.5,49.0), so the
        // discs span about 4.5..195.5 across and 7.0..193.0 down.
        float temp = length - radius - y2 - slabLen;
        float offX = (length - radius) / 2;
        float offY = temp / 2;
        switch (i) {
            case 0:
                c[0] = 0 + offX;
                c[1] = slabLen + offY;
                break;
            case 1:
                c[0] = x1 + offX;
                c[1] = y1 + offY;
                break;
            case 2:
                c[0] = x2 + offX;
                c[1] = y2 + offY;
                break;
            case 3:
                c[0] = x3 + offX;
                c[1] = y3 + offY;
                break;
            case 4:
                c[0] = x4 + offX;
                c[1] = y4 + offY;
                break;
            default:
                c[0] = 0;
                c[1] = 0;
        }

        return c;
    }

    // 安置正方形
    private float[] placeSquare(int i, float length, float[] scales) {
        float[] c = new float[2];
        float side = length * scales[0];
        float slabLen = side * scales[1];
        // Example with length 200: side 90, slabLen 81.9, offset 14.05. The corners run clockwise
        // from top-left: (14.05,14.05), (95.95,14.05), (95.95,95.95), (14.05,95.95).
        float offset = (length - side - slabLen) / 2;
        float x2 = slabLen;
        float y2 = 0;
        float x3 = slabLen;
        float y3 = slabLen;
        float x4 = 0;
        float y4 = slabLen;
        switch (i) {
            case 0:
                c[0] = 0 + offset;
                c[1] = 0 + offset;
                break;
            case 1:
                c[0] = x2 + offset;
                c[1] = y2 + offset;
                break;
            case 2:
                c[0] = x3 + offset;
                c[1] = y3 + offset;
                break;
            case 3:
                c[0] = x4 + offset;
                c[1] = y4 + offset;
                break;
            default:
                c[0] = 0;
                c[1] = 0;
        }
        return c;
    }

    // 安置正三角形
    private float[] placeTriangle(int i, float length, float[] scales) {
        float[] c = new float[2];
        float side = length * scales[0];
        float slabLen = side * scales[1];
        float h = slabLen * 1;
        float x1 = slabLen - h / 1.73205F;
        float x2 = 2 * slabLen - x1;
        // Example with length 200: side 90, slabLen and h both 72, x1 ≈ 30.43, x2 ≈ 113.57, y =
        // 19, offX = −17. This puts index 0 at (55,19) and the lower pair at about (13.4,91) and
        // (96.6,91).
        float y = (length - side - h) / 2;
        float offX = (length - side) / 2 - slabLen;
        switch (i) {
            case 0:
                c[0] = slabLen + offX;
                c[1] = y;
                break;
            case 1:
                c[0] = x1 + offX;
                c[1] = h + y;
                break;
            case 2:
                c[0] = x2 + offX;
                c[1] = h + y;
                break;
            default:
                c[0] = 0;
                c[1] = 0;
        }
        return c;
    }

    // 安置正方形对角线
    private float[] placePair(int i, float length, float[] scales) {
        float[] c = new float[2];
        float side = length * scales[0];
        float slabLen = side * scales[1];
        // Example with length 200: side 100, step 65, offset 17.5. The discs start at (17.5,17.5)
        // and (82.5,82.5).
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
