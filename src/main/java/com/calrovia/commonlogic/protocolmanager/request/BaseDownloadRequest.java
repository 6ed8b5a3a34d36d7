package com.calrovia.commonlogic.protocolmanager.request;

import com.calrovia.commonlogic.protocolmanager.BaseRequest;

/**
 * This class overrides the getUrl() method, so the request url is directly
 * returned
 */
public class BaseDownloadRequest extends BaseRequest {
	private String targetPath;

	/**
	 * An absolute download url
	 */
	private String url;

	/**
	 * Resuming is on unless setResume(false) is called; setResume returns this so calls can be
	 * chained.
	 */
	private boolean isResume = true;

	/**
	 * @param path
	 *            the target path of the download
	 * @param url
	 *            the absolute download url
	 */
	public BaseDownloadRequest(String path, String url) {
		this.targetPath = path;
		this.url = url;
	}

	/**
	 * Whether the download is resumed; true by default
	 */
	public boolean isResume() {
		return isResume;
	}

	/**
	 * Configures whether the download is resumed
	 */
	public BaseDownloadRequest setResume(boolean isResume) {
		this.isResume = isResume;
		return this;
	}

	/**
	 * @return the download url
	 */
	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public String requestName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * The target download path
	 */
	public String getTargetPath() {
		return targetPath;
	}

	/**
	 * return "", never null
	 */
	@Override
	public String getResponseName() {
		return "";
	}
}
