/*
 * Parses a reply that carries one object. The raw body is read into an envelope of code, msg and
 * data, and code and msg are copied into the response state. On code 200 the data is turned into
 * the class taken from the ObjectJsonRequest and kept in mResponseObject, and the raw body is
 * cached when caching is enabled. The result is checked for validity when checkParsingValidly
 * runs.
 */
package com.calrovia.lsdoctor.network.response;

import com.alibaba.fastjson.JSON;
import com.calrovia.commonlogic.exception.RequestException;
import com.calrovia.commonlogic.protocolmanager.BaseRequest;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.lsframework.response.AppBaseResponse;
import com.calrovia.lsdoctor.manager.cache.CacheHelper;
import com.calrovia.lsdoctor.network.bean.LSNetObjectData;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.util.JsonUtils;
import com.calrovia.lsdoctor.network.validation.DataValidator;
import com.calrovia.util.Logger;

import org.json.JSONObject;

/**
 * <p>Title: ObjectJsonResponse</p> 
 * <p>Description: 公用的解析一个对象请求返回结果的类</p> 
 */
public class ObjectJsonResponse extends AppBaseResponse {
	@SuppressWarnings("unused")
	private Object mResponseObject = null;

	public Object getResponseObject() {
		return mResponseObject;
	}
	@Override
	protected void parseJsonData(JSONObject rootJson) throws RequestException {
		
	}
	
	@Override
	public void parseRootJSON(JSONObject rootJson) throws RequestException {
		try {
			String datas = dataBufferToString();
			LSNetObjectData netData = JsonUtils.parseBean(datas, LSNetObjectData.class);
			int ret = netData.getCode();
			String msg = netData.getMsg();
			setmRet(ret);
			setmMsg(msg);
			// Any other code leaves mResponseObject null and skips the cache, while ret and msg
			// keep the server's values.
			if (ret == 200) {
				Object innerData = netData.getData();
				// Only a JSON object is converted to the target class. Any other data value, such
				// as a string, number, array or null, is stored as it is.
				if(innerData instanceof com.alibaba.fastjson.JSONObject){
					Class claz = getTClass();
					if (claz == null) {
						setmRet(-1);
						setmMsg(AppContext.getContext().getString(R.string.server_has_exection));
					} else {
						mResponseObject = JSON.parseObject(innerData.toString(), claz);
					}
				}else{
					mResponseObject = innerData;
				}
				if (isNeedCache()) {
					CacheHelper.putCache(getFunUrl(), getCacheUrl(),datas);
				}
			}

		} catch (Exception e) {
			// Any exception thrown while parsing, such as a null envelope, becomes ret -1 with the
			// generic server error text instead of propagating.
			Logger.log("netlog", "e : " + e.getMessage());
			setmRet(-1);
			setmMsg(AppContext.getContext().getString(R.string.server_has_exection));
		}
	}
	/**
	 * 获取Class类型
	 * @return 获取Class类型
	 */
	private Class getTClass() {
		BaseRequest request = getmRequest();
		Class claz = null;
		if (request instanceof ObjectJsonRequest) {
			claz = ((ObjectJsonRequest<?>) request).getTClass();
		}
		return claz;
	}

	@Override
	public boolean checkParsingValidly() {
		try {
			LogHelper.logDefaultError("mResponseObject "+mResponseObject);
			// Only results implementing DataValidator are checked. A failure is reported with the
			// target class and no index detail, and errors inside the check are swallowed, so the
			// base result is always returned.
			if (mResponseObject instanceof DataValidator) {
				if (!((DataValidator) mResponseObject).checkDataValidity(isShouldAdjust())) {
					reportError(getTClass(), null);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return super.checkParsingValidly();
	}

}
