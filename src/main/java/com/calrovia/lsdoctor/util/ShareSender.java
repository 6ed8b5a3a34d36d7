/*
 * Packs share content for two SDKs. WeChat shares build a WebpageReq with a scene, hand it to the
 * caller's IWXAPI and return whether it was sent. QQ and Qzone shares fill a Bundle with the same
 * title, summary and link and pass it to the caller's Tencent, whose listener gets the outcome.
 */
package com.calrovia.lsdoctor.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * 分享: sends the doctor's invitation link to WeChat (a chat or the moments) and to QQ (a chat or
 * Qzone).
 */
public class ShareSender {

	/** WeChat scenes: a chat, or the moments timeline. */
	public static final int WX_SCENE_SESSION = 0;
	/**
	 * Copied into WebpageReq.scene to choose the destination.
	 */
	public static final int WX_SCENE_TIMELINE = 1;

	/**
	 * A web page share request to WeChat.
	 */
	public static class WebpageReq extends BaseReq {
		public String title;
		public String description;
		public String webpageUrl;
		public Bitmap thumb;
		public int scene;
	}

	public static boolean shareToWechat(IWXAPI api, String title, String desc, String url, Bitmap thumb) {
		return sendToWechat(api, title, desc, url, thumb, WX_SCENE_SESSION);
	}

	public static boolean shareToMoments(IWXAPI api, String title, String desc, String url, Bitmap thumb) {
		return sendToWechat(api, title, desc, url, thumb, WX_SCENE_TIMELINE);
	}

	private static boolean sendToWechat(IWXAPI api, String title, String desc, String url, Bitmap thumb, int scene) {
		WebpageReq req = new WebpageReq();
		// A time-based transaction id lets the reply be matched to its request. Two shares in the
		// same millisecond would get the same id.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.title = title;
		req.description = desc;
		req.webpageUrl = url;
		req.thumb = thumb;
		req.scene = scene;
		// The result only says whether the request was handed over, not whether the user finished
		// sharing.
		return api.sendReq(req);
	}

	public static void shareToQq(Activity activity, Tencent tencent, String title, String desc, String url,
			String imageUrl, IUiListener listener) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", desc);
		params.putString("targetUrl", url);
		params.putString("imageUrl", imageUrl);
		tencent.shareToQQ(activity, params, listener);
	}

	public static void shareToQzone(Activity activity, Tencent tencent, String title, String desc, String url,
			String imageUrl, IUiListener listener) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", desc);
		params.putString("targetUrl", url);
		ArrayList<String> images = new ArrayList<>();
		// Qzone takes a list of images, and a null URL gives an empty list instead of a list
		// holding null.
		if (imageUrl != null) {
			images.add(imageUrl);
		}
		params.putStringArrayList("imageUrl", images);
		tencent.shareToQzone(activity, params, listener);
	}
}
