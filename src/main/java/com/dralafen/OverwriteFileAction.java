/*
 * Moves an entry's file to a new path with new content. The file at the old path is deleted, then
 * the entry's current content is written as UTF-8 to its new path.
 */
package com.dralafen;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

public class OverwriteFileAction implements CacheAction {

    private CacheEntry entry = null;

    private String sourcePath = null;

    public OverwriteFileAction(CacheEntry entry, String sourcePath) {
        this.entry = entry;
        this.sourcePath = sourcePath;
    }

    @Override
    public void execute() {
        // Does nothing unless the entry and both the old and new paths are set.
        if (entry != null && !TextUtils.isEmpty(sourcePath) && !TextUtils.isEmpty(entry.filePath)) {
            FileOutputStream fos = null;
            try {
                File exist = new File(sourcePath);
                File file = new File(entry.filePath);
                // Delete the old file
                if (exist.exists()) {
                    // If the old and new paths are the same, the file is deleted here and then
                    // recreated below.
                    exist.delete();
                }
                file.createNewFile();

                fos = new FileOutputStream(file);
                fos.write(entry.content.getBytes("UTF-8"));
                fos.flush();

            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                try{
                    if(fos != null){
                        fos.close();
                    }
                }catch (Exception e){
                }
            }
        }
    }
}
