/*
 * Adds error reporting and cache lookups to JSON responses. reportError sends the request and the
 * raw data to the log and to Umeng. The URL helpers read the attached request when it is an
 * AppBaseRequest and return an empty string otherwise. isNeedCache checks the function URL against
 * CacheHelper's key set.
 */
package com.calrovia.lsdoctor.lsframework.response;

import com.calrovia.businesslogic.base.protocol.BaseLSJsonResponse;
import com.calrovia.commonlogic.protocolmanager.BaseRequest;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.cache.CacheHelper;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.calrovia.util.StringUtils;

public abstract class AppBaseResponse extends BaseLSJsonResponse {

	protected boolean mShouldAdjust = false;

	public boolean isShouldAdjust() {
		return mShouldAdjust;
	}

	public void setShouldAdjust(boolean shouldAdjust) {
		this.mShouldAdjust = shouldAdjust;
	}

	protected void reportError(Class clazz,String extent) {
		BaseRequest request = getmRequest();
		StringBuffer desc = new StringBuffer();
		// The message holds the class name, the request URL with its custom parameter string, the
		// data buffer and, when extent is non-empty, the extent text. The same string goes to the
		// log and to UmengTracker.trackPageView.
		desc.append("The data has no validity !\n")
				.append("class " + clazz.getName() + "\n")
				.append("url " + request.getUrl() + " " + request.getCustomParamString() + "\n")
				.append("data " + dataBufferToString() + "\n");
		if (!StringUtils.isEmpty(extent)){
			desc.append("extent " + extent);
		}



		String errorMsg = desc.toString();
		LogHelper.logDefaultError(errorMsg);

		UmengTracker.trackPageView(AppContext.getContext(), errorMsg);

	}

	protected String getFunUrl(){
		BaseRequest request = getmRequest();
		if (request instanceof AppBaseRequest){
			AppBaseRequest workoutRequest = (AppBaseRequest) request;
			return workoutRequest.getFunUrl();
		}
		return "";
	}

	protected String getCacheUrl(){
		BaseRequest request = getmRequest();
		if (request instanceof AppBaseRequest){
			AppBaseRequest workoutRequest = (AppBaseRequest) request;
			return workoutRequest.getSimpleCacheUrl();
		}
		return "";
	}

	protected boolean isNeedCache(){
		// When the request is not an AppBaseRequest, the lookup uses the empty string from
		// getFunUrl.
		return CacheHelper.cacheKeys.contains(getFunUrl());
	}

}
