// Stand-in for the APM agent's cross-process listener (com.networkbench.agent): it is enabled when
// the agent configuration turns cross-process tracking on (never, here, as there is no agent
// server) and records nothing.
package com.networkbench.agent.impl.okhttp;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.util.AgentConfiguration;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class CrossProcessListenerImpl implements CrossProcessListener {
    @Override
    public void onRequest(Request request, NBSTransactionState transactionState) {
    }

    @Override
    public void onResponse(Response response, NBSTransactionState transactionState) {
    }

    @Override
    public void onError(NBSTransactionState transactionState, IOException ioException) {
    }

    @Override
    public boolean isEnabled() {
        return AgentConfiguration.getInstance().isCrossProcessEnabled();
    }
}
