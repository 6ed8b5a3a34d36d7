/*
 * Parses a reply whose data field is an array. The raw body is read into an envelope, and code and
 * msg become the response state. On code 200 the items are converted into the element class from
 * the ObjectListJsonRequest and exposed through getResponseObjectList, and the raw body is cached
 * when caching is enabled. Each item is checked for validity in checkParsingValidly.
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
import com.calrovia.lsdoctor.network.bean.LSNetArrayData;
import com.calrovia.lsdoctor.network.callback.JsonArrayUtils;
import com.calrovia.lsdoctor.network.request.ObjectListJsonRequest;
import com.calrovia.lsdoctor.network.util.JsonUtils;
import com.calrovia.lsdoctor.network.validation.DataValidator;
import com.calrovia.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>Title: ObjectListJsonResponse</p> 
 * <p>Description: 返回一个对象列表的数据回调</p> 
 */
public class ObjectListJsonResponse extends AppBaseResponse {
	private List<? extends Object> mResponseObjectList = null;

	
	@Override
	public void parseRootJSON(JSONObject rootJson) throws RequestException {
		try {
			String datas = dataBufferToString();
			LSNetArrayData netData = JsonUtils.parseBean(datas, LSNetArrayData.class);
			int ret = netData.getCode();
			String msg = netData.getMsg();
			setmRet(ret);
			setmMsg(msg);
			if(ret == 200) {
				// Empty items are dropped first, so an array holding only empty items takes the
				// empty-list branch below.
				JsonArrayUtils.removeEmptyItems(netData.getData());//去除list中空的item
				if (netData.getData() != null && !netData.getData().isEmpty()) {
					Class<?> claz = getTClass();
					//使用FastJson来解析
					if(JsonArrayUtils.isJsonSerializable(claz)){
						mResponseObjectList = (List<?>) JSON.parseArray(netData.getData().toString(),claz);
					}else{
						setmRet(-1);
						setmMsg(AppContext.getContext().getString(R.string.server_has_exection));
					}
				} else {
					// An empty or missing array yields an empty list rather than null, so callers
					// can tell a successful empty reply from a failed one.
					mResponseObjectList = new ArrayList<Object>();
				}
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
		//不需要解析
	}

	public List<? extends Object> getResponseObjectList() {
		return mResponseObjectList;
	}
	
	@SuppressWarnings("rawtypes")
	private Class getTClass() {
		BaseRequest request = getmRequest();
		Class claz = null;
		if (request instanceof ObjectListJsonRequest) {
			claz = ((ObjectListJsonRequest<?>) request).getTClass();
		}
		return claz;
	}

	@Override
	public boolean checkParsingValidly() {
		try {
			boolean isError = false;
			LogHelper.logDefaultError("mResponseObjectList "+mResponseObjectList);
			StringBuffer sb = new StringBuffer();
			sb.append("error index ");
			// Every item that implements DataValidator is checked, and each failing index is
			// appended. For example, failures at 0 and 2 give the detail text "error index 0,2,"
			// which is passed to reportError.
			if (mResponseObjectList != null) {
				for (int i = 0; i < mResponseObjectList.size(); i++) {
					Object item  = mResponseObjectList.get(i);
					if (item instanceof DataValidator) {
						if(!((DataValidator) item).checkDataValidity(isShouldAdjust())){
							isError = true;
							sb.append(i);
							sb.append(",");
						}
					}
				}
			}
			if (isError) {
				reportError(getTClass(), sb.toString());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return super.checkParsingValidly();
	}// end method
}// end class
