/*
 * Wraps a single WeightRecord in the result field, which is null until setResult is called.
 */
package com.calrovia.lsdoctor.manager.data.bean.net;

import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class NetLastWeightRecord implements JsonSerializable {
	private WeightRecord result;

	public WeightRecord getResult() {
		return result;
	}

	public void setResult(WeightRecord result) {
		this.result = result;
	}
}
