package com.calrovia.jumpaction.config.impl;

/**
 * The app's jump configuration. The app's jumps name their target classes directly, so it holds no
 * routes of its own.
 */
public class LsJumpConfigImpl {
}
