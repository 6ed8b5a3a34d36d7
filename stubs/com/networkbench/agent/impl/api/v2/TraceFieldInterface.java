// Stand-in for the APM agent's marker interface (com.networkbench.agent) on traced screens. It has
// no members the app calls.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
