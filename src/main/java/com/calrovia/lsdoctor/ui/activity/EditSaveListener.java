/*
 * Default save action for EditActivity. Blank input shows a toast and leaves the screen open;
 * otherwise the text goes back to the caller under "edit_content" with RESULT_OK and the screen
 * closes through closeActivity.
 */
package com.calrovia.lsdoctor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EditSaveListener implements View.OnClickListener {

        final EditActivity activity;

        EditSaveListener(EditActivity activity) {
            this.activity = activity;
        }

        @Override public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            String content = activity.editText.getText().toString();
            // Whitespace-only text counts as blank here, so nothing is returned and the screen
            // stays open.
            if (StringUtils.isBlank(content)) {
                activity.showToastRes(R.string.followup_blank);
                // The early return also calls onClickEventExit, so the enter and exit tracing
                // calls stay paired on both paths.
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("edit_content", content);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.closeActivity();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
