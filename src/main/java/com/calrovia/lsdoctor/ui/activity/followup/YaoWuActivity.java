/*
 * Edits the adverse drug reaction text of the follow-up report with a no/yes radio pair; the text
 * box is shown only while yes is checked. Saving is left to YaoWuSubmitListener.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

/**
 * 药物不良反应：选“无”或“有”，有时填写内容
 */
public class YaoWuActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.followup_yaowu_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.followup_yaowu);
        setBackButton();
        final View editLayout = findViewById(R.id.edit_lyt);
        RadioGroup group = (RadioGroup) findViewById(R.id.rg_reaction);
        String old = FollowupManager.getManager().item.getFollowupReports().getDrugAdverseReaction();
        // Null, empty or exactly "无" count as no reaction; any other stored text checks yes and is
        // put into the box.
        boolean has = old != null && !old.isEmpty() && !"无".equals(old);
        if (has) {
            ((EditText) findViewById(R.id.edit)).setText(old);
        }
        group.check(has ? R.id.rb_yes : R.id.rb_no);
        editLayout.setVisibility(has ? View.VISIBLE : View.GONE);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Only the visibility changes, so text typed under yes stays in the box after
                // switching to no.
                editLayout.setVisibility(checkedId == R.id.rb_yes ? View.VISIBLE : View.GONE);
            }
        });
        findViewById(R.id.bt_submit).setOnClickListener(new YaoWuSubmitListener(this));
    }

    public void showToast(int messageId) {
        showToastRes(messageId);
    }

    void closePage() {
        closeActivity();
    }
}
