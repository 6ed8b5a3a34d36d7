/*
 * Holds the cache directory, maximum entry age in milliseconds and maximum entry count;
 * constructing one also sets logging globally.
 */
package com.dralafen;

public class CacheConfig {

    protected int maxCount = 20;

    /**
     * Default is one day: 86,400,000 ms.
     */
    protected long maxAge =  24 * 60 * 60 *1000;

    protected String directory = null;

    public CacheConfig(String directory, long maxAge, int maxCount, boolean enabled){
        this.directory = directory;
        this.maxAge = maxAge;
        this.maxCount = maxCount;

        CacheLog.enabled = enabled;
    }
}
