/*
 * Carries a list of weight records plus two long values, firstTs and ts.
 */
package com.calrovia.lsdoctor.manager.data.bean.net;

import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.List;

/**
 * {@link WeightRecord}
 */

public class NetWeightRecord implements JsonSerializable {

	/**
	 * All three fields are public, so direct field access and the accessors read and write the
	 * same values.
	 */
	public List<WeightRecord> weightList;

	public long firstTs;
	
	public long ts;

	public List<WeightRecord> getWeightList() {
		return weightList;
	}

	public void setWeightList(List<WeightRecord> weightList) {
		this.weightList = weightList;
	}

	public long getFirstTs() {
		return firstTs;
	}

	public void setFirstTs(long firstTs) {
		this.firstTs = firstTs;
	}

	public long getTs() {
		return ts;
	}

	public void setTs(long ts) {
		this.ts = ts;
	}

}
