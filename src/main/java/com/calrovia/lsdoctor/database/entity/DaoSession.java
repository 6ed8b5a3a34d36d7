/*
 * Holds one DAO per entity for a single session, all over one Database. The constructor takes the
 * per-DAO configs that DaoMaster registered and clones each one, so the identity scope set on it
 * belongs to this session alone. It sets that scope to the requested type, builds each DAO on its
 * clone with this session as owner, and registers the DAO under its entity class with the base
 * session. clear empties the identity scopes of all nine configs, and the getters hand out the
 * DAOs built in the constructor.
 */
package com.calrovia.lsdoctor.database.entity;

import com.calrovia.foundation.sqliteaccess.AbstractDao;
import com.calrovia.foundation.sqliteaccess.AbstractDaoSession;
import com.calrovia.foundation.sqliteaccess.database.Database;
import com.calrovia.foundation.sqliteaccess.identityscope.IdentityScopeType;
import com.calrovia.foundation.sqliteaccess.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are copies private to the session, made from the master's configs. Their identity
     * scopes hold this session's cached entities, and clear empties them.
     */
    private final DaoConfig assistantEntityDaoConfig;
    private final DaoConfig doctorTeamMemberEntityDaoConfig;
    private final DaoConfig followupItemEntityDaoConfig;
    private final DaoConfig patientQrCodeEntityDaoConfig;
    private final DaoConfig quickFeedbackEntityDaoConfig;
    private final DaoConfig pushMessageEntryDaoConfig;
    private final DaoConfig doctorEntityDaoConfig;
    private final DaoConfig doctorTeamIntroEntityDaoConfig;
    private final DaoConfig patientEntityDaoConfig;

    /**
     * Each DAO is built once in the constructor and never reassigned, so every caller of this
     * session shares the same instance.
     */
    private final AssistantEntityDao assistantEntityDao;
    private final DoctorTeamMemberEntityDao doctorTeamMemberEntityDao;
    private final FollowupItemEntityDao followupItemEntityDao;
    private final PatientQrCodeEntityDao patientQrCodeEntityDao;
    private final QuickFeedbackEntityDao quickFeedbackEntityDao;
    private final PushMessageEntryDao pushMessageEntryDao;
    private final DoctorEntityDao doctorEntityDao;
    private final DoctorTeamIntroEntityDao doctorTeamIntroEntityDao;
    private final PatientEntityDao patientEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope off the master's shared config, so two sessions from one
        // master do not share a scope. get returns null for a class DaoMaster did not register,
        // and clone then throws NullPointerException.
        assistantEntityDaoConfig = daoConfigMap.get(AssistantEntityDao.class).clone();
        assistantEntityDaoConfig.initIdentityScope(type);

        doctorTeamMemberEntityDaoConfig = daoConfigMap.get(DoctorTeamMemberEntityDao.class).clone();
        doctorTeamMemberEntityDaoConfig.initIdentityScope(type);

        followupItemEntityDaoConfig = daoConfigMap.get(FollowupItemEntityDao.class).clone();
        followupItemEntityDaoConfig.initIdentityScope(type);

        patientQrCodeEntityDaoConfig = daoConfigMap.get(PatientQrCodeEntityDao.class).clone();
        patientQrCodeEntityDaoConfig.initIdentityScope(type);

        quickFeedbackEntityDaoConfig = daoConfigMap.get(QuickFeedbackEntityDao.class).clone();
        quickFeedbackEntityDaoConfig.initIdentityScope(type);

        pushMessageEntryDaoConfig = daoConfigMap.get(PushMessageEntryDao.class).clone();
        pushMessageEntryDaoConfig.initIdentityScope(type);

        doctorEntityDaoConfig = daoConfigMap.get(DoctorEntityDao.class).clone();
        doctorEntityDaoConfig.initIdentityScope(type);

        doctorTeamIntroEntityDaoConfig = daoConfigMap.get(DoctorTeamIntroEntityDao.class).clone();
        doctorTeamIntroEntityDaoConfig.initIdentityScope(type);

        patientEntityDaoConfig = daoConfigMap.get(PatientEntityDao.class).clone();
        patientEntityDaoConfig.initIdentityScope(type);

        // DAOs are created only after all nine configs are cloned and scoped, so each one starts
        // on a config whose identity scope is already set. Passing this makes the session the
        // owner of every DAO.
        assistantEntityDao = new AssistantEntityDao(assistantEntityDaoConfig, this);
        doctorTeamMemberEntityDao = new DoctorTeamMemberEntityDao(doctorTeamMemberEntityDaoConfig, this);
        followupItemEntityDao = new FollowupItemEntityDao(followupItemEntityDaoConfig, this);
        patientQrCodeEntityDao = new PatientQrCodeEntityDao(patientQrCodeEntityDaoConfig, this);
        quickFeedbackEntityDao = new QuickFeedbackEntityDao(quickFeedbackEntityDaoConfig, this);
        pushMessageEntryDao = new PushMessageEntryDao(pushMessageEntryDaoConfig, this);
        doctorEntityDao = new DoctorEntityDao(doctorEntityDaoConfig, this);
        doctorTeamIntroEntityDao = new DoctorTeamIntroEntityDao(doctorTeamIntroEntityDaoConfig, this);
        patientEntityDao = new PatientEntityDao(patientEntityDaoConfig, this);

        // Keyed by entity class, whereas DaoMaster registers by DAO class. Each of the nine entity
        // classes maps to exactly one DAO.
        registerDao(AssistantEntity.class, assistantEntityDao);
        registerDao(DoctorTeamMemberEntity.class, doctorTeamMemberEntityDao);
        registerDao(FollowupItemEntity.class, followupItemEntityDao);
        registerDao(PatientQrCodeEntity.class, patientQrCodeEntityDao);
        registerDao(QuickFeedbackEntity.class, quickFeedbackEntityDao);
        registerDao(PushMessageEntry.class, pushMessageEntryDao);
        registerDao(DoctorEntity.class, doctorEntityDao);
        registerDao(DoctorTeamIntroEntity.class, doctorTeamIntroEntityDao);
        registerDao(PatientEntity.class, patientEntityDao);
    }
    
    /**
     * Empties the identity scope of each of the nine configs. This acts only on this session's
     * copies; the master's configs and the table rows are left as they are.
     */
    public void clear() {
        assistantEntityDaoConfig.clearIdentityScope();
        doctorTeamMemberEntityDaoConfig.clearIdentityScope();
        followupItemEntityDaoConfig.clearIdentityScope();
        patientQrCodeEntityDaoConfig.clearIdentityScope();
        quickFeedbackEntityDaoConfig.clearIdentityScope();
        pushMessageEntryDaoConfig.clearIdentityScope();
        doctorEntityDaoConfig.clearIdentityScope();
        doctorTeamIntroEntityDaoConfig.clearIdentityScope();
        patientEntityDaoConfig.clearIdentityScope();
    }

    /**
     * This and each getter below return the instance built in the constructor; none of them
     * creates a DAO.
     */
    public AssistantEntityDao getAssistantEntityDao() {
        return assistantEntityDao;
    }

    public DoctorTeamMemberEntityDao getDoctorTeamMemberEntityDao() {
        return doctorTeamMemberEntityDao;
    }

    public FollowupItemEntityDao getFollowupItemEntityDao() {
        return followupItemEntityDao;
    }

    public PatientQrCodeEntityDao getPatientQrCodeEntityDao() {
        return patientQrCodeEntityDao;
    }

    public QuickFeedbackEntityDao getQuickFeedbackEntityDao() {
        return quickFeedbackEntityDao;
    }

    public PushMessageEntryDao getPushMessageEntryDao() {
        return pushMessageEntryDao;
    }

    public DoctorEntityDao getDoctorEntityDao() {
        return doctorEntityDao;
    }

    public DoctorTeamIntroEntityDao getDoctorTeamIntroEntityDao() {
        return doctorTeamIntroEntityDao;
    }

    public PatientEntityDao getPatientEntityDao() {
        return patientEntityDao;
    }

}
