/*
 * Base fragment that, in onCreate, keeps its host as cameraActivity when the host is a
 * CameraActivity; otherwise the field stays null.
 */
package com.calrovia.lsdoctor.ui.fragment.base;

import android.os.Bundle;

import com.calrovia.lsdoctor.ui.activity.base.CameraActivity;

public class CameraFragment extends BaseFragment {

    private CameraActivity cameraActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof CameraActivity) {
            cameraActivity = (CameraActivity) getActivity();
        }
    }
}
