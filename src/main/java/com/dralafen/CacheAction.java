/*
 * Contract for queued cache work: one no-argument execute that performs the step.
 */
package com.dralafen;

/**
 * One piece of file work for the cache, run in order on the TaskQueue worker thread.
 */
public interface CacheAction {
    void execute();
}
