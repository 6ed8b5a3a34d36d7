package com.calrovia.lsdoctor.ui.widget.dialog.menu;

import com.calrovia.lsdoctor.ui.widget.dialog.list.ListDialogItemClickListener;

/**
 * Told which row of a menu was chosen: its position and its text. A menu is shown as a list
 * dialog, so this is the list dialog's listener under the menu's name.
 */
public interface OnMenuItemClickListener extends ListDialogItemClickListener {
}
