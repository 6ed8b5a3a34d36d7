/*
 * An immutable pair: a drawable resource id shown in the panel, and the string that
 * EmojiconHelper.insert writes.
 */
package com.calrovia.lsdoctor.ui.widget.emojicon;

/**
 * One emoji: its picture in the panel and the text it puts into the input.
 */
public class Emojicon {

    private final int icon;
    private final String emoji;

    public Emojicon(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmoji() {
        return emoji;
    }
}
