/*
 * Builds request URLs on the configured API domain through UrlBuilder, adding a fixed appType, a
 * fresh requestId UUID on every call, the current clientId and, when one exists, the access token;
 * it also builds static help page URLs on a separate domain. Since requestId is regenerated, two
 * calls with the same path give different URLs.
 */
package com.calrovia.lsdoctor.network.util;

import android.text.TextUtils;

import com.calrovia.commonlogic.config.ProtocolConfig;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.ui.activity.device.info.DeviceUiModelHelper;
import com.calrovia.lsdoctor.util.ClientIdStore;
import com.calrovia.util.StringUtils;

import java.util.List;

public class ApiUrls {

	/**
	 * url is treated as a request path: buildRequestIdUrl prefixes the domain, then clientId and
	 * an optional accessToken follow, so path /a gives domain/a?appType=4&requestId=…&clientId=….
	 */
	public static String appendCommonParams(String url) {
		StringBuffer sb = new StringBuffer();
		sb.append(buildRequestIdUrl(url));
		sb.append("&clientId=").append(ClientIdStore.getCurrentClientId());
		String accessToken = AccountManager.getManager().getAccessToken();
		if (!TextUtils.isEmpty(accessToken)) {
			sb.append("&accessToken=").append(accessToken);
		}
		return sb.toString();
	}

	public static String buildPathUrl(String requestPath, List<String> pathParams) {
		String domain = ProtocolConfig.getUrlDomain();
		String url = UrlBuilder.buildUrl(domain, requestPath);
		url = appendPathSegments(url, pathParams);
		return url;
	}

	/**
	 * Path segments go before the query: path /p with ["7","x"] gives
	 * domain/p/7/x?appType=4&requestId=…&clientId=…, with &accessToken=… only when a token exists.
	 */
	public static String buildRequestUrl(String requestPath, List<String> pathParams) {
		String domain = ProtocolConfig.getUrlDomain();
		String url = UrlBuilder.buildUrl(domain, requestPath);
		url = appendPathSegments(url, pathParams);
		StringBuffer sb = new StringBuffer();
		sb.append(url);
		sb.append("?appType=").append(4).append("&requestId=").append(StringUtils.generateUuid());
		sb.append("&clientId=").append(ClientIdStore.getCurrentClientId());
		String accessToken = AccountManager.getManager().getAccessToken();
		if (!TextUtils.isEmpty(accessToken)) {
			sb.append("&accessToken=").append(accessToken);
		}
		return sb.toString();
	}

	public static String buildRequestIdUrl(String requestPath) {
		String domain = ProtocolConfig.getUrlDomain();
		String url = UrlBuilder.buildUrl(domain, requestPath);
		return url + "?appType=" + 4 + "&requestId=" + StringUtils.generateUuid();
	}

	/**
	 * Each segment is appended after a slash exactly as given, with no encoding; a null or empty
	 * list leaves the URL unchanged.
	 */
	private static String appendPathSegments(String url, List<String> pathParams) {
		StringBuilder ub = new StringBuilder(url);
		if (pathParams != null) {
			for (String param : pathParams) {
				ub.append("/").append(param);
			}
		}
		return ub.toString();
	}

	/*使用帮助*/
	public static String getUseHelpUrl() {
		return ProtocolConfig.getStaticDomain() + "/healthbase/#!/doctor/useHelp";
	}

	/*帮助*/
	public static String getHelpUrl() {
		return ProtocolConfig.getStaticDomain() + "/healthbase/#!/doctor/help";
	}

	/*邀请用户*/
	public static String getInvitationUrl() {
		return ProtocolConfig.getStaticDomain() + "/healthbase/#!/doctor/invitation";
	}

	public static String getWorkbookUrl(int productType) {
		return ProtocolConfig.getStaticDomain() + "/healthbase/#!/healthy/workbook?device="+ DeviceUiModelHelper.getDeviceTypeName(productType);
	}

}
