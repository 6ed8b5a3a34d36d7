/*
 * Opens the area picker of HospitalSelelctFragment when the area row is tapped, inside the click
 * tracing enter and exit hooks.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.calrovia.lsdoctor.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AreaContainerClickListener implements View.OnClickListener {

    final HospitalSelelctFragment fragment;

    AreaContainerClickListener(HospitalSelelctFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the ll_area_container id acts; a click from any other view this listener is set on
        // does nothing but is still traced.
        switch (v.getId()) {
            case R.id.ll_area_container:
                fragment.showAreaPicker();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
