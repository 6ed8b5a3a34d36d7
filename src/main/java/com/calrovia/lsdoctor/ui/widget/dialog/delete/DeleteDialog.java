/*
 * Bottom sheet with delete and cancel buttons from the delete_popwin layout; each button runs its
 * optional caller-supplied listener and then closes the dialog. The base constructor has already
 * inflated contentView during super(), so both buttons can be found and wired here.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.delete;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.widget.dialog.popup.BottomDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class DeleteDialog extends BottomDialog implements View.OnClickListener {

    View.OnClickListener deleteListener;
    View.OnClickListener cancelListener;

    /**
     * Either listener may be null; the matching button then only dismisses the dialog.
     */
    public DeleteDialog(Activity activity, View.OnClickListener deleteListener, View.OnClickListener cancelListener) {
        super(activity);
        this.deleteListener = deleteListener;
        this.cancelListener = cancelListener;
        inflateContent();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each branch calls its listener before dismiss(), so the listener runs while the dialog
        // is still showing; clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.tv_delete:
                if (deleteListener != null) {
                    deleteListener.onClick(v);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dismiss();
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void inflateContent() {
        ((TextView) contentView.findViewById(R.id.tv_delete)).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.tv_cancel)).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.delete_popwin;
    }
}
