/*
 * Saves and loads single follow-up items by id, converting between FollowupItem and
 * FollowupItemEntity. getHelper builds the instance once and registers it with the
 * DatabaseManager.
 */
package com.calrovia.lsdoctor.database.helper;

import com.calrovia.lsdoctor.database.DatabaseManager;
import com.calrovia.lsdoctor.database.entity.FollowupItemEntity;
import com.calrovia.lsdoctor.database.entity.FollowupItemEntityDao;
import com.calrovia.lsdoctor.manager.followup.bean.FollowupItem;

public class FollowupItemHelper extends DatabaseHelper<FollowupItemEntity, FollowupItemEntityDao> {
    private FollowupItemHelper(FollowupItemEntityDao dao) {
        super(dao);
    }

    public static FollowupItemHelper getHelper() {
        DatabaseManager manager = DatabaseManager.getManager();
        FollowupItemHelper helper = manager.getHelper(FollowupItemHelper.class);
        if (helper == null) {
            synchronized (FollowupItemHelper.class) {
                helper = manager.getHelper(FollowupItemHelper.class);
                if (helper == null) {
                    helper = new FollowupItemHelper(manager.getDaoSession().getFollowupItemEntityDao());
                    manager.putHelper(helper);
                }
            }
        }
        return helper;
    }

    public FollowupItem loadDataById(String id) {
        // super.loadData fetches the row by key; when no row has that id, the null entity is
        // passed to changeTurn unchecked.
        return FollowupItemEntity.changeTurn(super.loadData(id));
    }

    public void saveData(FollowupItem data) {
        // A null conversion result is not saved.
        FollowupItemEntity entity = FollowupItemEntity.changeTo(data);
        if (entity != null) {
            saveData(entity);
        }

    }
}
