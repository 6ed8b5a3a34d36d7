/*
 * Writes a new entry's content to its file as UTF-8, replacing any file already at that path.
 */
package com.dralafen;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

public class WriteFileAction implements CacheAction {

    private CacheEntry entry = null;

    public WriteFileAction(CacheEntry entry) {
        this.entry = entry;
    }

    @Override
    public void execute() {
        if (entry != null && !TextUtils.isEmpty(entry.filePath)) {
            FileOutputStream fos = null;
            try {
                File file = new File(entry.filePath);
                // An existing file at the path is removed so the new one starts empty.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();

                fos = new FileOutputStream(file);
                // A null content throws here; the error is printed and the just-created file stays
                // empty.
                fos.write(entry.content.getBytes("utf-8"));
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
