/*
 * getEmojicons builds a new list on each call. The list holds one EmojiconList, which uses the
 * smile drawable as its group icon and the shared FACES array as its emojis. The array is stored
 * without a copy, so every returned group shares it.
 */
package com.calrovia.lsdoctor.ui.widget.emojicon;

import com.calrovia.lsdoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The emojis of the chat's emoji panel: one group of faces.
 */
public class EmojiconDataSource {

    /**
     * Entries show in this order; each string is what insert puts into the input.
     */
    private static final Emojicon[] FACES = {
            new Emojicon(R.drawable.emoji_smile, "\uD83D\uDE0A"),
            new Emojicon(R.drawable.emoji_laugh, "\uD83D\uDE04"),
            new Emojicon(R.drawable.emoji_wink, "\uD83D\uDE09"),
            new Emojicon(R.drawable.emoji_sad, "\uD83D\uDE1E"),
            new Emojicon(R.drawable.emoji_cry, "\uD83D\uDE22"),
            new Emojicon(R.drawable.emoji_angry, "\uD83D\uDE20"),
            new Emojicon(R.drawable.emoji_thumb, "\uD83D\uDC4D"),
            new Emojicon(R.drawable.emoji_heart, "\u2764\uFE0F"),
    };

    public static List<EmojiconList> getEmojicons() {
        List<EmojiconList> groups = new ArrayList<>();
        groups.add(new EmojiconList(R.drawable.emoji_smile, FACES));
        return groups;
    }
}
