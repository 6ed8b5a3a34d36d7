/*
 * Maps the chosen entry of the handle menu to transfer, handle or ignore, recording an event for
 * each. The menu built by showHandleMenu has three entries with an assistant and two without.
 */
package com.calrovia.lsdoctor.ui.fragment.patient;

import com.calrovia.lsdoctor.ui.widget.dialog.menu.OnMenuItemClickListener;
import com.calrovia.lsdoctor.umeng.UmengTracker;

class HandleMenuListener implements OnMenuItemClickListener
{
    final PatientMainFragment fragment;

        HandleMenuListener(PatientMainFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onMenuItemClick(int menuIndex, String menuText)
        {
            if (!fragment.hasAssistant)
            {
                // Without an assistant the forward entry is left out of the menu, so indexes are
                // shifted by one. For example, tapping entry 0 (handle) becomes case 1.
                menuIndex++;
            }
            switch (menuIndex)
            {
            case 0:
                UmengTracker.trackEvent(fragment.getActivity(), "patient_dynamic_transfer");
                fragment.transferDynamic();
                break;
            case 1: // 处理
                UmengTracker.trackEvent(fragment.getActivity(), "patient_dynamic_handle");
                fragment.openHandleDynamic();
                break;
            case 2: // 忽略
                UmengTracker.trackEvent(fragment.getActivity(), "patient_dynamic_ignore");
                fragment.ignoreDynamic();
                break;
            default:
                break;
            }
        }
        
        
    
}
