/*
 * Writes the given files and directories into one zip archive at path, recursing into directories.
 * Entry names are relative to each input's parent, so "/data/logs/a.txt" becomes "a.txt" and
 * directory "/data/logs" yields entries starting with "logs".
 */
package com.calrovia.util.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩工具类
 */
public final class ZipUtils {
	/**
	 * 压缩文件
	 */
	public static void zipFiles(String[] filePath, String path) throws Exception {
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(path));
		for (int i = 0; i < filePath.length; i++) {
			File singleFile = new File(filePath[i]);
			// The parent is the fixed base path; only the name, extended during recursion, becomes
			// part of entry names.
			addEntry(singleFile.getParent() + File.separator, singleFile.getName(), zos);
		}
		zos.finish();
		zos.close();
	}

	/**
	 * 添加需要压缩的文件，目录则递归添加
	 */
	private static void addEntry(String path, String pathName, ZipOutputStream zos) throws Exception {
		if (zos != null) {
			File file = new File(path + pathName);
			// 普通文件直接写入
			if (file.isFile()) {
				ZipEntry zipEntry = new ZipEntry(pathName);
				FileInputStream in = new FileInputStream(file);
				zos.putNextEntry(zipEntry);
				int len;
				byte[] buffer = new byte[1024 * 4];
				try {
					// Copies in 4 KB chunks; the finally closes the input even if a write fails.
					while ((len = in.read(buffer)) != -1) {
						zos.write(buffer, 0, len);
					}
				} finally {
					in.close();
				}
				zos.closeEntry();
			} else {
				String leaf[] = file.list();
				if (leaf.length > 0) {
					for (String s : leaf) {
						addEntry(path, pathName + File.separator + s, zos);
					}
				} else {
					// An empty directory still gets an entry, named with a trailing separator so
					// it stays a directory in the archive.
					zos.putNextEntry(new ZipEntry(pathName + File.separator));
					zos.closeEntry();
				}
			}
		} else {
			return;
		}
	}
}
