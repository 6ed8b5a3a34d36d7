/*
 * Instruments OkHttp calls by giving each intercepted request a fresh transaction state tagged as
 * OkHttp. The request is rewritten with marker headers and reported to a cross-process listener
 * before it goes down the chain. The response, or an IOException from the chain, is then reported
 * to that listener with the same state object, so a request and its outcome can be matched.
 */
package com.networkbench.agent.impl.okhttp;

import android.text.TextUtils;
import android.util.Log;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogManager;
import com.networkbench.agent.impl.harvest.HttpLibType;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.util.AgentConfiguration;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class OkHttpInterceptor implements Interceptor {
    private static final AgentLog logger = AgentLogManager.getAgentLog();
    private final CrossProcessListener crossProcessListener;
    /**
     * Shared by every call through this interceptor; getAndIncrement keeps the count consistent
     * when OkHttp runs requests on several threads.
     */
    private final AtomicInteger requestCounter;

    public OkHttpInterceptor() {
        this.crossProcessListener = new CrossProcessListenerImpl();
        this.requestCounter = new AtomicInteger(0);
        Log.d("AcmeTrace", "OkHttpInstrumentation3 - wrapping Instructor");
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        final int currentCount = this.requestCounter.getAndIncrement();
        NBSTransactionState transactionState = new NBSTransactionState();
        transactionState.setHttpLibType(HttpLibType.OkHttp);
        // Runs when the listener is enabled or the request is non-null; a failure in header
        // injection or reporting is logged rather than thrown, so the call still proceeds.
        if (this.crossProcessListener.isEnabled() || originalRequest != null) {
            try {
                originalRequest = injectCrossProcessHeader(originalRequest, transactionState);
                this.crossProcessListener.onRequest(originalRequest, transactionState);
            } catch (Exception e) {
                logger.error("okhttp3.0 -> setCrossProcessHeader occur an error", e);
            }
        }

        Response response;
        try {
            response = chain.proceed(originalRequest);
        } catch (IOException e) {
            // Errors are reported only when the listener is enabled, and the exception is then
            // rethrown unchanged.
            if (this.crossProcessListener.isEnabled()) {
                this.crossProcessListener.onError(transactionState, e);
            }
            throw e;
        }

        if (this.crossProcessListener.isEnabled() || response != null) {
            this.crossProcessListener.onResponse(response, transactionState);
        }
        return response;
    }

    // Marks the request and, when cross-process tracking is on, adds the encoded id header.
    private Request injectCrossProcessHeader(Request originalRequest, NBSTransactionState transactionState) {
        if (originalRequest != null) {
            Request.Builder requestBuilder = originalRequest.newBuilder();
            // The marker header goes on every non-null request, even when no id is added below;
            // header() replaces any existing value instead of appending one.
            requestBuilder.header("Tingyun-Process", "true");
            // A missing state gets a local replacement so the random value can still be stored,
            // though the caller never sees that object.
            if (transactionState == null) {
                transactionState = new NBSTransactionState();
            }
            String crossId = AgentConfiguration.getInstance().getCrossProcessId();
            if (!TextUtils.isEmpty(crossId) && AgentConfiguration.getInstance().isCrossProcessEnabled()) {
                final int randomInt = AgentConfiguration.nextRandomInt();
                final String tyId = AgentConfiguration.createTyId(crossId, randomInt);
                transactionState.setTyIdRandomInt(randomInt);
                requestBuilder.header("X-Tingyun-Id", tyId);
            }
            originalRequest = requestBuilder.build();
        }
        return originalRequest;
    }
}
