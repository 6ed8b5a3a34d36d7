/*
 * Ends a field upload. A transport failure reports code 404 with a fixed message, and any
 * completed response, whatever its status, passes its body text to onResponse.
 */
package com.calrovia.lsdoctor.network;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UploadResponseCallback implements Callback {

    final ApiClient client;
    final SimpleResponseCallback callback;

    UploadResponseCallback(ApiClient client, SimpleResponseCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onFailure(404, "\u7f51\u7edc\u5f02\u5e38");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Runs on OkHttp's callback thread, so the callback must move UI work to the main thread
        // itself.
        callback.onResponse(response.body().string());
    }
}
