/*
 * Shows or hides the soft keyboard through the activity's InputMethodManager.
 */
package com.calrovia.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘操作帮助类
 */
public class KeyboardUtils {
	public static void toggleKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// No show flags and HIDE_NOT_ALWAYS as the hide flag, so a keyboard opened with
		// SHOW_FORCED is not closed by the toggle.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static void hideKeyboard(Activity activity, View inputView) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		int softInputMode = activity.getWindow().getAttributes().softInputMode;
		// Compares the whole softInputMode value, so the hide is skipped only when the mode is
		// exactly the hidden state with no adjust flags.
		if (softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
