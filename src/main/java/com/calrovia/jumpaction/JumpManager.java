/*
 * One process-wide instance that turns a JumpAction into its Intent and starts it from the
 * action's own context.
 */
package com.calrovia.jumpaction;

import com.calrovia.jumpaction.action.JumpAction;

/**
 * Carries out screen jumps: starts the jump's activity from its context.
 */
public class JumpManager {

    private static final JumpManager instance = new JumpManager();

    public static JumpManager getInstance() {
        return instance;
    }

    public void jump(JumpAction action) {
        action.getContext().startActivity(action.toIntent());
    }
}
