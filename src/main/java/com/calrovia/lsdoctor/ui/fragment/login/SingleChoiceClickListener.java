/*
 * Turns taps on the list of BaseSelectFragment into single selection over its HospitalStructure
 * items, reporting the tapped item to the fragment and then redrawing through its adapter.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 列表单选点击回调
 */
class SingleChoiceClickListener implements AdapterView.OnItemClickListener {
    final BaseSelectFragment fragment;

    SingleChoiceClickListener(BaseSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The enter call and the exit call at the end are paired and both run whether or not the
        // list is empty.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // A null or empty list makes the click a no-op apart from the trace calls.
        if (fragment.structures != null && !fragment.structures.isEmpty()) {
            // Clears every row except the clicked one, so at most one row stays checked.
            for (int i = 0; i < fragment.structures.size(); i++) {
                if (i==position)continue;
                fragment.structures.get(i).setChecked(false);
            }
            HospitalStructure structure = fragment.structures.get(position);
            // Toggling lets a second tap on a checked row uncheck it, leaving nothing selected.
            structure.setChecked(!(structure.isChecked));
            // The tapped structure is reported even when the toggle just unchecked it, so the
            // fragment may receive one whose isChecked is now false.
            fragment.onStructureSelected(structure);
            // Refresh runs after all flags change so the list redraws once with the final state.
            fragment.adapter.notifyDataSetChanged();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
