/*
 * Loads an entry's content from its file, decoding the bytes as UTF-8, and marks the entry as
 * loaded.
 */
package com.dralafen;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class ReadFileAction implements CacheAction {

    public CacheEntry entry = null;

    public ReadFileAction(CacheEntry entry) {
        this.entry = entry;
    }

    @Override
    public void execute() {
        if(entry != null && !TextUtils.isEmpty(entry.filePath)){
            FileInputStream fis = null;
            ByteArrayOutputStream baos = null;
            try {
                File file = new File(entry.filePath);
                // A missing file leaves the content unchanged, but the entry is still marked as
                // loaded.
                if(file.exists()){

                    fis = new FileInputStream(file);
                    baos = new ByteArrayOutputStream();
                    // This starts positive so the loop runs at least once; read returns -1 at end
                    // of file, which ends the loop.
                    int ret = 1;
                    // Reads in 4 KB chunks; a 10 KB file takes reads of 4096, 4096 and 2048 bytes,
                    // then -1.
                    int bufferSize = 1024 * 4;
                    byte[] buffer = new byte[bufferSize];
                    while (ret > 0) {
                        ret = fis.read(buffer);
                        if (ret > 0) {
                            baos.write(buffer, 0, ret);
                        }
                    }

                    byte[] bytes = baos.toByteArray();

                    String contactStr = new String(bytes, "UTF-8");
                    entry.content = contactStr;
                }

            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // This is set even after an exception, so the manager's loaded check does not read
                // the entry again.
                entry.loaded = true;
                try {
                    if(fis != null){
                        fis.close();
                    }
                    if(baos != null){
                        baos.close();
                    }
                }catch (Exception e){
                }
            }
        }
    }
}
