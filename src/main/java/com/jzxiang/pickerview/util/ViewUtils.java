/*
 * Picker helpers that compare a DateValue against leading field values and hide views.
 */
package com.jzxiang.pickerview.util;

import android.view.View;

import com.jzxiang.pickerview.data.DateValue;

public class ViewUtils {
	/**
	 * 按顺序判断对象各个字段和传入的dateValues是否一致
	 */
	public static boolean matchesFields(DateValue date, int... dateValues) {
		// Values are matched in order year, month, day, hour, so two values compare only year and
		// month; zero or more than four values return false.
		switch (dateValues.length) {
		case 1:
			return date.year == dateValues[0];
		case 2:
			return date.year == dateValues[0] && (date.month == dateValues[1]);
		case 3:
			return date.year == dateValues[0] && (date.month == dateValues[1])
					&& (date.day == dateValues[2]);
		case 4:
			return date.year == dateValues[0] && (date.month == dateValues[1])
					&& (date.day == dateValues[2]) && (date.hour == dateValues[3]);
		}

		return false;
	}

	/** 隐藏views */
	public static void hideViews(View... views) {
		for (int i = 0; i < views.length; i++) {
			views[i].setVisibility(View.GONE);
		}
	}
}
