/*
 * A mutable description that SwipeMenuView reads once when it builds the button; changes made
 * afterwards don't reach a menu already built. The resource setters resolve their string or
 * drawable at once through the stored context.
 */
package com.calrovia.lsdoctor.ui.widget.list.swipelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One button of a swipe menu: a title on a background, of a given width in pixels.
 */
public class SwipeMenuItem {

    private final Context context;
    /**
     * 0, the default, means no view id is set on the button.
     */
    private int id;
    private String title;
    /**
     * Defaults to 0, a fully transparent ARGB color, so set it along with a title.
     */
    private int titleColor;
    private int titleSize;
    private Drawable background;
    /**
     * Used as the button's layout width, so 0 hides the button and layout constants such as
     * WRAP_CONTENT also work.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * Size in sp.
     */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setBackground(int resId) {
        this.background = ContextCompat.getDrawable(context, resId);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
