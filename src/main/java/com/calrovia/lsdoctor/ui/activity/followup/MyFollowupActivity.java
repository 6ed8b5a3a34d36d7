/*
 * Shows the doctor's pending follow-ups, backed by FollowupManager.myFollowups so the list is
 * shared with the manager, and reloads it when a FollowupRefreshEvent arrives. The top-right icon
 * opens a menu for a new follow-up or the history, whose choice goes to MyFollowupDialogListener.
 * A successful result from any page started for a result resets the home count in the manager.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.followup.FollowupRefreshEvent;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.followup.bean.FollowupItem;
import com.calrovia.lsdoctor.ui.widget.dialog.popup.MenuPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的随访：待完成的随访任务，按随访日期分组；右上角菜单新建随访、查看历史
 */
public class MyFollowupActivity extends FollowupListBase {

    /** 新建随访的请求码，见 MyFollowupDialogListener */
    static final int REQUEST_NEW = 80;

    public static void start(Context context) {
        start(context, new Intent(context, MyFollowupActivity.class));
    }

    /**
     * intent 须已指向本页（推送打开时由调用方设置）
     */
    public static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, as when opened from a push.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    List<FollowupItem> getItems() {
        FollowupManager manager = FollowupManager.getManager();
        // The list is created on first use and stored back on the manager, so the base class and
        // later pages see the same instance.
        if (manager.myFollowups == null) {
            manager.myFollowups = new ArrayList<>();
        }
        return manager.myFollowups;
    }

    @Override
    int getMode() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.title_my_followup);
        setRightIcon(R.drawable.icon_me_visit);
        setRightIconListener(new MyFollowupClickListener(this));
        EventBus.getDefault().register(this);
        loadPage(0, true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    void loadPage(int pageType, boolean reload) {
        if (reload) {
            showLoading();
        }
        // Page type 0 asks from offset 0; other types continue from the number of items already in
        // the shared list.
        int offset = pageType == 0 ? 0 : getItems().size();
        FollowupManager.getManager().getFollowupRecords(this, offset,
                new MyFollowupLoadCallback(this, FollowupItem.class, reload, pageType));
    }

    /**
     * 列表删空后重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEmpty(FollowupRefreshEvent event) {
        listView.refresh("", false);
    }

    void showMenuPopup() {
        MenuPopup menu = new MenuPopup(this);
        // The last argument, 0 for new and 1 for history, is the item id that
        // MyFollowupDialogListener receives.
        menu.addItem(getString(R.string.followup_new), R.drawable.icon_me_visit, 0);
        menu.addItem(getString(R.string.followup_history), R.drawable.icon_patient_history, 1);
        menu.setListener(new MyFollowupDialogListener(this));
        menu.show(getRightIcon());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any page that returns RESULT_OK here resets the home
        // count.
        if (resultCode == RESULT_OK) {
            FollowupManager.getManager().resetHomeCount();
        }
    }
}
