/*
 * JSON-mapped QR code result. It holds the ticket string the code was generated from and the URL
 * of its image, with plain getters and setters.
 */
package com.calrovia.lsdoctor.manager.doctor.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 *
 * 二维码model
 */
public class QrCode implements JsonSerializable {
	/**
	 * 生成二维码的二维码ticket id
	 */
	private String ticket;
	/***
	 * 二维码图片地址
	 */
	private String qrcodeUrl;

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
	
	public String getQrcodeUrl() {
		return qrcodeUrl;
	}

	public void setQrcodeUrl(String qrcodeUrl) {
		this.qrcodeUrl = qrcodeUrl;
	}
	
}
