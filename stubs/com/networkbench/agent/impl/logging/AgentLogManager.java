// Stand-in for the APM agent's logger factory (com.networkbench.agent): the log goes to
// android.util.Log under the agent's tag.
package com.networkbench.agent.impl.logging;

import android.util.Log;

public final class AgentLogManager {
    private static final AgentLog LOG = new AgentLog() {
        @Override
        public void error(String message, Throwable cause) {
            Log.e("NBSAgent", message, cause);
        }
    };

    private AgentLogManager() {
    }

    public static AgentLog getAgentLog() {
        return LOG;
    }
}
