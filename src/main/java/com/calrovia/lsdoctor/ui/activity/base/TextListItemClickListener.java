/*
 * Opens a help page in WebViewActivity for the clicked row of TextListActivity, building the URL
 * from the help base URL and that row's string.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.util.ApiUrls;
import com.calrovia.lsdoctor.ui.activity.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TextListItemClickListener implements AdapterView.OnItemClickListener {

    final TextListActivity activity;
    final String[] items;

    TextListItemClickListener(TextListActivity context, String[] array) {
        activity = context;
        items = array;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // A null array or a position past its end is ignored. For example, items {"a","b"} with
        // position 1 opens the help base URL followed by "b".
        if (null != items && items.length > position) {
            String url = ApiUrls.getUseHelpUrl() + items[position];

            WebViewActivity.start(activity, activity.getString(R.string.dctinfo_set_help), url);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
