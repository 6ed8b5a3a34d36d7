/*
 * Shows a decimal number with one fractional digit on two wheels. The first wheel lists firstCount
 * integers from minValue; the second lists the digits 0 to 9. setValue turns a float into two
 * indices, getValue joins the current indices into text such as "36.5", and getFloatValue parses
 * that text. Two small listeners copy each wheel's new index into its adapter.
 */
package com.calrovia.library.picker;

import android.app.Activity;
import android.widget.TextView;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.adapter.ArrayWheelAdapter;

/**
 * 小数点滚轮图层
 */
public class FloatNumberPicker extends BasePickerDialog {
	private String unit = null;
	ArrayWheelAdapter firstAdapter = null;
	ArrayWheelAdapter secondAdapter = null;
	private WheelView firstWheel = null;
	private WheelView secondWheel = null;

	private TextView unitView = null;
	
	/**
	 * 第一个滚轮最小值
	 */
	private int minValue;
	
	/**
	 * 第一个滚轮的值总数
	 */
	private int firstCount;

	public FloatNumberPicker(Activity activity, String unit, int minValue, int firstCount) {
		super(activity);
		this.unit = unit; // 设置单位
		this.minValue = minValue;
		this.firstCount = firstCount;
		// Runs after the fields are set, since building the integer list reads minValue and
		// firstCount.
		initWheels(unit);
	}
	
	/**
	 * 设置选中的数值
	 * @param value 数值
	 */
	public void setValue(float value) {
		// Both casts truncate toward zero, so with minValue 35 the value 36.5 gives indices 1 and
		// 5.
		int first = (int) value - minValue;
		int second = (int)((value - (int) value) * 10);
		setSelection(first, second);
	}

	@Override
	public String getValue() {
		// Adds minValue back to the first index; the second index is the tenths digit itself.
		return String.format("%d.%d", firstWheel.getCurrentItem() + minValue, secondWheel.getCurrentItem());
	}

	/**
	 * 获取当前选中的数值，解析失败时返回0
	 */
	public float getFloatValue() {
		float value = 0.0f;
		try {
			value = Float.valueOf(getValue());
		} catch (Exception e) {
		}

		return value;
	}

	/**
	 * 设置滚轮可视数据的个数
	 * 
	 * @param count
	 *            数据个数
	 */
	public void setVisibleItems(int count) {
		firstWheel.setVisibleItems(count);
		secondWheel.setVisibleItems(count);
	}

	@Override
	public int getLayoutId() {
		return R.layout.picker_float_number_wheel;
	}

	private void initWheels(String unit) {
		unitView = (TextView) contentView.findViewById(R.id.tvUnit);
		unitView.setText(this.unit);

		firstWheel = (WheelView) contentView.findViewById(R.id.firstWheel);
		String[] first = integerItems();
		firstAdapter = new ArrayWheelAdapter(activity, first, -1);
		firstWheel.setViewAdapter(firstAdapter);
		firstWheel.addChangingListener(new FloatFirstWheelListener(this));

		secondWheel = (WheelView) contentView.findViewById(R.id.secondWheel);
		String[] second = decimalItems();
		secondAdapter = new ArrayWheelAdapter(activity, second, -1);
		secondWheel.setViewAdapter(secondAdapter);
		secondWheel.addChangingListener(new FloatSecondWheelListener(this));

		// Opens in the middle of each list: minValue 35 with firstCount 10 starts at 40.5.
		setSelection(first.length / 2, second.length / 2);
		setVisibleItems(3);
	}


	private String[] integerItems() {
		// A firstCount of 0 gives an empty list, and a negative one makes the allocation throw
		// NegativeArraySizeException.
		String[] views = new String[firstCount];
		for (int i = 0; i < views.length; i++) {
			views[i] = String.format("%d", minValue + i);
		}

		return views;
	}

	private String[] decimalItems() {
		String[] views = new String[10];
		for (int i = 0; i < views.length; i++) {
			views[i] = String.format("%d", i);
		}

		return views;
	}
	
	private void setSelection(int first, int second) {
		// The wheel position and the adapter's selected index are stored apart, so both are set
		// for each wheel.
		secondWheel.setCurrentItem(second);
		secondAdapter.setSelectedIndex(second);
		firstWheel.setCurrentItem(first);
		firstAdapter.setSelectedIndex(first);
	}
}
