/*
 * Stores members of doctor teams and reads them back per team, mapping DoctorTeamMember objects to
 * DoctorTeamMemberEntity rows. Writes are batched: saveAllData converts the list, dropping null
 * items, and hands it to the base class for one insert-or-replace transaction. Reads use a raw
 * WHERE fragment on the team column with the id bound as a parameter, then convert each row back
 * to the domain type.
 */
package com.calrovia.lsdoctor.database.helper;

import com.calrovia.lsdoctor.database.DatabaseManager;
import com.calrovia.lsdoctor.database.entity.DoctorTeamMemberEntity;
import com.calrovia.lsdoctor.database.entity.DoctorTeamMemberEntityDao;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamMember;

import java.util.ArrayList;
import java.util.List;

public class DoctorTeamMemberHelper extends DatabaseHelper<DoctorTeamMemberEntity, DoctorTeamMemberEntityDao> {
    private DoctorTeamMemberHelper(DoctorTeamMemberEntityDao dao) {
        super(dao);
    }

    /**
     * The instance is created lazily on first call and kept by the DatabaseManager for later
     * calls.
     */
    public static DoctorTeamMemberHelper getHelper() {
        DatabaseManager manager = DatabaseManager.getManager();
        DoctorTeamMemberHelper helper = manager.getHelper(DoctorTeamMemberHelper.class);
        if (helper == null) {
            synchronized (DoctorTeamMemberHelper.class) {
                helper = manager.getHelper(DoctorTeamMemberHelper.class);
                if (helper == null) {
                    helper = new DoctorTeamMemberHelper(manager.getDaoSession().getDoctorTeamMemberEntityDao());
                    manager.putHelper(helper);
                }
            }
        }
        return helper;
    }


    public List<DoctorTeamMember> loadByDoctorTeamId(String doctorTeamId) {
        // The team id is bound to the placeholder rather than concatenated into the SQL, so any
        // string value is matched literally.
        String where = "WHERE TEAM_ID = ? ";
        List<DoctorTeamMemberEntity> loadAll = queryData(where, doctorTeamId);
        return changeTurnList(loadAll);
    }

    public void saveAllData(List<DoctorTeamMember> list) {
        // Null list elements are skipped; if the converted list is empty, nothing is written.
        saveData(changeToList(list));
    }

    public static List<DoctorTeamMemberEntity> changeToList(List<DoctorTeamMember> list) {
        List<DoctorTeamMemberEntity> result = new ArrayList<>();
        for (DoctorTeamMember item :list) {
            if (item != null) {
                result.add(DoctorTeamMemberEntity.changeTo(item));
            }
        }
        return result;
    }

    public static List<DoctorTeamMember> changeTurnList(List<DoctorTeamMemberEntity> list) {
        List<DoctorTeamMember> result = new ArrayList<>();
        for (DoctorTeamMemberEntity item : list) {
            if (item != null) {
                // The converted member is added without a null check, so a null result from
                // changeTurn stays in the list.
                result.add(DoctorTeamMemberEntity.changeTurn(item));
            }
        }
        return result;
    }
}
