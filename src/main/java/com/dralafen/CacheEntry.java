/*
 * One cached item holding its key, text content, backing file path and timestamp, ordered oldest
 * first by timestamp so that sorted lists put eviction candidates at the front.
 */
package com.dralafen;

public class CacheEntry implements Comparable {

    // when read from file or write into file set to true
    protected boolean loaded = false;

    protected String key;
    protected long lastModified;
    protected String content;
    protected String filePath;


    @Override
    public int compareTo(Object entry) {
        return compareTime((CacheEntry) entry);
    }

    public CacheEntry(String key, String content, String filePath, long time, boolean loaded) {
        super();
        this.key = key;
        this.lastModified = time;
        this.content = content;
        this.filePath = filePath;
        this.loaded = loaded;
    }

    /**
     * Returns -1 when the other entry is newer, 0 when both are equal, and 1 when this one is
     * newer or the other is null.
     */
    public int compareTime(CacheEntry entry){
        int result = 1;
        if(entry != null){
            if(entry.lastModified > this.lastModified){
                result = -1;
            }else if(entry.lastModified >= this.lastModified){
                result = 0;
            }
        }
        return result;
    }
}
