/*
 * Builds one composite avatar bitmap. It returns null for a null or empty list, more than nine
 * bitmaps, or a null first bitmap. Otherwise it fills a width × height ARGB_8888 bitmap with the
 * background color, picks a layout from the style code, and hands drawing to AvatarDrawer.
 */
package com.calrovia.lsdoctor.ui.widget.avatar;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

public class AvatarBuilder {

    public static Bitmap createAvatar(int width, int height, int backgroundColor, List<Bitmap> bitmaps, int avatarStyle) {
        if (bitmaps == null || bitmaps.isEmpty() || bitmaps.size() > 9)
            return null;
        if (bitmaps.get(0) == null)
            return null;

        Bitmap avatar = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(avatar);
        canvas.drawColor(backgroundColor);
        LayoutStrategy layoutStrategy;

        //可以在这里添加更多的模式
        switch (avatarStyle) {
            // Style 2 selects the ring layout; every other value falls back to the pair layout.
            case 2:
                layoutStrategy = RingLayout.INSTANCE;
                break;
            default:
                layoutStrategy = PairLayout.INSTANCE;
        }

        // The shorter side is the drawing length, so on a non-square output the layout fills only
        // the top-left square.
        int length = Math.min(width, height);
        AvatarDrawer.drawAvatars(canvas, length, bitmaps, layoutStrategy);
        return avatar;
    }
}
