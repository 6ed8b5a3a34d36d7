/*
 * Turns touches on the view it is attached to into calls on the fragment's recording methods. A
 * press starts recording, dragging upward past scrollThresholdPx gives the cancel hint and
 * dragging back returns, release either finishes or aborts, and a system cancel aborts. With no
 * network the touch is refused.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.calrovia.lsdoctor.util.NetworkUtils;
import com.calrovia.lsdoctor.util.NetworkUtils2;

class ChatRecordTouchListener implements View.OnTouchListener {

    final ChatBaseFragment fragment;

    ChatRecordTouchListener(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The disconnected tip is shown only on the press, so one gesture gives one tip rather
        // than one per move event.
        if (!NetworkUtils.isNetworkAvailable((Context) fragment.getActivity())) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                NetworkUtils2.showDisconnectedTip(fragment.getActivity());
            }
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.onRecordStart();
                break;
            case MotionEvent.ACTION_MOVE:
                // getY is relative to the view's top, so a finger above the view gives a negative
                // value; e.g. with threshold 100, a Y of -150 negates to 150 > 100 and gives the
                // cancel hint.
                if (-event.getY() > fragment.scrollThresholdPx) {
                    fragment.onRecordCancelHint();
                } else {
                    fragment.onRecordReturn();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release while recordState is 2 aborts instead of finishing the recording.
                if (fragment.recordState == 2) {
                    fragment.onRecordAbort();
                } else {
                    fragment.onRecordFinish();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                fragment.onRecordAbort();
                break;
        }
        return true;
    }

}
