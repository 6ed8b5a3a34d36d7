// Stand-in for the APM agent's data categories (com.networkbench.agent).
package com.networkbench.agent.impl.data;

public enum DataCategory {
    Network
}
