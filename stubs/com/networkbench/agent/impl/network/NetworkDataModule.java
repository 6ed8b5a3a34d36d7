// Stand-in for the APM agent's data module base (com.networkbench.agent). The agent queued
// submitted data for its server; there is no server here, so nothing is sent.
package com.networkbench.agent.impl.network;

import com.networkbench.agent.impl.data.DataCategory;
import com.networkbench.agent.impl.data.entity.NetworkRequestData;

public class NetworkDataModule {
    private final DataCategory category;

    public NetworkDataModule(DataCategory category) {
        this.category = category;
    }

    protected void submit(NetworkRequestData data) {
    }
}
