/*
 * Runnable that appends one log entry to an HTML file in ProtocolManager.sLogDir, named by the
 * current date; ProtocolManager.writeLog posts it through ApplicationHolder. A newly created file
 * first gets a UTF-8 charset meta tag. Each entry is written as a timestamp, a <br>, the content
 * and another <br>, so entries stack as separate lines in a browser.
 */
package com.calrovia.commonlogic.protocolmanager;

import com.calrovia.util.DateUtils;
import com.calrovia.util.zip.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Appends a log entry to a dated html file in the log directory
 */
final class HtmlLogWriter implements Runnable {
	
	final String mContent;
	
	HtmlLogWriter(final String content){
		mContent = content;
	}
	
	@Override
	public void run() {
		File protocolLogFile = new File(PathUtils.getDirPath(ProtocolManager.sLogDir) + DateUtils.formatDate(DateUtils.createDateFormat(), new Date()) + ".html");
		boolean isWriteHead = false;
		if (!protocolLogFile.exists()) {
			isWriteHead = true;
			try {
				protocolLogFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				// If the file cannot be created, the head is skipped; the open below still tries
				// and prints its own error.
				isWriteHead = false;
			}
		}
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(protocolLogFile, true);
			if (isWriteHead) {
				outStream
						.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" /> "
								.getBytes("UTF-8"));
			}
			outStream.write(DateUtils.formatDateTime(new Date()).getBytes("UTF-8"));
			outStream.write("<br>".getBytes());
			outStream.write(mContent.getBytes("UTF-8"));
			outStream.write("<br>".getBytes());
			// The finally block closes again, and closing a FileOutputStream twice has no further
			// effect.
			outStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(outStream != null)
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}
}
