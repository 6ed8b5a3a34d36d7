/*
 * Edits the insulin entry of the follow-up report: the type goes in edit1 and the usage in edit2,
 * both prefilled from the report's Insulin when it has one, and saving is left to
 * YdsSubmitListener.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.os.Bundle;
import android.widget.EditText;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.followup.bean.Insulin;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

/**
 * 胰岛素：种类和用法用量
 */
public class YDSActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.followup_yds_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.followup_yds);
        setBackButton();
        Insulin old = FollowupManager.getManager().item.getFollowupReports().getInsulin();
        // With no Insulin yet both fields keep their layout defaults.
        if (old != null) {
            ((EditText) findViewById(R.id.edit1)).setText(old.getInsulinType());
            ((EditText) findViewById(R.id.edit2)).setText(old.getInsulinUsage());
        }
        findViewById(R.id.bt_submit).setOnClickListener(new YdsSubmitListener(this));
    }

    public void showToast(int messageId) {
        showToastRes(messageId);
    }

    void closePage() {
        closeActivity();
    }
}
