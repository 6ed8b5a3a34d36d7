/*
 * Template for building the popups: create() gets a dialog from createDialog with the BulrDialog
 * style, inflates the layout from getLayoutId(), sets it as content and hands it to bindContent
 * for filling and wiring. Subclasses supply only those three methods, and each create() call
 * builds a new dialog and view tree.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popups;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrovia.lsdoctor.R;

public abstract class DialogBuilder {

	protected Context context;

	public DialogBuilder(Context context) {
		this.context = context;
	}

	public BaseDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// instantiate the dialog with the custom Theme
		BaseDialog dialog = createDialog(context, R.style.BulrDialog);
		// Touching outside the window cancels the dialog.
		dialog.setCanceledOnTouchOutside(true);

		// Inflating with a null parent drops the root's XML layout params, so the next line
		// supplies match-parent params.
		View layout = inflater.inflate(getLayoutId(), null);
		dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

		// Runs after the view is set as content, so bindContent can cast the dialog and wire
		// listeners that dismiss it.
		bindContent(layout, dialog);

		dialog.setContentView(layout);
		return dialog;
	}

	protected abstract void bindContent(View view, Dialog dialog);

	protected abstract int getLayoutId();

	protected abstract BaseDialog createDialog(Context context, int theme);
}
