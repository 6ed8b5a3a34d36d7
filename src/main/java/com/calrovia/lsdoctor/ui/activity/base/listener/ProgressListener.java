package com.calrovia.lsdoctor.ui.activity.base.listener;

/**
 * 进度回调
 * 
 */
public interface ProgressListener
{

	/**
	 * 进度发生变更
	 * 
	 * @param progress
	 *            进度
	 * @param speed
	 *            速度
	 */
	void onProgressChanged(int progress, float speed, int index);

}
