/*
 * Edit screen base: onCreate reads an EditValue from the intent, fills the EditText's hint and
 * default text, and sets up the toolbar with a back button and a save text. The save action comes
 * from the subclass's getSaveListener, or from EditSaveListener when that returns null. Subclasses
 * supply a layout that contains R.id.et_content.
 */
package com.calrovia.lsdoctor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.base.bean.EditValue;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.util.StringUtils;

public abstract class EditActivity extends BaseActivity {

    public EditText editText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry an EditValue under "edit_value", because its hint,
        // defaultValue and title are read without a null check.
        EditValue editValue = getIntent().getParcelableExtra("edit_value");

        editText = (EditText) findViewById(R.id.et_content);
        if (StringUtils.isNotBlank(editValue.hint)) {
            editText.setHint(editValue.hint);
        }

        if (StringUtils.isNotBlank(editValue.defaultValue)) {
            editText.setText(editValue.defaultValue);
            // Puts the cursor after the prefilled text; for example, "abc" places it at position
            // 3.
            editText.setSelection(editValue.defaultValue.length());
        }

        setupToolbar(editValue.title);
    }

    protected abstract View.OnClickListener getSaveListener();

    /**
     * 对toolbar进行设置
     */
    protected void setupToolbar(String editTitle) {
        setBackButton();
        setTitle(editTitle);
        setRightText(R.string.dctinfo_title_save);

        // This runs inside onCreate, so a subclass override runs before any field that the
        // subclass's own onCreate sets after calling super.
        if (getSaveListener() != null) {
            LogHelper.logDefaultInfo("AA getSaveListener settName:");
            setRightTextListener(getSaveListener());
        } else {
            LogHelper.logDefaultInfo("BB getSaveListener settName:");
            setRightTextListener(new EditSaveListener(this));
        }
    }


    @Override protected abstract int getLayoutId();
}
