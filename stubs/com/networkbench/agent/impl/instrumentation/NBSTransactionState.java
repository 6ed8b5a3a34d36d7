// Stand-in for the APM agent's per-request state (com.networkbench.agent): holds what the okhttp
// interceptor sets on it. Nothing is measured or sent.
package com.networkbench.agent.impl.instrumentation;

import com.networkbench.agent.impl.harvest.HttpLibType;

public class NBSTransactionState {
    private HttpLibType httpLibType;
    private int tyIdRandomInt;

    public void setHttpLibType(HttpLibType httpLibType) {
        this.httpLibType = httpLibType;
    }

    public void setTyIdRandomInt(int tyIdRandomInt) {
        this.tyIdRandomInt = tyIdRandomInt;
    }
}
