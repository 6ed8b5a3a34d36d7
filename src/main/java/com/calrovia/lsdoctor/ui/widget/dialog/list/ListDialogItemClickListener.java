/*
 * One callback carries both the position and the text, so a handler needs no further lookup of the
 * row's data.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.list;

/**
 * Told which row of a list dialog was tapped: its position and its text. Menu listeners
 * (menu.OnMenuItemClickListener) are of this type.
 */
public interface ListDialogItemClickListener {
    void onMenuItemClick(int menuIndex, String menuText);
}
