/*
 * One process-wide instance that keeps the jump configuration handed to initialize; a later
 * initialize call replaces the earlier one.
 */
package com.calrovia.jumpaction;

import com.calrovia.jumpaction.config.impl.LsJumpConfigImpl;

/**
 * The app's entry to the jump library: set up once at start with the app's jump configuration.
 */
public class LsJumpAction {

    private static final LsJumpAction instance = new LsJumpAction();

    private LsJumpConfigImpl config;

    public static LsJumpAction getInstance() {
        return instance;
    }

    public void initialize(LsJumpConfigImpl config) {
        this.config = config;
    }
}
