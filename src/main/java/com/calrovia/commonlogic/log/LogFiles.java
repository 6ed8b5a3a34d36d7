/*
 * File helpers for the log writer: measure a log file, replace one file with another by rename,
 * and zip a file or directory tree. The public methods swallow their exceptions and report
 * problems through the return value, 0 or false, instead of throwing.
 */
package com.calrovia.commonlogic.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 日志文件助手
 * 
 */
public class LogFiles {
	
	/**
	 * 获取文件大小，以byte为单位
	 */
	public static long fileSize(String dirPath, String pathName) {
		long size = 0l;
		
		// Empty arguments, a missing directory or file, or an exception all give 0.
		if (TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(pathName)) {
			return size;
		}
		
		try {
			File dir = new File(dirPath);
			if (dir.exists()) {
				File file = new File(dir, pathName);
				if (file.exists()) {
					size = file.length();
				}
			}
		}
		catch (Exception e) {
		}
		
		return size;
	}
	
	/**
	 * 修改文件名
	 */
	public static boolean renameFile(String dirPath, String fromName, String toName) {
		boolean res = false;
		
		if (TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(fromName) || TextUtils.isEmpty(toName)) {
			return res;
		}
		
		try {
			long btime = System.currentTimeMillis();
			File dir = new File(dirPath);
			if (dir.exists()) {
				File to = new File(dirPath, toName);
				// The target is deleted first so the rename can take its name; the result is true
				// whenever the directory exists, whatever renameTo reports and even if the source
				// is absent.
				if (to.exists()) {
					to.delete();
				}
				
				File from = new File(dirPath, fromName);
				if (from.exists()) {
					from.renameTo(to);
				}
				Log.d("testLog", "file half time: " + (System.currentTimeMillis() - btime));
				res = true;
			}
		}
		catch (Exception e) {
		}
		
		return res;
	}	
	
	/**
	 * 创建zip文件
	 */
	public static boolean zipDirectory(String from, String to) {
		long btime = System.currentTimeMillis();
		boolean res = false;
		
		ZipOutputStream zos = null;
		try {
			zos = new ZipOutputStream(new FileOutputStream(to));
			File file = new File(from);
			// Entry names are relative to the parent of from: zipping ".../files/log" yields
			// entries such as "log/lsys_android".
			LogFiles._addToZip(file.getParent() + File.separator, file.getName(), zos);
			zos.finish();
			res = true;
		}
		catch (Exception e) {
		}
		finally {
			if (zos != null) {
				try {
					zos.close();
				}
				catch (Exception e) {
				}
			}
		}
		
		Log.d("testLog", "zip file time: " + (System.currentTimeMillis() - btime));
		return res;
	}
	
	/**
	 * 添加到zip文件结构中
	 */
	private static void _addToZip(String rootPath, String filePath, ZipOutputStream zos) throws Exception {
		if (zos == null) {
			return;
		}
		
		File file = new File(rootPath + filePath);
		if (file.isFile()) {
			ZipEntry entry = new ZipEntry(filePath);
			FileInputStream fis = new FileInputStream(file);
			zos.putNextEntry(entry);
			
			int len;
			byte[] buffer = new byte[4096];
			while ((len = fis.read(buffer)) != -1) {
				zos.write(buffer, 0, len);
			}
			fis.close();
			zos.closeEntry();
		}
		else {
			String[] files = file.list();
			// File.list returns null for a path that is not a readable directory; the resulting
			// exception ends the zip and zipDirectory returns false. An empty directory gets its
			// own entry ending in the separator so it is kept in the archive.
			if (files.length <= 0) {
				zos.putNextEntry(new ZipEntry(filePath + File.separator));
				zos.closeEntry();
			}
			
			for (String f : files) {
				LogFiles._addToZip(rootPath, filePath + File.separator + f, zos);
			}
		}
	}
}
