/*
 * Formats a network request's source value and, only when formatting yields a non-null string,
 * stores it on the request and submits it under the Network category.
 */
package com.networkbench.agent.impl.network;

import com.networkbench.agent.impl.data.DataCategory;
import com.networkbench.agent.impl.data.entity.NetworkRequestData;
import com.networkbench.agent.impl.util.TextHelper;

public class NetworkInfoModule extends NetworkDataModule {
    public NetworkInfoModule() {
        super(DataCategory.Network);
    }

    public void process(NetworkRequestData data) {
        String networkString = TextHelper.format(data.getSourceValue());
        if (networkString != null) {
            data.setFormattedValue(networkString);
            super.submit(data);
        }
    }
}
