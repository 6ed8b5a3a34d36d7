/*
 * Expands the collapsed dynamics list when the footer is tapped. It hides the footer and removes
 * it from the list view, then fills the shown subset with every loaded dynamic.
 */
package com.calrovia.lsdoctor.ui.fragment.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FooterClickListener implements View.OnClickListener
{
    
           final PatientMainFragment fragment;
    
       /**
        * Kept so this exact footer can be removed from the list view.
        */
       final View                footerView;
        
        FooterClickListener(PatientMainFragment fragment, View footerView)
        {
            this.fragment = fragment;
            this.footerView = footerView;
        }
        
        @Override
        public void onClick(View v)
        {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            v.setVisibility(View.GONE);
            fragment.dynamicListView.removeFooterView(footerView);
            // Clears before copying so the entries already shown are not listed twice.
            fragment.shownDynamics.clear();
            fragment.shownDynamics.addAll(fragment.dynamicList);
            fragment.dynamicAdapter.notifyDataSetChanged();
            NBSEventTraceEngine.onClickEventExit();
        }
        
        
    
}
