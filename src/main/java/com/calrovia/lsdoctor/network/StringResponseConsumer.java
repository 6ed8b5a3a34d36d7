/*
 * Hands the upload response string to the ResponseCallback; uploadFileAsync's observeOn makes this
 * run on the main thread.
 */
package com.calrovia.lsdoctor.network;

import com.calrovia.lsdoctor.network.callback.ResponseCallback;

import io.reactivex.functions.Consumer;

class StringResponseConsumer implements Consumer<String> {

    final ApiClient client;
    final ResponseCallback callback;

    StringResponseConsumer(ApiClient client, ResponseCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void accept(String result) throws Exception {
        this.callback.onResponse(result);
    }
}
