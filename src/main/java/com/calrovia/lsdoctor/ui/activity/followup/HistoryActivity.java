/*
 * Lists past follow-ups page by page, either for all patients or for the one whose ID arrives in
 * EXTRA_PATIENT_ID, and gives FollowupListBase its own followupList and mode 2. onCreate reads the
 * ID and loads the first page, and HistoryLoadCallback receives each reply together with the
 * reload and page-type flags it was built with.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.followup.bean.FollowupItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 随访历史：已填写报告的随访，全部患者或某一患者
 */
public class HistoryActivity extends FollowupListBase {

    static final String EXTRA_PATIENT_ID = "patientId";

    List<FollowupItem> followupList = new ArrayList<>();
    /** 空为全部患者 */
    String patientId = "";

    public static void start(Context context) {
        start(context, "");
    }

    public static void start(Context context, String patientId) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        context.startActivity(intent);
    }

    @Override
    List<FollowupItem> getItems() {
        return followupList;
    }

    @Override
    int getMode() {
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.title_followup_history);
        String id = getIntent().getStringExtra(EXTRA_PATIENT_ID);
        // An Intent without the extra is treated like start(context), which passes the empty ID.
        patientId = id == null ? "" : id;
        loadPage(0, true);
    }

    @Override
    void loadPage(int pageType, boolean reload) {
        if (reload) {
            showLoading();
        }
        // Page type 0 restarts from offset 0; any other type continues after the items already
        // held, so with 20 loaded the next request starts at 20.
        int offset = pageType == 0 ? 0 : followupList.size();
        FollowupManager.getManager().getFollowupHistory(this, offset, patientId,
                new HistoryLoadCallback(this, FollowupItem.class, reload, pageType));
    }
}
