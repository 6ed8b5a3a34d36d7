// Stand-in for the APM agent's configuration (com.networkbench.agent). The cross-process id came
// from the agent's server; there is none here, so cross-process tracking stays off.
package com.networkbench.agent.impl.util;

import java.util.Random;

public final class AgentConfiguration {
    private static final AgentConfiguration INSTANCE = new AgentConfiguration();
    private static final Random RANDOM = new Random();

    private String crossProcessId;
    private boolean crossProcessEnabled;

    private AgentConfiguration() {
    }

    public static AgentConfiguration getInstance() {
        return INSTANCE;
    }

    public String getCrossProcessId() {
        return crossProcessId;
    }

    public boolean isCrossProcessEnabled() {
        return crossProcessEnabled;
    }

    public static int nextRandomInt() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }

    /** The id header value: the cross-process id and the request's random number. */
    public static String createTyId(String crossProcessId, int randomInt) {
        return crossProcessId + ";r=" + randomInt;
    }
}
