/*
 * Builds a two-wheel dialog for picking one child of a root tree and then one child of that child.
 * The left wheel lists the root's children. The right wheel lists the children of the entry at the
 * left adapter's selected index, and refreshRightWheel rebuilds it when the left listener reports
 * a change. The left wheel has to be set up first, because building the right list reads the left
 * adapter.
 */
package com.calrovia.library.picker;

import android.app.Activity;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.WheelItem;
import com.calrovia.library.picker.wheel.adapter.ListWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class AreaPicker extends BasePickerDialog {
	private WheelView leftWheel = null;
	/**
	 * Package-visible so the left listener can store the selected index, which the right list is
	 * built from.
	 */
	ListWheelAdapter<WheelItem> leftAdapter = null;
	private WheelView rightWheel = null;
	ListWheelAdapter<WheelItem> rightAdapter = null;
	
	private WheelItem root = null;
	
	/**
	 * 构造函数
	 * @param activity 活动
	 * @param root 根树
	 */
	public AreaPicker(Activity activity, WheelItem root) {
		super(activity);
		this.root = root;

		setUpWheels();
	}

	@Override
	public int getLayoutId() {
		return R.layout.window_picker_area;
	}

	/**
	 * Always returns null; the selection is read through getSelectedProvince and getSelectedCity.
	 */
	@Override
	public String getValue() {
		return null;
	}

	/**
	 * 获取左侧滚轮选中的项
	 */
	public WheelItem getSelectedProvince() {
		return this.leftAdapter.getSelectedItem();
	}

	/**
	 * 获取右侧滚轮选中的项
	 */
	public WheelItem getSelectedCity() {
		return this.rightAdapter.getSelectedItem();
	}

	private void setUpWheels() {
		setContentView(contentView);
		initLeftWheel();
		// Runs after initLeftWheel because buildRightItems reads leftAdapter, which is null until
		// then.
		initRightWheel();
	}

	private void initLeftWheel() {
		leftWheel = (WheelView) contentView.findViewById(R.id.left_wheel);
		leftAdapter = new ListWheelAdapter<WheelItem>(activity, this.root.getChildren());
		leftWheel.setViewAdapter(leftAdapter);
		leftWheel.addChangingListener(new AreaLeftWheelListener(this));
		leftWheel.setCurrentItem(0); // 初始化为0
		leftWheel.setVisibleItems(3);
		// The adapter's selected index is kept apart from the wheel's current item, so both start
		// at 0.
		leftAdapter.setSelectedIndex(0);
		leftWheel.setCyclic(false); // 设置滚动不循环
	}

	private void initRightWheel() {
		rightWheel = (WheelView) contentView.findViewById(R.id.right_wheel);
		rightAdapter = new ListWheelAdapter<WheelItem>(activity, buildRightItems());
		rightWheel.setViewAdapter(rightAdapter);
		rightWheel.addChangingListener(new AreaRightWheelListener(this));
		rightWheel.setCurrentItem(0); // 初始化为0
		rightWheel.setVisibleItems(3);
		rightAdapter.setSelectedIndex(0);
		rightWheel.setCyclic(false);
	}
	
	final void refreshRightWheel() {
		rightAdapter.setItems(buildRightItems()); // set data
		rightAdapter.setSelectedIndex(0); // set default value.
		rightWheel.setCurrentItem(0); // select 0
		rightWheel.invalidateWheel(true); // refresh wheel.
	}
	
	private List<WheelItem> buildRightItems() {
		List<WheelItem> rightItems = null;
		int leftSelectIndex = this.leftAdapter.getSelectedIndex();
		List<WheelItem> leftItems = this.root.getChildren();

		// An empty list is used when the root has no children, when the stored index lies outside
		// 0..size-1, or when the chosen entry is null. A non-null entry's children are returned as
		// they are.
		if (leftItems != null && leftSelectIndex >= 0 && leftSelectIndex < leftItems.size()) {
			WheelItem rightData = leftItems.get(leftSelectIndex);
			rightItems = (rightData != null) ? rightData.getChildren() : new ArrayList<WheelItem>();
		} else {
			rightItems = new ArrayList<WheelItem>();
		}

		return rightItems;
	}
}
