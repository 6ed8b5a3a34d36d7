/*
 * Finishes a download started by ApiClient.downloadFile. A failed call or an unsuccessful status
 * reports false; otherwise the body stream is saved to filePath and that result is reported.
 */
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
     * The local path the body is saved to.
     */
    final String filePath;

    DownloadResponseCallback(ApiClient client, ApiClient.DownloadCallback callback, String filePath) {
        this.client = client;
        this.callback = callback;
        this.filePath = filePath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.callback.onFinished(false);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            // Closes the unread response so its connection is released before the failure is
            // reported.
            response.close();
            this.callback.onFinished(false);
            return;
        }
        InputStream is = response.body().byteStream();
        // saveStream closes the body stream itself, in both the success and failure cases.
        this.callback.onFinished(this.client.saveStream(is, this.filePath));
    }
}
