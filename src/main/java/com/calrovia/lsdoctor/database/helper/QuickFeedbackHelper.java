/*
 * Stores quick feedback entries per doctor and converts them to and from the QuickFeedback chat
 * type. Entries are saved one at a time or as a list through the base class's insert-or-replace,
 * and read back with raw WHERE fragments supplied by the caller. Deletion per doctor is a single
 * parameterized statement run directly on the DAO's database. getHelper creates the helper once
 * and caches it in the DatabaseManager.
 */
package com.calrovia.lsdoctor.database.helper;

import android.database.sqlite.SQLiteDatabase;

import com.calrovia.foundation.sqliteaccess.database.Database;
import com.calrovia.lsdoctor.database.DatabaseManager;
import com.calrovia.lsdoctor.database.entity.QuickFeedbackEntity;
import com.calrovia.lsdoctor.database.entity.QuickFeedbackEntityDao;
import com.calrovia.lsdoctor.manager.chat.bean.QuickFeedback;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class QuickFeedbackHelper extends DatabaseHelper<QuickFeedbackEntity, QuickFeedbackEntityDao> {
    protected QuickFeedbackHelper(QuickFeedbackEntityDao dao) {
        super(dao);
    }

    public static QuickFeedbackHelper getHelper() {
        DatabaseManager manager = DatabaseManager.getManager();
        QuickFeedbackHelper helper = manager.getHelper(QuickFeedbackHelper.class);
        if (helper == null) {
            synchronized (QuickFeedbackHelper.class) {
                helper = manager.getHelper(QuickFeedbackHelper.class);
                if (helper == null) {
                    helper = new QuickFeedbackHelper(manager.getDaoSession().getQuickFeedbackEntityDao());
                    manager.putHelper(helper);
                }
            }
        }
        return helper;
    }


    /**
     * The delete statement uses the DAO's table name, so it follows the mapped table; doctorId is
     * bound as an argument rather than placed in the SQL text.
     */
    public void deleteByDoctorId(String doctorId) {
        Database db = dbDao.getDatabase();
        String deleteSql = "DELETE FROM " + dbDao.getTablename() + " WHERE DOCTOR_ID = ?";
        Object[] bindArgs = new Object[]{doctorId};
        // If the database is the platform SQLiteDatabase, the statement runs through the
        // instrumentation wrapper; the cast through Object lets this check compile.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, deleteSql, bindArgs);
        } else {
            db.execSQL(deleteSql, bindArgs);
        }
    }

    public void saveData(QuickFeedback data) {
        QuickFeedbackEntity entity = QuickFeedbackEntity.changeTo(data);
        if (entity != null) {
            saveData(entity);
        }
    }

    /**
     * where and param work as in queryData: a raw fragment with ? placeholders bound in order. In
     * the converted results, null entities are skipped, but null conversion results are not.
     */
    public List<QuickFeedback> queryEntityData(String where, String... param) {
        return changeTurnList(queryData(where, param));
    }


    public void saveAllData(List<QuickFeedback> list) {
        // Null items are dropped, and an empty converted list is not written.
        saveData(changeToList(list));
    }

    public static List<QuickFeedbackEntity> changeToList(List<QuickFeedback> list) {
        List<QuickFeedbackEntity> result = new ArrayList<>();
        for (QuickFeedback item :list) {
            if (item != null) {
                result.add(QuickFeedbackEntity.changeTo(item));
            }
        }
        return result;
    }

    public static List<QuickFeedback> changeTurnList(List<QuickFeedbackEntity> list) {
        List<QuickFeedback> result = new ArrayList<>();
        for (QuickFeedbackEntity item : list) {
            if (item != null) {
                // The changeTurn result is added as is, so a null conversion stays in the list.
                result.add(QuickFeedbackEntity.changeTurn(item));
            }
        }
        return result;
    }
}
