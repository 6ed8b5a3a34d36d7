/*
 * Shows short messages as toasts. The latest plain or custom toast is kept in a static field, so
 * each new one cancels the previous toast instead of queuing behind it. Custom toasts use a layout
 * and a text id that the app sets in the static fields; if either is still 0, the message falls
 * back to a long plain toast. showCenter always uses the library's own centred layout and is not
 * tracked.
 */
package com.calrovia.module.image.selector.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovia.imageselectorlibrary.R;

/**
 * <br> Toast Utility Class</br>
 * 消息提示工具类
 */
public class ToastUtil {

	/**
	 * Layout resource of the custom toast
	 * 定义 Toast 布局的资源
	 */
	public static int layoutResId;

	/**
	 * The TextView id of layout
	 * TextView的 id
	 */
	public static int textViewId;

	private static Toast toast = null;

	public static void showShort(Context context, String msg) {
		showToast(context, msg, Toast.LENGTH_SHORT);
	}

	public static void showLong(Context context, String msg) {
		showToast(context, msg, Toast.LENGTH_LONG);
	}

	public static void showResId(Context context, int stringResId) {
		showToast(context, context.getString(stringResId), Toast.LENGTH_SHORT);
	}

	private static void showToast(Context context, String msg, int duration) {
		// Cancelling first replaces a toast that is on screen at once, rather than letting
		// messages queue.
		cancel();
		toast = Toast.makeText(context, msg, duration);
		toast.show();
	}

	public static void cancel() {
		if (toast != null) {
			toast.cancel();
		}
	}

	/**
	 * 显示自定义的Toast, 指定文字内容朝中央显示
	 */
	public static void showCustom(Context context, CharSequence msg) {
		showCustomToast(context, msg, Toast.LENGTH_SHORT);
	}

	private static void showCustomToast(Context context, CharSequence msg, int duration) {
	    cancel();
		// Zero means an id was never set; the fallback then shows a LENGTH_LONG toast whatever
		// duration was requested.
		if (textViewId == 0 || layoutResId == 0) {
			showLong(context, msg.toString());
			return;
		}

		toast = new Toast(context);
		View view = LayoutInflater.from(context).inflate(layoutResId, null);
		TextView tv_toast_msg = (TextView) view.findViewById(textViewId);
		tv_toast_msg.setText(msg);
		toast.setView(view);
		toast.setDuration(duration);

		// 设置 toast 朝中央显示
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 显示自定义的Toast, 指定文字内容朝中央显示
	 */
	public static void showCenter(Context context, String msg) {
		// Uses a local toast rather than the static field, so it neither cancels nor is cancelled
		// by the other methods.
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		View view = LayoutInflater.from(context).inflate(R.layout.toast_center_tips, null);
		TextView tv_toast_msg = (TextView) view.findViewById(R.id.td_content_tv);
		tv_toast_msg.setText(msg);
		toast.setView(view);
		toast.show();
	}

}
