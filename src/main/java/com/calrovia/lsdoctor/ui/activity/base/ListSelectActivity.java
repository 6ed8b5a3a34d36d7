/*
 * Lets the user pick one or more rows from a list of strings passed in the intent, and keeps each
 * pick as an "issel" flag in that row's map. startForResult packs the title, the items, the mode
 * and any preselected positions. onCreate turns them into dataList, wires the toolbar cancel and
 * confirm buttons and the row click listener, then sets confirm's state. The listener classes
 * drive the selection through getSelectedPositions, selectOnly, unselectNoSymptom and
 * onSelectionChanged, which all read or write the same dataList maps.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Chooses one item, or several with "multi", from a titled list. Confirm returns the chosen
 * positions under "returnbools"; cancel closes with no result.
 */
public class ListSelectActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ITEMS = "items";
    public static final String EXTRA_MULTI = "multi";
    public static final String EXTRA_SELECTED = "selected";

    /**
     * One map per item, in the order of the passed array, with the text under "itemname" and a
     * Boolean under "issel"; a row's list position is the item's index.
     */
    List<HashMap<String, Object>> dataList = new ArrayList<>();
    SelectableSimpleAdapter adapter;
    /**
     * Index of the single preselected item, or -1 when none was passed or the list is in multi
     * mode; only onCreate sets it.
     */
    int selectedIndex = -1;
    boolean multiSelect = false;
    private TextView confirmView;

    /**
     * selected may be null, which onCreate reads as nothing preselected.
     */
    public static void startForResult(Activity activity, String title, String[] items, boolean multi,
                                      ArrayList<Integer> selected, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ListSelectActivity.class)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_ITEMS, items).putExtra(EXTRA_MULTI, multi)
                .putIntegerArrayListExtra(EXTRA_SELECTED, selected), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra(EXTRA_TITLE));
        multiSelect = intent.getBooleanExtra(EXTRA_MULTI, false);
        String[] items = intent.getStringArrayExtra(EXTRA_ITEMS);
        ArrayList<Integer> selected = intent.getIntegerArrayListExtra(EXTRA_SELECTED);
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("itemname", items[i]);
                // In single mode only the first preselected position keeps its flag: with selected
                // = [2, 5], item 2 is chosen, selectedIndex becomes 2 and item 5 is written back
                // as not chosen.
                boolean isSel = selected != null && selected.contains(i);
                map.put("issel", isSel);
                if (isSel && !multiSelect && selectedIndex < 0) {
                    selectedIndex = i;
                } else if (isSel && !multiSelect) {
                    map.put("issel", false);
                }
                dataList.add(map);
            }
        }

        TextView cancelView = (TextView) findViewById(R.id.tv_toolbar_left);
        cancelView.setVisibility(View.VISIBLE);
        cancelView.setText(R.string.text_cancel);
        cancelView.setOnClickListener(new ListCancelClickListener(this));
        confirmView = (TextView) findViewById(R.id.tv_toolbar_right);
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setText(R.string.text_certain);
        // confirmView must be assigned before onSelectionChanged runs at the end of onCreate,
        // because that method reads it.
        confirmView.setOnClickListener(new ListConfirmClickListener(this));

        ListView listView = (ListView) findViewById(R.id.lv_list);
        adapter = new SelectableSimpleAdapter(this, this, dataList, R.layout.list_select_item,
                new String[]{"itemname"}, new int[]{R.id.title_name});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListItemClickListener(this));
        // Sets confirm's starting state from the preselection, before any tap.
        onSelectionChanged();
    }

    /** Positions whose items are chosen, in list order. */
    ArrayList<Integer> getSelectedPositions() {
        ArrayList<Integer> positions = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            // Boolean.TRUE.equals treats a missing or null flag as not chosen.
            if (Boolean.TRUE.equals(dataList.get(i).get("issel"))) {
                positions.add(i);
            }
        }
        return positions;
    }

    /** Leaves only the item at position chosen, if it is chosen. */
    void selectOnly(int position) {
        // The row at position keeps whatever flag it already had, so a caller that wants a tap to
        // choose it must set it to true itself.
        for (int i = 0; i < dataList.size(); i++) {
            if (i != position) {
                dataList.get(i).put("issel", false);
            }
        }
    }

    /** Drops the choice of the "no symptom" item. */
    void unselectNoSymptom() {
        String noSymptom = getString(R.string.no_symptom);
        for (HashMap<String, Object> map : dataList) {
            // Rows are matched by the exact text of the no_symptom string resource, and every row
            // with that text is cleared.
            if (noSymptom.equals(map.get("itemname"))) {
                map.put("issel", false);
            }
        }
    }

    /** Confirm is offered only while something is chosen. */
    void onSelectionChanged() {
        // In single mode confirm stays enabled even with nothing chosen; in multi mode it is
        // enabled only while at least one row is flagged.
        confirmView.setEnabled(!getSelectedPositions().isEmpty() || !multiSelect);
    }
}
