package com.calrovia.lsdoctor.manager.data.bean.net;

import com.calrovia.lsdoctor.manager.data.bean.record.StepDayRecord;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.List;

/**
 * {@link StepDayRecord}
 */
public class NetStepDayRecord implements JsonSerializable {

	/**
	 * Timestamp of the earliest record; units are not defined here.
	 */
	private long firstTs;

	/**
	 * Paired with firstTs; its exact role is not defined here.
	 */
	private long ts;

	private List<StepDayRecord> pedometerRecordDayList;

	/**
	 * @return the firstTs
	 */
	public long getFirstTs() {
		return firstTs;
	}

	/**
	 * @param firstTs
	 *            the firstTs to set
	 */
	public void setFirstTs(long firstTs) {
		this.firstTs = firstTs;
	}

	/**
	 * @return the ts
	 */
	public long getTs() {
		return ts;
	}

	/**
	 * @param ts
	 *            the ts to set
	 */
	public void setTs(long ts) {
		this.ts = ts;
	}

	/**
	 * @return the pedometerRecordDayList
	 */
	public List<StepDayRecord> getPedometerRecordDayList() {
		return pedometerRecordDayList;
	}

	/**
	 * @param pedometerRecordDayList
	 *            the pedometerRecordDayList to set
	 */
	public void setPedometerRecordDayList(
			List<StepDayRecord> pedometerRecordDayList) {
		this.pedometerRecordDayList = pedometerRecordDayList;
	}
}
