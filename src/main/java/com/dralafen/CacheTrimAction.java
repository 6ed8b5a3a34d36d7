/*
 * Holds a directory path and, when run, deletes the regular files directly inside it, logging each
 * outcome.
 */
package com.dralafen;

import java.io.File;

/**
 * Deletes every file in the cache directory, after flush has cleared the entries in memory.
 */
public class CacheTrimAction implements CacheAction {

    private final String directory;

    public CacheTrimAction(String directory) {
        this.directory = directory;
    }

    @Override
    public void execute() {
        // listFiles gives null when the path is missing or not a directory, so those cases end
        // quietly, as a null directory does.
        File[] files = directory == null ? null : new File(directory).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subdirectories and their contents are left in place.
            if (file.isFile()) {
                boolean deleted = file.delete();
                CacheLog.debug("CacheTrimAction execute() filePath : " + file.getPath() + " : " + deleted);
            }
        }
    }
}
