/*
 * Adds six columns to DOCTOR, PATIENT_ENTITY and DOCTOR_TEAM_INTRO through addColumn, naming each
 * from its DAO property. Each call skips a column that already exists and swallows its own
 * failure, so one failed column does not stop the rest.
 */
package com.calrovia.lsdoctor.database.upgrade;

import com.calrovia.lsdoctor.database.entity.DoctorEntityDao;
import com.calrovia.lsdoctor.database.entity.DoctorTeamIntroEntityDao;
import com.calrovia.lsdoctor.database.entity.PatientEntityDao;
import com.calrovia.lsdoctor.log.LogHelper;
import com.tencent.wcdb.database.SQLiteDatabase;

/**
 * <pre>
 * 基于Doctor、医生信息，新增是否加入咨询服务字段
 * 基于患者信息，新增是否加入咨询服务字段
 * 基于医生团队信息，新增团队成员加入时间与更新时间
 * 基于患者信息，新增数据更新时间、医患关系建立时间
 * </pre>
 */
public class DBMigrationHelper5 extends AbstractMigrateHelper {
    @Override
    public void onUpgrade(SQLiteDatabase db) {
        // PATIENT_ENTITY and DOCTOR_TEAM_INTRO are created by DBMigrationHelper3. If either table
        // is absent, the ALTER for it fails and is only logged.
        LogHelper.logError("lsdoctor_db", "DBMigrationHelper5 onUpgrade() ---1");
        /**
         * 医生信息中的是否加入咨询字段
         */
        addColumn(db, "DOCTOR", DoctorEntityDao.Properties.ConsultServiceStatus.columnName, int.class, 0);
        /**
         * 患者信息中的是否加入咨询字段
         */
        addColumn(db, "PATIENT_ENTITY", PatientEntityDao.Properties.InConsultService.columnName, boolean.class, false);
        /**
         * 添加医生团队成员的更新时间与加入时间字段
         */
        addColumn(db, "DOCTOR_TEAM_INTRO", DoctorTeamIntroEntityDao.Properties.MemberJoinTime.columnName, long.class, 0);
        // long.class with 0 builds ADD COLUMN name long DEFAULT 0, and boolean.class with false
        // builds ADD COLUMN name boolean DEFAULT false.
        addColumn(db, "DOCTOR_TEAM_INTRO", DoctorTeamIntroEntityDao.Properties.MemberUpdateTime.columnName, long.class, 0);
        /**
         * 患者信息增加数据更新时间与医患关系建立时间字段
         */
        addColumn(db, "PATIENT_ENTITY", PatientEntityDao.Properties.Updated.columnName, long.class, 0);
        addColumn(db, "PATIENT_ENTITY", PatientEntityDao.Properties.RelationCreateTime.columnName, long.class, 0);
    }
}
