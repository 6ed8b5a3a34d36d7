/*
 * Zip request for the log writer: the archive path to write and the callback that receives whether
 * zipping succeeded, along with that path.
 */
package com.calrovia.commonlogic.log;

/**
 * 等待上传的文件
 * 
 */
public class PendingLogFile {
	
	private String path = null;
	private UploadCallback callback = null;
	
	/**
	 * 初始化方法
	 */
	public PendingLogFile(UploadCallback callback, String path) {
		this.callback = callback;
		this.path = path;
	}
	
	/**
	 * 获取上传文件路径
	 */
	public String getPath() {
		return this.path;
	}
	
	/**
	 * 获取上传结果回调接口
	 */
	public UploadCallback getCallback() {
		return this.callback;
	}
	
	/**
	 * 文件上传结果回调接口
	 * 
	 */
	public static interface UploadCallback {
		
		/**
		 * 上传回调
		 */
		public void onResult(boolean result, String pathName);
	}
}
