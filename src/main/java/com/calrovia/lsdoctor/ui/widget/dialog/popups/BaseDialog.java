/*
 * Base for these popups: show() stretches the window to the screen size from ScreenUtils, sets a
 * 0.8 dim amount and a window flag before calling Dialog.show(), and release() is an empty hook
 * that subclasses override to free resources.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popups;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.calrovia.util.display.ScreenUtils;

public abstract class BaseDialog extends Dialog {

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void show() {
		Point p = ScreenUtils.getScreenSize(getContext());
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = p.x;
		params.height = p.y;
		params.dimAmount = 0.8f;
		getWindow().addFlags(2);
		getWindow().setAttributes(params);
		super.show();
	}

	public void release() {

	}
}
