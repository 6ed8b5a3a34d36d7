/*
 * Holds one process-wide set of account settings in a single eagerly created instance. Only the
 * client id has a setter, so the role type stays 0 and the database name stays empty for every
 * caller.
 */
package com.calrovia.businesslogic.config;

/**
 * The account settings the business requests send: the client id handed over when the account
 * SDK is set up for a login name, the role type, and the event database name (empty: the report
 * manager uses its own default).
 */
public class BusinessConfig {

	private static final BusinessConfig instance = new BusinessConfig();

	/**
	 * Set by AccountSdk.init through setClientId, and empty before that.
	 */
	private String clientId = "";
	private int roleType = 0;
	private String databaseName = "";

	public static BusinessConfig getInstance() {
		return instance;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public int getRoleType() {
		return roleType;
	}

	public String getDatabaseName() {
		return databaseName;
	}
}
