/*
 * When subscribed, runs the blocking uploadFile on the scheduler chosen by subscribeOn, emits its
 * single response string and completes.
 */
package com.calrovia.lsdoctor.network;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class StringRequestSource implements FlowableOnSubscribe<String> {

    final ApiClient client;
    final String url;
    final String filePath;

    StringRequestSource(ApiClient client, String url, String filePath) {
        this.client = client;
        this.url = url;
        this.filePath = filePath;
    }

    @Override
    public void subscribe(FlowableEmitter<String> emitter) throws Exception {
        // IO errors come back as error JSON text, so they reach onNext, not onError.
        String result = this.client.uploadFile(url, filePath);
        emitter.onNext(result);
        emitter.onComplete();
    }
}
