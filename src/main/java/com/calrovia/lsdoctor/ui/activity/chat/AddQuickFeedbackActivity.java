/*
 * Edits one quick reply: startForResult passes the slot index and any starting text, and the
 * toolbar save button calls addFeedback through AddQuickFeedbackClickListener. addFeedback builds
 * a QuickFeedback and sends it with ChatManager. The loading dialog shown before the request is
 * closed through hideLoading, and AddQuickFeedbackCallback receives the reply object and the
 * trimmed text.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.chat.bean.QuickFeedback;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

/**
 * 添加快捷回复: the new reply is stored on the server, and its id, text and place go back to the
 * quick-reply list.
 */
public class AddQuickFeedbackActivity extends BaseActivity {

    /**
     * These key strings are the same ones QuickFeedbackActivity reads from the result intent.
     */
    static final String EXTRA_INDEX = "extra_index";
    static final String EXTRA_MSG = "extra_msg";

    int index;
    EditText contentEdit;

    public static void startForResult(Activity activity, int requestCode, int index, String text) {
        Intent intent = new Intent(activity, AddQuickFeedbackActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_MSG, text);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_add_quick_feedback_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an index the reply is sorted into slot 0.
        index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        setTitleRes(R.string.chat_quick_feedback_add);
        setBackButton();
        setRightText(R.string.dctinfo_title_save);
        setRightTextListener(new AddQuickFeedbackClickListener(this));
        contentEdit = (EditText) findViewById(R.id.et_quick_feedback);
        String text = getIntent().getStringExtra(EXTRA_MSG);
        if (!TextUtils.isEmpty(text)) {
            contentEdit.setText(text);
            // Puts the cursor after the prefilled text.
            contentEdit.setSelection(contentEdit.length());
        }
    }

    void addFeedback() {
        // Leading and trailing whitespace is dropped, so a reply made only of spaces counts as
        // empty and nothing is sent.
        String word = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(word)) {
            showToastRes(R.string.chat_quick_feedback_empty);
            return;
        }
        // The keyboard is closed before the loading dialog covers the screen.
        hideSoftInput();
        QuickFeedback feedback = new QuickFeedback();
        feedback.setWord(word);
        feedback.setSort(index);
        feedback.setDoctorId(DoctorManager.getManager().getDoctorId());
        DialogHelper.showLoading(this);
        // The callback expects a Number in the response, and keeps the feedback and the trimmed
        // word for when the reply comes back.
        ChatManager.getManager().requestAddQuickFeedback(feedback, new AddQuickFeedbackCallback(this, Number.class, feedback, word));
    }

    public void hideLoading() {
        DialogHelper.dismiss();
    }
}
