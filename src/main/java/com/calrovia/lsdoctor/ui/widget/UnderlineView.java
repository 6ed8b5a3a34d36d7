/*
 * A vertical LinearLayout that shows a text label above a full-width coloured line, both built in
 * code from styled attributes. The constructor must read the attributes before it builds the
 * views, because initViews copies the text, colours, size, paddings and line height from fields
 * that readAttributes fills.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;

public class UnderlineView extends LinearLayout {
    private final int orientation = VERTICAL;
    private TextView textView;
    /**
     * Given in scaled pixels; readAttributes converts it to pixels before using it as the fallback
     * size.
     */
    private final int defaultTextSize = 15;// SP
    /**
     * Used as is as the fallback for every padding, so it is the same pixel count on every screen
     * density.
     */
    private final int defaultPadding = 5;// default padding PX
    private int textColor = Color.BLACK;
    private int lineColor = Color.BLACK;
    private int lineHeight;
    private CharSequence text;
    private int textSize;
    private int textPaddingLeft;
    private int textPaddingRight;
    private int textPaddingTop;
    private int textPaddingBottom;


    public UnderlineView(Context context) {
        this(context, null);
    }

    public UnderlineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        //main orientation
        setOrientation(orientation);

        //add text
        textView = new TextView(context);
        textView.setTextColor(textColor);
        textView.setText(text);
        // textSize already holds pixels, so a pixel unit keeps it from being scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);//设置默认单位为像素(PX)

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
        addView(textView);
        //add line horizontally
        TextView lineView = new TextView(context);
        lineView.setBackgroundColor(lineColor);
        // The line spans the layout's width and is lineHeight pixels tall; it is a TextView with
        // no text, shown only through its background colour.
        LayoutParams lineLayout = new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
        lineView.setLayoutParams(lineLayout);
        addView(lineView);
    }

    /**
     * read the attributes
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Attributes are read by index: 0 is the text, 1 the text colour, 2 the size, 3 to 6 the
        // left, right, top and bottom paddings, 7 the line colour and 8 the line height.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UnderlineView);

        //text
        text = array.getText(0);
        textColor = array.getColor(1, Color.BLACK);

        // At a scaled density of 2, 15 sp becomes 30 pixels.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultTextSize, displayMetrics);
        textSize = array.getDimensionPixelSize(2, defaultSize);

        //padding
        textPaddingLeft = array.getDimensionPixelSize(3, defaultPadding);
        textPaddingRight = array.getDimensionPixelSize(4, defaultPadding);
        textPaddingTop = array.getDimensionPixelSize(5, defaultPadding);
        textPaddingBottom = array.getDimensionPixelSize(6, defaultPadding);

        //line
        lineColor = array.getColor(7, Color.BLACK);
        int defaultLineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
        lineHeight = array.getDimensionPixelSize(8, defaultLineHeight);

        // The TypedArray is recycled after the last read and must not be used afterwards.
        array.recycle();

    }

    public void setText(CharSequence text) {
        // Updating both the field and the label keeps getText in step with what is shown.
        this.text = text;
        textView.setText(text);
    }

    public CharSequence getText() {
        return text;
    }
}
