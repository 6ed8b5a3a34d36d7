package com.networkbench.agent.impl.okhttp;

import c.ad;
import c.ah;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;

import java.io.IOException;

/**
 * Receives the request, response or IOException of one call, all sharing the same transaction
 * state.
 */
public interface CrossProcessListener {
    void onRequest(ad request, NBSTransactionState transactionState);

    void onResponse(ah response, NBSTransactionState transactionState);

    void onError(NBSTransactionState transactionState, IOException ioException);

    boolean isEnabled();
}
