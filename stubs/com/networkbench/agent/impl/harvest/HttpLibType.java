// Stand-in for the APM agent's HTTP library kinds (com.networkbench.agent).
package com.networkbench.agent.impl.harvest;

public enum HttpLibType {
    OkHttp
}
