/*
 * Checks storage and record-audio permissions on the fragment's activity and requests each one
 * that is missing, storage first. Both requests can be made in a single run.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import com.calrovia.lsdoctor.util.NetworkUtils2;

//权限检查
class PermissionCheckRunnable implements Runnable{

    final ChatBaseFragment fragment;
    PermissionCheckRunnable(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!NetworkUtils2.hasStoragePermission(fragment.getActivity())){
            NetworkUtils2.requestStoragePermission(fragment.getActivity());
        }

        if (!NetworkUtils2.hasRecordAudioPermission(fragment.getActivity())){
            NetworkUtils2.requestRecordAudioPermission(fragment.getActivity());
        }
    }
}
