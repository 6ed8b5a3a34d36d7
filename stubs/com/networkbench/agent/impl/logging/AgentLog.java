// Stand-in for the APM agent's logger (com.networkbench.agent).
package com.networkbench.agent.impl.logging;

public interface AgentLog {
    void error(String message, Throwable cause);
}
