/*
 * Loads one typeface from the app's assets on first use, using double-checked locking on the
 * class. A load failure is swallowed and leaves the typeface null, so the load is tried again on
 * the next call. In that case applyTypeface leaves the TextView's font unchanged.
 */
package com.calrovia.lsdoctor.ui.util;

import android.graphics.Typeface;
import android.widget.TextView;

import com.calrovia.lsdoctor.application.AppContext;

public class FontLoader {
	
	private static Typeface typeface;
	
	public static Typeface getTypeface() {
		if (typeface == null) {
			synchronized (FontLoader.class) {
				if (typeface == null) {
					try {
						typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/DINCond-Medium.otf");
					} catch (Exception e) {
						
					}
					
				}
			}
		}
		return typeface;
	}
	
	public static void applyTypeface(TextView textView) {
		if(null != textView) {
			getTypeface();
			if(null != typeface) { textView.setTypeface(typeface); }
		}
		
	}
}
