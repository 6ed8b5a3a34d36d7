/*
 * The array is held without a copy, so later changes to it show in the group; EmojiconDataSource
 * builds its single group this way.
 */
package com.calrovia.lsdoctor.ui.widget.emojicon;

/**
 * A group of emojis, one page of the emoji panel, with the icon shown for the group.
 */
public class EmojiconList {

    private final int iconResId;
    private final Emojicon[] emojicons;

    public EmojiconList(int iconResId, Emojicon[] emojicons) {
        this.iconResId = iconResId;
        this.emojicons = emojicons;
    }

    public int getIconResId() {
        return iconResId;
    }

    public Emojicon[] getEmojicons() {
        return emojicons;
    }
}
