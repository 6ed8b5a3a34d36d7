/*
 * Lets a screen edit a single string. The starter passes the title, content, an optional hint and
 * a result code as extras. onCreate fills the toolbar and the EditText from them, and
 * EditTextConfirmListener on the toolbar's right-hand view answers when pressed.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;

/**
 * Edits one text. The caller gives the title, the text and the result code to answer with; the
 * confirm button returns the edited text under "data".
 */
public class EditTextActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_HINT = "hint";
    public static final String EXTRA_RESULT_CODE = "resultCode";

    String content;
    EditText editText;
    /**
     * Stays RESULT_OK unless the intent carries EXTRA_RESULT_CODE.
     */
    int resultCode = Activity.RESULT_OK;

    /**
     * Passes neither a hint nor a result code, so the screen shows no hint and answers with
     * RESULT_OK.
     */
    public static void startForResult(Activity activity, String title, String content, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EditTextActivity.class)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_CONTENT, content), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        content = intent.getStringExtra(EXTRA_CONTENT);
        resultCode = intent.getIntExtra(EXTRA_RESULT_CODE, Activity.RESULT_OK);
        setTitle(intent.getStringExtra(EXTRA_TITLE));
        setBackButton();

        editText = (EditText) findViewById(R.id.et_content);
        editText.setHint(intent.getStringExtra(EXTRA_HINT));
        // Null content leaves the field empty. Otherwise the cursor is placed at the end, for
        // example at index 3 after "abc".
        if (content != null) {
            editText.setText(content);
            editText.setSelection(content.length());
        }
        TextView confirm = (TextView) findViewById(R.id.tv_toolbar_right);
        confirm.setVisibility(View.VISIBLE);
        confirm.setText(R.string.text_certain);
        confirm.setOnClickListener(new EditTextConfirmListener(this));
    }
}
