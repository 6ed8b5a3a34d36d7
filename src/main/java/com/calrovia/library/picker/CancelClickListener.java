/*
 * Handles taps on the dialog's cancel button: it dismisses the dialog, then calls the dialog's
 * cancelListener with the tapped view if one is set, all between the tracing engine's enter and
 * exit hooks.
 */
package com.calrovia.library.picker;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CancelClickListener implements View.OnClickListener
{
    final BasePickerDialog dialog;
    
    CancelClickListener(BasePickerDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view)
    {
    	NBSEventTraceEngine.onClickEventEnter(view, this);
        this.dialog.dismiss();
        if (this.dialog.cancelListener != null)
        {
            this.dialog.cancelListener.onClick(view);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
