/*
 * Shows a titled list of strings from the intent in the platform's one-line row layout, with a
 * back button. Taps are handled by TextListItemClickListener, which receives the same array.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calrovia.lsdoctor.R;

/**
 * A titled list of help topics; tapping one opens its help page.
 */
public class TextListActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ITEMS = "items";

    public static void start(Activity activity, String title, String[] items) {
        activity.startActivity(new Intent(activity, TextListActivity.class)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_ITEMS, items));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        setBackButton();
        String[] items = getIntent().getStringArrayExtra(EXTRA_ITEMS);
        // A missing extra becomes an empty array, so the adapter and the click listener never get
        // null and the list simply shows nothing.
        if (items == null) {
            items = new String[0];
        }
        ListView listView = (ListView) findViewById(R.id.lv_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        // The listener gets the same array the adapter shows, so a tapped position indexes the
        // same text.
        listView.setOnItemClickListener(new TextListItemClickListener(this, items));
    }
}
