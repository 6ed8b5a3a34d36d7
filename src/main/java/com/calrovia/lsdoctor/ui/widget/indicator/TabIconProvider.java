/*
 * IconTabPageIndicator uses it only when the pager adapter implements it.
 */
package com.calrovia.lsdoctor.ui.widget.indicator;

/**
 * A pager adapter that gives each page's tab an icon (a drawable resource id).
 */
public interface TabIconProvider {
    int getTabIcon(int position);
}
