/*
 * Moves an entry to a new file path when its content is unchanged. An existing old file is renamed
 * to the new path; otherwise the content is written fresh as UTF-8.
 */
package com.dralafen;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

public class RenameFileAction implements CacheAction {

    private CacheEntry entry = null;

    private String sourcePath = null;

    public RenameFileAction(CacheEntry entry, String sourcePath) {
        this.entry = entry;
        this.sourcePath = sourcePath;
    }

    @Override
    public void execute() {
        // Requires the entry and both paths.
        if (entry != null && !TextUtils.isEmpty(sourcePath) && !TextUtils.isEmpty(entry.filePath)) {
            FileOutputStream fos = null;
            try {
                File exist = new File(sourcePath);
                File file = new File(entry.filePath);

                // rename the old file
                if(exist.exists()){
                    // Keeps the bytes already on disk; the entry's content is not written on this
                    // path.
                    exist.renameTo(file);
                }else{
                    // With no old file to move, the file is rebuilt from the in-memory content.
                    file.createNewFile();
                    fos = new FileOutputStream(file);
                    fos.write(entry.content.getBytes("UTF-8"));
                    fos.flush();
                }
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
