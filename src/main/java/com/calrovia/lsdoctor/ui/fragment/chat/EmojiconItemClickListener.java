/*
 * Item click handler for an emojicon grid. The clicked position indexes the adapter's emojicon
 * array, and that emojicon is inserted through the view between the trace engine's enter and exit
 * calls.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.ui.widget.emojicon.EmojiconList;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EmojiconItemClickListener implements AdapterView.OnItemClickListener {

    final EmojiconsView emojiconsView;
    final EmojiconList adapter;

    EmojiconItemClickListener(EmojiconsView emojiconsView, EmojiconList adapter) {
        this.emojiconsView = emojiconsView;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // position must lie within getEmojicons(), so the array must stay in the same order and
        // length as the shown items.
        emojiconsView.insertEmojicon(adapter.getEmojicons()[position]);
        NBSEventTraceEngine.onItemClickExit();
    }

}
