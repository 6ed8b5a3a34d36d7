/*
 * Holds the server's reply to adding a patient: an account id, a session id, the linked patient
 * id, a numeric user id and a list of assistant ids, each read and written through plain accessors
 * so it can be mapped from JSON.
 */
package com.calrovia.lsdoctor.manager.patient.bean.net;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.List;

public class AddPatientResponse implements JsonSerializable{
	private String  accid;
	/**会话id**/
    private String  tid;

    /**关联患者id**/
    private String  patientId;

    private int  userId;

    private List<String>  assistantId;
	public String getAccid() {
		return accid;
	}

	public void setAccid(String accid) {
		this.accid = accid;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	/**
	 * The linked patient id is exposed only under the accessor name id, so callers use getId and
	 * setId; there is no getPatientId.
	 */
	public String getId() {
		return patientId;
	}

	public void setId(String id) {
		patientId = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public List<String> getAssistantId() {
		return assistantId;
	}

	public void setAssistantId(List<String> assistantId) {
		this.assistantId = assistantId;
	}
}
