/*
 * Orders patients by last service start time, newest first, and places null patients after
 * non-null ones.
 */
package com.calrovia.lsdoctor.manager.doctorteam;

import com.calrovia.lsdoctor.manager.patient.bean.Patient;

import java.util.Comparator;

/**
 * 患者，上次服务开始时间排序规则
 */
final class PatientLastServiceComparator implements Comparator<Patient> {

	@Override
	public int compare(Patient lhs, Patient rhs) {
		return compareLastServiceTime(lhs, rhs);
	}

	/**
	 * 使用上次服务开始时间，进行降序排列
	 */
	public int compareLastServiceTime(Patient lhs, Patient rhs) {

		int result = 1;

		// A null lhs always gives 1, so comparing two nulls also returns 1, not 0.
		if (lhs == null) {
			result = 1;
		} else if (rhs == null) {
			result = -1;
		} else if (lhs.getLastServiceBeginTime() < rhs.getLastServiceBeginTime()) {
			result = 1;
		} else if (lhs.getLastServiceBeginTime() > rhs.getLastServiceBeginTime()) {
			result = -1;
		} else {
			// 上次服务开始时间相等，不排列
			result = 0;
		}

		return result;
	}

	@Override
	public boolean equals(Object object) {
		// 不与任何比较器视为相等
		return false;
	}
}
