/*
 * Tracks cache entries in memory twice, by key in a map and by age in a list, and trims them when
 * they exceed the configured count or age. put adds an entry and evicts at once, while restore
 * only adds, so many entries can be loaded before a single evict call. evict hands the removed
 * entries to the listener, which deletes their files. All methods that touch the map and list are
 * synchronized on the instance, keeping the two in step.
 */
package com.dralafen;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheList {

    protected CacheConfig config;

    protected Map<String, CacheEntry> entries = new HashMap<String, CacheEntry>();

    protected List<CacheEntry> sortedList = new ArrayList<CacheEntry>();

    private EvictionListener listener;


    public CacheList(CacheConfig config, EvictionListener listener){
        this.config = config;
        this.listener = listener;
    }


    public interface EvictionListener {
        public void onEvict(List<CacheEntry> deleted);
    }


    /** Add a cache entry */
    public synchronized void put(String key, CacheEntry entry) {
        if(!TextUtils.isEmpty(key) && entry != null){
            // Replacing a key with a different object must drop the old object from the list too,
            // or it would stay there as a stale duplicate and be evicted later.
            CacheEntry old = this.entries.put(key, entry);
            if(old != null && old != entry){
                this.sortedList.remove(old);
            }
            if(!sortedList.contains(entry)){
                this.sortedList.add(entry);
            }
            evict();
        }
    }

    /** Clear cache entries */
    public synchronized void clear() {
        entries.clear();
        sortedList.clear();
    }

    /** Restore a cache entry
     *
     * This only adds the entry, include the lastModified time and the file location
     * in the entry. It does not purge any entries due to size.  Typically this
     * would be used during construction to reload the map from the file system.
     */
    synchronized void restore(String key, CacheEntry entry) {
        if(!TextUtils.isEmpty(key) && entry != null){
            this.entries.put(key, entry);
            if(!sortedList.contains(entry)){
                this.sortedList.add(entry);
            }
        }
    }

    /** Get a cache entry */
    public synchronized CacheEntry get(String key) {
        return entries.get(key);
    }

    synchronized List<CacheEntry> evict(){
        List<CacheEntry> deleted = new ArrayList<CacheEntry>();
        if(config != null){
            // Sorts ascending by lastModified, so index 0 is the oldest entry.
            Collections.sort(sortedList);

            int totalCount = sortedList.size();
            // This is negative when under the limit, which the removal loop below then treats as
            // no deletions.
            int needDelCount = totalCount - config.maxCount;

            CacheLog.debug("CacheListUtil chechCacheCountAndTime() needDelCount : " + needDelCount);

            int needDelCountByTime = 0;
            long currentTime = System.currentTimeMillis();
            // Counts expired entries as the index of the first entry younger than maxAge; if no
            // entry is young, all of them are expired.
            for(int i=0; i<totalCount; i++){
                CacheEntry entry = sortedList.get(i);
                if(entry != null){
                    if(currentTime - entry.lastModified < config.maxAge){
                        needDelCountByTime = i;
                        break;
                    }
                    if(i == totalCount - 1){
                        needDelCountByTime = totalCount;
                    }
                }
            }

            CacheLog.debug("CacheListUtil chechCacheCountAndTime() needDelCountByTime : " + needDelCountByTime);

            // drop the oldest entries from memory; the listener deletes their files
            int maxDel = Math.max(needDelCount, needDelCountByTime);
            // Example: with maxCount 20, 25 entries and the first 3 expired, max(5, 3) = 5, so the
            // 5 oldest are removed.
            for(int i=0; i< maxDel; i++){
                if(sortedList.size() > 0){
                    CacheEntry removeEntry = sortedList.remove(0);
                    if(removeEntry != null){
                        entries.remove(removeEntry.key);
                        deleted.add(removeEntry);
                    }
                }
            }

            // The listener is called even when nothing was removed, with an empty list.
            if (listener != null) {
                listener.onEvict(deleted);
            }
        }

        return deleted;
    }
}
