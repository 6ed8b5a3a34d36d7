package com.dralafen;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * Main cache interface.
 *
 * Entries are kept in memory and written to files in the configured directory.
 * Entries beyond maxCount or older than maxAge are evicted and their files deleted.
 *
 * The cache entries each have a key, content and lastModified value used for
 * caching.
 */
public class SimpleCacheManager {

    private static SimpleCacheManager instance = null;

    private CacheList cache = null;

    private CacheList.EvictionListener listener = null;

    private CacheConfig config;

    TaskQueue taskQueue = new TaskQueue();


    public static final SimpleCacheManager getInstance() {
        if (SimpleCacheManager.instance == null) {
            synchronized (SimpleCacheManager.class) {
                if (SimpleCacheManager.instance == null) {
                    SimpleCacheManager.instance = new SimpleCacheManager();
                }
            }
        }
        return SimpleCacheManager.instance;
    }
    private SimpleCacheManager() {

    }

    /**
     * Must run before put, get or flush; the listener must exist before CacheList is built because
     * CacheList keeps the reference.
     */
    public void init(CacheConfig config){
        this.config = config;
        createListener();
        this.cache = new CacheList(config, listener);
        loadExisting();
    }

    /** Put a value in the cache at a certain time
     *
     * @param key Cache key
     * @param val New cache value
     * @param time Set the lastModified time of the cache.
     * @return true if added to cache, else false
     */
    public boolean put(String key, String val, long time) {
        boolean result = true;
        if (!TextUtils.isEmpty(val) && !TextUtils.isEmpty(key)) {
            String filePath = buildPath(key, time);
            if(TextUtils.isEmpty(filePath)){
                result = false;
            }else{
                CacheAction action;
                // getEntry reads the file on this thread when needed, so val can be compared with
                // the stored content.
                CacheEntry entry = getEntry(key);

                if(entry != null){
                    // The file name carries the time, so a new time means a new path; the old path
                    // is passed on so the action can rename or replace it.
                    String tempFile = entry.filePath;
                    entry.filePath = filePath;
                    entry.lastModified = time;

                    // Same content only needs the file moved to its new name; different content
                    // rewrites it.
                    if(val.equals(entry.content)){
                        action = new RenameFileAction(entry, tempFile);
                    }else{
                        entry.content = val;
                        action = new OverwriteFileAction(entry, tempFile);
                    }

                }else{
                    entry = new CacheEntry(key, val, filePath, time, true);
                    // Only new entries trigger eviction here; updating an existing entry does not.
                    this.cache.put(key, entry);
                    action = new WriteFileAction(entry);
                }
                submit(action);
            }
        } else {
            result = false;
        }
        return result;
    }


    public void flush(){
        if(config != null){
            // Memory is cleared at once while files are trimmed later on the worker thread.
            cache.clear();
            CacheTrimAction action = new CacheTrimAction(config.directory);
            taskQueue.enqueue(action);
        }
    }

    /** Get an entry from the cache.
     * If the entry's content is not loaded yet, it is read from its file.
     *
     * @param key Cache key
     * @return The cache entry, or null if absent
     */
    private CacheEntry getEntry(String key) {
        CacheEntry entry = null;
        if (!TextUtils.isEmpty(key) && cache != null) {
            entry = cache.get(key);
            if (entry != null) {
                // Entries restored from disk start unloaded, and the first access reads the file
                // synchronously on the caller's thread.
                if(!entry.loaded){
                    long startTime = System.currentTimeMillis();
                    CacheAction action = new ReadFileAction(entry);
                    action.execute();
                    entry.loaded = true;
                    Log.w("simplecache", "SimpleCacheManager readFiletime : " + (System.currentTimeMillis() - startTime));
                }
            }
        }
        return entry;
    }


    /** Creates the file path for a key
     *
     * @param key Key to create filename from
     * @return Generated file path, or null
     */
    private String buildPath(String key, long time) {
        String path = null;
        if (!TextUtils.isEmpty(key) && config != null && !TextUtils.isEmpty(config.directory)) {
            // Example: key "a" at time 1700 gives "a_1700.dat"; loadExisting splits on the last
            // underscore, so keys may contain underscores.
            String fileName = key + "_" + time + ".dat";
            path = this.config.directory + "/" + fileName;
        }
        return path;
    }


    private void submit(CacheAction t) {
        if(t != null){
            taskQueue.enqueue(t);
        }
    }

    /** Walks the directory and add entries to the cache as
     *  used on creation to restore the cache status.
     */
    private void loadExisting() {
        if(config != null && !TextUtils.isEmpty(config.directory)){
            try {
                String directory = config.directory;
                File file = new File(directory);
                if(!file.exists()){
                    file.mkdirs();
                }

                File[] files = file.listFiles();
                if(files != null && files.length > 0){
                    for(int i=0; i<files.length; i++){
                        File fileEntity = files[i];
                        if(fileEntity != null && fileEntity.isFile()){
                            String fileName = fileEntity.getName();
                            if (fileName.endsWith(".dat")) {
                                int idx = fileName.lastIndexOf("_");
                                // Skips names with no key before the underscore or nothing after
                                // it; a time that does not parse throws and stops the scan.
                                if(idx > 0 && idx < fileName.length()-1){
                                    String key = fileName.substring(0, idx);
                                    String timeStr = fileName.substring(idx + 1, fileName.length() - ".dat".length());
                                    long lastModified = Long.valueOf(timeStr);
                                    CacheEntry entry = new CacheEntry(key, null, fileEntity.getAbsolutePath(), lastModified, false);
                                    cache.restore(key, entry);
                                }
                            }
                        }
                    }
                    // after read
                    cache.evict();
                }

            } catch (Exception e) {
            }
        }
    }


    private void createListener() {
        listener = new EvictionHandler(this);
    }
}
