/*
 * Turns evicted entries into file-delete tasks on the manager's task queue, in batches of up to
 * ten.
 */
package com.dralafen;

import java.util.ArrayList;
import java.util.List;

class EvictionHandler implements CacheList.EvictionListener {

    final SimpleCacheManager manager;

    EvictionHandler(SimpleCacheManager cache) {
        this.manager = cache;
    }

    @Override
    public void onEvict(List<CacheEntry> entries) {
        if(entries != null && entries.size() > 0){
            int batch = 10;
            List<CacheEntry> deletesBuffer = new ArrayList<CacheEntry>();

            for(int i=0; i<entries.size(); i++){
                deletesBuffer.add(entries.get(i));
                // A batch closes at every tenth entry or at the last one; 23 entries give batches
                // of 10, 10 and 3.
                if((i+1) %batch == 0 || i == entries.size()-1 ){
                    DeleteFileAction action = new DeleteFileAction(deletesBuffer);
                    manager.taskQueue.enqueue(action);
                    // A fresh list is needed because each action keeps the list it was given and
                    // clears it later.
                    deletesBuffer = new ArrayList<CacheEntry>();
                }
            }
        }
    }
}
