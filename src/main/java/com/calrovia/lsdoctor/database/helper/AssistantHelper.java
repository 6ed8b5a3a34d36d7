/*
 * Persists assistant records for doctors, with doctor id as the filter for reads and deletes. On
 * save, domain Assistant objects become AssistantEntity rows, and on read the rows become
 * Assistant objects again. getHelper fetches one instance and caches it in the DatabaseManager.
 * All reads and writes go through the DAO held by the DatabaseHelper base class. Null items in
 * input lists are skipped, and rows that convert to null are left out of read results.
 */
package com.calrovia.lsdoctor.database.helper;

import com.calrovia.lsdoctor.database.DatabaseManager;
import com.calrovia.lsdoctor.database.entity.AssistantEntity;
import com.calrovia.lsdoctor.database.entity.AssistantEntityDao;
import com.calrovia.lsdoctor.manager.doctor.bean.Assistant;

import java.util.ArrayList;
import java.util.List;

public class AssistantHelper extends DatabaseHelper<AssistantEntity, AssistantEntityDao> {
    private AssistantHelper(AssistantEntityDao dao) {
        super(dao);
    }

    /**
     * Double-checked lookup: the unlocked read serves the common case, and the second read under
     * the class lock stops two threads from each creating and registering a helper. The manager's
     * DAO session must already be available.
     */
    public static AssistantHelper getHelper() {
        DatabaseManager manager = DatabaseManager.getManager();
        AssistantHelper helper = manager.getHelper(AssistantHelper.class);
        if (helper == null) {
            synchronized (AssistantHelper.class) {
                helper = manager.getHelper(AssistantHelper.class);
                if (helper == null) {
                    helper = new AssistantHelper(manager.getDaoSession().getAssistantEntityDao());
                    manager.putHelper(helper);
                }
            }
        }
        return helper;
    }



    public void deleteByDoctorId(String doctorId) {
        // Removes every row with a matching doctor id in one delete statement built from the
        // query, without loading the rows first.
        buildQuery(AssistantEntityDao.Properties.DoctorId.eq(doctorId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<Assistant> getAssistants(String doctorId) {
        List<AssistantEntity> list = buildQuery(AssistantEntityDao.Properties.DoctorId.eq(doctorId)).list();
        return changeTurnList(list);
    }

    public void saveData(Assistant assistant) {
        saveData(AssistantEntity.changeTo(assistant));
    }

    public void saveAllData(List<Assistant> list) {
        // An empty or all-null list leads to no DAO call, because the base saveData returns early
        // on an empty list.
        saveData(changeToList(list));
    }

    public static List<AssistantEntity> changeToList(List<Assistant> list) {
        List<AssistantEntity> result = new ArrayList<>();
        for (Assistant item :list) {
            if (item != null) {
                result.add(AssistantEntity.changeTo(item));
            }
        }
        return result;
    }

    public static List<Assistant> changeTurnList(List<AssistantEntity> list) {
        List<Assistant> result = new ArrayList<>();
        for (AssistantEntity item : list) {
            if (item != null) {
                // A non-null entity can still convert to null, so the result is checked again
                // before it is added.
                Assistant turn = AssistantEntity.changeTurn(item);
                if (turn != null) {
                    result.add(turn);
                }
            }
        }
        return result;
    }
}
