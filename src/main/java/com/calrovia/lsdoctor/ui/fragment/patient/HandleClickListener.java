/*
 * Opens the fragment's handle menu when the handle button is tapped, between the tracing enter and
 * exit calls.
 */
package com.calrovia.lsdoctor.ui.fragment.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class HandleClickListener implements View.OnClickListener
{

        final PatientMainFragment fragment;

        HandleClickListener(PatientMainFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v)
        {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            fragment.showHandleMenu();
            NBSEventTraceEngine.onClickEventExit();
        }


}
