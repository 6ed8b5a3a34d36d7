/*
 * Callback contract the OkHttp interceptor uses to report a request, its response or its I/O
 * failure, each with the same transaction state object.
 */
package com.networkbench.agent.impl.okhttp;

import okhttp3.Request;
import okhttp3.Response;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;

import java.io.IOException;

public interface CrossProcessListener {
    void onRequest(Request request, NBSTransactionState transactionState);

    void onResponse(Response response, NBSTransactionState transactionState);

    void onError(NBSTransactionState transactionState, IOException ioException);

    boolean isEnabled();
}
