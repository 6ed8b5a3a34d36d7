/*
 * Chosen per session; DaoConfig.initIdentityScope creates a scope only for Session.
 */
package com.calrovia.foundation.sqliteaccess.identityscope;

/**
 * Session: a DAO hands back the same object for a key until its scope is cleared; None: every load
 * reads a new object.
 */
public enum IdentityScopeType {
    Session, None
}
