package com.calrovia.lsdoctor.ui.fragment.chat;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.ui.widget.emojicon.EmojiconAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Inserts the clicked emoji; position indexes the adapter's emoji array directly.
 */
class EmojiconItemClickListener implements AdapterView.OnItemClickListener {

    final EmojiconsView emojiconsView;
    final EmojiconAdapter adapter;

    EmojiconItemClickListener(EmojiconsView emojiconsView, EmojiconAdapter adapter) {
        this.emojiconsView = emojiconsView;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Enter and exit trace calls bracket the handler and must stay paired.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        emojiconsView.inputEmojicon(adapter.getEmojicons()[position]);
        NBSEventTraceEngine.onItemClickExit();
    }

}
