/*
 * Parses a reply that carries no data. Only code and msg are read from the raw body into the
 * response state, and on code 200 the raw body is cached when caching is enabled.
 */
package com.calrovia.lsdoctor.network.response;

import com.calrovia.commonlogic.exception.RequestException;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.lsframework.response.AppBaseResponse;
import com.calrovia.lsdoctor.manager.cache.CacheHelper;
import com.calrovia.lsdoctor.network.util.JsonUtils;
import com.calrovia.util.Logger;

import org.json.JSONObject;

/**
 * <p>Title: SimpleResponse</p> 
 * <p>Description: 不会获取数据的返回</p> 
 */
public class SimpleResponse extends AppBaseResponse {

	@Override
	public void parseRootJSON(JSONObject rootJson) throws RequestException {
		try {
			String datas = dataBufferToString();
			com.alibaba.fastjson.JSONObject jsonObject = JsonUtils.parseJsonObject(datas);
			// fastjson's getIntValue gives 0 when code is absent, so such a reply is not treated
			// as 200. Any parse exception sets ret -1 with the generic server error text.
			int ret = jsonObject.getIntValue("code");
			String msg = jsonObject.getString("msg");
			setmRet(ret);
			setmMsg(msg);
			if (ret == 200) {
				if (isNeedCache()) {
					CacheHelper.putCache(getFunUrl(), getCacheUrl(),datas);
				}
			}
		} catch (Exception e) {
			Logger.log("netlog", "e : " + e.getMessage());
			setmRet(-1);
			setmMsg(AppContext.getContext().getString(R.string.server_has_exection));
		}
	}
	
	@Override
	protected void parseJsonData(JSONObject rootJson) throws RequestException {
		//什么也不需要做
	}

	
}
