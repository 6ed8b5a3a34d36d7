/*
 * Item click handler for MenuPopup that closes the menu first and then passes the clicked
 * position, with the label and value stored at that index, to the menu's listener if one is set.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popup;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MenuPopup menu;

    MenuItemClickListener(MenuPopup menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        menu.dismiss();
        if (menu.listener != null) {
            menu.listener.onMenuItemSelected(position, menu.labels.get(position), menu.menuValues.get(position));
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
