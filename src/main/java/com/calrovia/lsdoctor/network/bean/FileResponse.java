/*
 * Maps the url field of an upload reply onto a bean that the JSON parser fills through the setter.
 */
package com.calrovia.lsdoctor.network.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * The answer to a file upload: where the stored file can be fetched.
 */
public class FileResponse implements JsonSerializable {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
