/*
 * Handles taps on the dialog's confirm button: it dismisses the dialog first, then passes the
 * tapped view to the dialog's confirmListener when that field is not null, all wrapped in the
 * tracing engine's enter and exit calls.
 */
package com.calrovia.library.picker;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ConfirmClickListener implements View.OnClickListener
{
    final BasePickerDialog dialog;
    
    ConfirmClickListener(BasePickerDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view)
    {
    	NBSEventTraceEngine.onClickEventEnter(view, this);
        this.dialog.dismiss();
        if (this.dialog.confirmListener != null)
        {
            this.dialog.confirmListener.onClick(view);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
