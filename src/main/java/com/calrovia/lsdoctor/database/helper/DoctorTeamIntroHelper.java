/*
 * Keeps doctor team introductions in a local table and converts them to and from the
 * DoctorTeamIntro domain type. Callers get the cached instance through getHelper. They can save
 * one item or a whole list with insert-or-replace, and read every stored row back with
 * loadAllUIData. The static list converters skip null elements, so a null input item never reaches
 * the entity converters.
 */
package com.calrovia.lsdoctor.database.helper;

import com.calrovia.lsdoctor.database.DatabaseManager;
import com.calrovia.lsdoctor.database.entity.DoctorTeamIntroEntity;
import com.calrovia.lsdoctor.database.entity.DoctorTeamIntroEntityDao;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamIntro;

import java.util.ArrayList;
import java.util.List;

public class DoctorTeamIntroHelper extends DatabaseHelper<DoctorTeamIntroEntity, DoctorTeamIntroEntityDao> {
    private DoctorTeamIntroHelper(DoctorTeamIntroEntityDao dao) {
        super(dao);
    }

    /**
     * Same double-checked creation as the other helpers: the recheck under the class lock ensures
     * only one instance is registered with the manager.
     */
    public static DoctorTeamIntroHelper getHelper() {
        DatabaseManager manager = DatabaseManager.getManager();
        DoctorTeamIntroHelper helper = manager.getHelper(DoctorTeamIntroHelper.class);
        if (helper == null) {
            synchronized (DoctorTeamIntroHelper.class) {
                helper = manager.getHelper(DoctorTeamIntroHelper.class);
                if (helper == null) {
                    helper = new DoctorTeamIntroHelper(manager.getDaoSession().getDoctorTeamIntroEntityDao());
                    manager.putHelper(helper);
                }
            }
        }
        return helper;
    }

    public List<DoctorTeamIntro> loadAllUIData() {
        // Returns every row of the table, with no filter.
        List<DoctorTeamIntroEntity> loadAll = loadAllData();
        return changeTurnList(loadAll);
    }

    public void saveData(DoctorTeamIntro data) {
        DoctorTeamIntroEntity entity = DoctorTeamIntroEntity.changeTo(data);
        if (entity != null) {
            saveData(entity);
        }
    }

    public void saveAllData(List<DoctorTeamIntro> list) {
        // Null items are dropped before saving; if nothing remains, no write happens.
        saveData(changeToList(list));
    }

    public static List<DoctorTeamIntroEntity> changeToList(List<DoctorTeamIntro> list) {
        List<DoctorTeamIntroEntity> result = new ArrayList<>();
        for (DoctorTeamIntro item :list) {
            if (item != null) {
                result.add(DoctorTeamIntroEntity.changeTo(item));
            }
        }
        return result;
    }

    public static List<DoctorTeamIntro> changeTurnList(List<DoctorTeamIntroEntity> list) {
        List<DoctorTeamIntro> result = new ArrayList<>();
        for (DoctorTeamIntroEntity item : list) {
            if (item != null) {
                // Unlike the assistant converter, this adds the converted value without a null
                // check, so a null from changeTurn stays in the result.
                result.add(DoctorTeamIntroEntity.changeTurn(item));
            }
        }
        return result;
    }
}
