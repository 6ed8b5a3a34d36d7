/*
 * Bottom sheet with album, camera and cancel buttons from the pick_pic_dialog layout. The
 * constructor wires the buttons right after super(), which has already inflated contentView;
 * callers then set the album and camera listeners, either of which may stay unset.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popup;

import android.app.Activity;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class PickPicDialog extends BottomDialog implements View.OnClickListener {

    private View.OnClickListener albumListener;
    private View.OnClickListener cameraListener;

    public PickPicDialog(Activity activity) {
        super(activity);
        contentView.findViewById(R.id.btn_album).setOnClickListener(this);
        contentView.findViewById(R.id.btn_camera).setOnClickListener(this);
        contentView.findViewById(R.id.btn_cancl).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pick_pic_dialog;
    }

    public void setAlbumListener(View.OnClickListener albumListener) {
        this.albumListener = albumListener;
    }

    public void setCameraListener(View.OnClickListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each branch dismisses before calling its listener, so the listener runs after the dialog
        // starts closing; cancel only dismisses, and other ids do nothing.
        switch (v.getId()) {
            case R.id.btn_camera:
                dismiss();
                if (cameraListener != null) {
                    cameraListener.onClick(v);
                }
                break;

            case R.id.btn_album:
                dismiss();
                if (albumListener != null) {
                    albumListener.onClick(v);
                }
                break;

            case R.id.btn_cancl:
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
