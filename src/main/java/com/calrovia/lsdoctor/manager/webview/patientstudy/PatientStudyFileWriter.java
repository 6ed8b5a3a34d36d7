/*
 * Writes fetched HTML text to the temp HTML path from FileUtils as a scheduled task. It then
 * reports through the owner's callback: success with the file path, or failure with null if any
 * step throws.
 */
package com.calrovia.lsdoctor.manager.webview.patientstudy;

import android.text.TextUtils;

import com.calrovia.lsdoctor.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

class PatientStudyFileWriter implements Runnable {
    final PatientStudyDetailCallback owner;
    final String text;

    PatientStudyFileWriter(PatientStudyDetailCallback owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        FileOutputStream fos = null;
        File file;
        // The path doubles as the success flag: the catch resets it to null, and the check after
        // the try reads an empty path as failure.
        String filePath = null;
        try {
            filePath = FileUtils.getTempHtmlPath();
            file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so an earlier preload's content is
            // replaced, not appended to.
            fos = new FileOutputStream(file);
            fos.write(this.text.getBytes());
            fos.flush();
        } catch (Exception e) {
            filePath = null;
        } finally {
            if (fos != null) {
                try {
                    // Close errors are swallowed after a successful flush, so they do not turn the
                    // result into a failure.
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
        if (TextUtils.isEmpty(filePath)) {
            this.owner.callback.onResult(false, null);
        } else {
            this.owner.callback.onResult(true, filePath);
        }
    }
}
