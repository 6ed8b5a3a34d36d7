/*
 * Upload request holding the list of files to send; each addFileValue call appends a FileData
 * record, and both the content type field and getContentType report "content_type_upload_file".
 */
package com.calrovia.commonlogic.protocolmanager.request;

import com.calrovia.commonlogic.protocolmanager.BaseRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件上传请求类
 */
public class UploadFileRequest extends BaseRequest {
	// 存放本次请求需要上传的文件信息
	private List<FileData> mFileDatas = new ArrayList<FileData>();

	public List<FileData> getFileDatas() {
		return mFileDatas;
	}
	/**
	 * Replaces the list reference outright, so later addFileValue calls append to the list passed
	 * in here.
	 */
	public UploadFileRequest setFileDatas(List<FileData> fileDatas) {
		this.mFileDatas = fileDatas;
		return this;
	}
	public class FileData {
		public String filePath 		= null;
		public String fileName 	= null;
		public String contentType 	= null;
		public String fieldName = null;
	}
	
	
	
	public UploadFileRequest() {
		mContentType = "content_type_upload_file";
	}

	@Override
	public String getContentType() {
		return "content_type_upload_file";
	}

	@Override
	protected String requestName() {
		return this.getClass().getSimpleName();
	}

	
	
	public void addFileValue(String filePath,String fieldName,String fileName,String contentType) {
		// Paths that don't exist on disk are skipped without any signal to the caller.
		File file = new File(filePath);
		if(file.exists())
		{
		    FileData data = new FileData();
		    data.filePath = filePath;
		    data.fieldName = fieldName;
		    data.fileName = fileName;
		    data.contentType = contentType;
		    mFileDatas.add(data);
		}
	}
}
