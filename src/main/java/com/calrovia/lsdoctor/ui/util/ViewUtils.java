/*
 * Static view helpers. They cover sp-to-pixel conversion, password visibility, detecting and
 * hiding the soft keyboard, and expanding or collapsing a view's height. For height changes,
 * animateHeight first finds the natural height with measureHeight and then hands it to
 * ExpandAnimation. Other helpers suppress the keyboard on an EditText, cache findViewById results
 * in a parent view's tag, and look up string resources. Most helpers read the app context from
 * AppContext.
 */
package com.calrovia.lsdoctor.ui.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.StringRes;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.util.display.ScreenUtils;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {
	 private final static AtomicInteger idGenerator = new AtomicInteger(1);
	 
	 public static float spToPx(float sp){
	        Context context = AppContext.getContext();
	        Resources r;

	        // With no app context, the system resources are used, so the system display metrics
	        // are used as well.
	        if (context == null){
	            r = Resources.getSystem();
	        }else{
	            r = context.getResources();
	        }

	        // Sp values scale with the user's font size setting. For example, 14 sp with a scaled
	        // density of 2 gives 28 px.
	        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.getDisplayMetrics());
	    }
	
	public static void setPasswordVisible(boolean isVisible, EditText etPassword) {
		if(isVisible){
			etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}else{
			etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		
		// Puts the cursor after the last character. Empty text is skipped.
		String pwdStr = etPassword.getText().toString();
		if (!pwdStr.isEmpty()) { etPassword.setSelection(pwdStr.length()); }
	}
	public static boolean isKeyboardShown(Activity activity)
	{
		View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
		if (rootView == null) { return false; }

		// threshold: a third of the screen height
		int dffWidth = ScreenUtils.getScreenSize(activity).y/3;
		// The root view's height minus the content view's height. Example: on a 1920 px screen the
		// threshold is 640, so a gap of 700 counts as the keyboard being shown.
		int diff = rootView.getRootView().getHeight() - rootView.getHeight();
		if (diff > dffWidth)
		{
			return true;
	  	}

		// Second test: how far the content view's bottom sits below the bottom of the visible
		// window frame, compared with the same threshold.
		Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);  
		int diff_bot = rootView.getBottom() - r.bottom; // 视图底部与可见区域底部的差值
		return diff_bot > dffWidth; 
	}
	public static void hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	@SuppressLint("NewApi")
	public static void animateHeight(final View v, boolean isOpen) {
		// The natural height is measured before an opening view is collapsed to 0.
		final int targetHeight = measureHeight(v);
		
		if(isOpen) {
			// Opening starts at height 0 and invisible. ExpandAnimation makes the view VISIBLE
			// only on its final frame.
			v.getLayoutParams().height = 0;
			v.setVisibility(View.INVISIBLE);
		}

		ExpandAnimation animation = new ExpandAnimation(v , isOpen, targetHeight);

		// The animation lasts 500 ms.
		animation.setDuration(500);
		v.startAnimation(animation);
	}
	/**
	 * Calls onMeasure reflectively with an AT_MOST width from the parent and an unspecified
	 * height. Returns 0 on any failure, for example when there is no parent.
	 */
	public static int measureHeight(View view) {
		int height = 0;
		try {
			Method measure = View.class.getDeclaredMethod("onMeasure", new Class[] { Integer.TYPE, Integer.TYPE }); // 获取方法

			measure.setAccessible(true); // 允许访问该方法

			// When the view has no parent, the next step throws and the method returns 0.
			View parent = (View) view.getParent();

			// The width is limited to at most the parent's measured width, and the height is
			// unspecified so the view reports its natural content height. A parent that has not
			// been measured yet gives a width of 0.
			measure.invoke(view,
					new Object[] {
							View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
							View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), }); // 执行该方法

			height = view.getMeasuredHeight();
		} catch (Exception e) {

		}

		return height;
	}
	@SuppressLint("NewApi")
	public static void disableSoftInput(EditText editText) {
		LogHelper.logDefaultInfo("sssetAccessible:"+Build.VERSION.SDK_INT);
		// On API 10 and below, setting input type TYPE_NULL stops the keyboard from appearing.
		if (Build.VERSION.SDK_INT <= 10) {
			editText.setInputType(InputType.TYPE_NULL);
		} else {
			// Two method names are tried by reflection, each in its own try block. A name that is
			// missing on the running platform is logged and skipped without affecting the other.
			try {
				Method setSoftInputShownOnFocus;
				setSoftInputShownOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);

				setSoftInputShownOnFocus.setAccessible(true);

				setSoftInputShownOnFocus.invoke(editText, false);

			} catch (Exception e) {
				 e.printStackTrace();
			}
			
			try {
				Method setSoftInputShownOnFocus;
				setSoftInputShownOnFocus = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);

				setSoftInputShownOnFocus.setAccessible(true);

				setSoftInputShownOnFocus.invoke(editText, false);

			} catch (Exception e) {
				 e.printStackTrace();
			}
			
		}
	}
    @SuppressWarnings("unchecked")
	 public static <T extends View> T findViewCached(View parentView, int id) {
	        // The parent's tag is the cache, so it must be unset or a SparseArray placed there by
	        // this method. Any other tag fails this cast.
	        SparseArray<View> cachedTarget = (SparseArray<View>) parentView.getTag();
	        if (null == cachedTarget){
	            cachedTarget = new SparseArray<>();
	            parentView.setTag(cachedTarget);
	        }

	        View targetView = cachedTarget.get(id);
	        if (null == targetView){
	            targetView = parentView.findViewById(id);
	            // A found view stays cached by id even if the layout changes later. A null result
	            // is stored but looked up again on the next call.
	            cachedTarget.put(id, targetView);
	        }
	        return  (T) targetView;
	    }
    public static String getString(@StringRes int id) {
    	// Requires AppContext to hold a context, because the resource is resolved through it.
    	String string = AppContext.getContext().getString(id);
        return string;
    }
}
