/*
 * Resolves dir to an absolute path, creating it and any missing parents, and ends it with a
 * separator so callers can append file names directly.
 */
package com.calrovia.util.zip;

import java.io.File;

/**
 * 目录路径工具
 */
public final class PathUtils {

	/** Creates the directory when missing and returns its path ending with a separator. */
	public static String getDirPath(String dir) {
		File file = new File(dir);
		if (!file.exists()) {
			file.mkdirs();
		}
		String path = file.getAbsolutePath();
		return path.endsWith(File.separator) ? path : path + File.separator;
	}
}
