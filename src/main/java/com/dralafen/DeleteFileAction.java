/*
 * Deletes the files behind a list of cache entries, logging for each file whether it was deleted
 * or missing.
 */
package com.dralafen;

import android.text.TextUtils;

import java.io.File;
import java.util.List;

public class DeleteFileAction implements CacheAction {

    // entries whose files are to be deleted
    private List<CacheEntry> entries = null;

    public DeleteFileAction(List<CacheEntry> entries) {
        this.entries = entries;
    }

    @Override
    public void execute() {
        // Any exception stops the loop and is ignored, so the remaining files in the batch stay on
        // disk.
        try {
            if(this.entries != null && this.entries.size() > 0){
                CacheLog.debug("DeleteFileAction doAction() size : " + this.entries.size());
                for(int i=0;i<entries.size(); i++){
                    CacheEntry entity = entries.get(i);
                    // Entries without a file path are skipped.
                    if(entity != null && !TextUtils.isEmpty(entity.filePath)){
                        File file = new File(entity.filePath);
                        if(file.exists()){
                            boolean deleted =  file.delete();
                            CacheLog.debug("DeleteFileAction doAction() filePath : " + entity.filePath + " : " + deleted);
                        }else{
                            CacheLog.debug("DeleteFileAction doAction() filePath : " + entity.filePath+ " : no file");
                        }
                    }
                }
                // The list passed in is emptied afterward, which is why each batch gets its own
                // list.
                entries.clear();
            }
        }catch (Exception e){
        }
    }
}
