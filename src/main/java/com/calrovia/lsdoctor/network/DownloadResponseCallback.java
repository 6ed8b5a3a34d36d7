package com.calrovia.lsdoctor.network;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadResponseCallback implements Callback {

    final ApiClient client;
    final ApiClient.DownloadCallback callback;
    /**
     * Despite the name, this holds the local path the body is saved to.
     */
    final String url;

    DownloadResponseCallback(ApiClient client, ApiClient.DownloadCallback callback, String url) {
        this.client = client;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.callback.onFinished(false);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            this.callback.onFinished(false);
            return;
        }
        InputStream is = response.body().byteStream();
        this.client.saveStream(is, this.url);
        // Reports true even when saveStream failed, since saveStream swallows its errors.
        this.callback.onFinished(true);
    }
}
