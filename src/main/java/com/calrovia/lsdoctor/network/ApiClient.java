/*
 * Wraps one shared OkHttpClient for file downloads and multipart uploads. For each request,
 * CookieJarAdapter pulls cookies from ProtocolManager's cookie store through loadCookies, which
 * filters them by the secure flag and port. Downloads and field uploads are queued on OkHttp and
 * finish in DownloadResponseCallback or UploadResponseCallback. uploadFileAsync runs the blocking
 * uploadFile on an RxJava io thread and delivers its text on the main thread.
 */
package com.calrovia.lsdoctor.network;

import com.calrovia.commonlogic.protocolmanager.ProtocolManager;
import com.calrovia.lsdoctor.network.callback.ResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.util.ErrorUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiClient {
    /**
     * Built once in the private constructor and shared by every request this class makes.
     */
    private OkHttpClient client;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ApiClient instance;

    private ApiClient() {
        // The cookie jar gets this instance so OkHttp can call back into loadCookies before each
        // request.
        client = new OkHttpClient.Builder()
                .cookieJar(new CookieJarAdapter(this))
                .build();
    }

    /**
     * Converts the java.net cookies stored for this URL into OkHttp cookies. It skips nulls,
     * secure cookies on non-HTTPS requests, and cookies whose port list lacks the request port.
     * Any exception returns the cookies collected up to that point.
     */
    final List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> cookies = new ArrayList();
        try {
            URI uri = url.uri();
            List<HttpCookie> cookie = ProtocolManager.getInstance().getCookieStore().getCookies(uri);
            if (cookie != null) {
                Iterator<HttpCookie> iterator = cookie.iterator();

                // Each pass of the nested loops advances the iterator to the next non-null cookie
                // that passes both checks, and returns the list once the iterator runs out.
                while(true) {
                    HttpCookie httpCookie;
                    Cookie result;
                    do {
                        do {
                            do {
                                if (!iterator.hasNext()) {
                                    return cookies;
                                }

                                httpCookie = iterator.next();
                            } while(httpCookie == null);
                        } while(!isSecureMatch(httpCookie, uri));
                    } while(!isPortMatch(httpCookie, uri));

                    // Re-parses the cookie's header form against the request URL; Cookie.parse
                    // returns null for cookies it rejects, and those are dropped.
                    result = Cookie.parse(url, httpCookie.toString());
                    if (result != null) {
                        cookies.add(result);
                    }
                }
            }
        } catch (Exception e) {
            // 读取失败时返回已收集的 cookie
        }

        // Reached when the store has no cookie list for the URI or when an exception stopped the
        // scan.
        return cookies;
    }

    /**
     * Non-secure cookies always pass; secure ones pass only when the scheme is https, ignoring
     * case.
     */
    static boolean isSecureMatch(HttpCookie cookie, URI uri) {
        return !cookie.getSecure() || "https".equalsIgnoreCase(uri.getScheme());
    }

    /**
     * A cookie with no port list matches any port. Otherwise the list is split on commas and
     * compared as strings: for list "80,8080" and an http URL with no explicit port, defaultPort
     * gives 80, and "80" matches.
     */
    static boolean isPortMatch(HttpCookie cookie, URI uri) {
        return cookie.getPortlist() == null ? true : Arrays.asList(cookie.getPortlist().split(",")).contains(Integer.toString(defaultPort(uri.getScheme(), uri.getPort())));
    }

    /**
     * A port of -1 means the URI gave none: http maps to 80 and https to 443. Other schemes keep
     * -1, and an explicit port is returned unchanged.
     */
    public static int defaultPort(String scheme, int port) {
        if (port == -1) {
            if ("http".equalsIgnoreCase(scheme)) {
                port = 80;
            } else if ("https".equalsIgnoreCase(scheme)) {
                port = 443;
            }
        }
        return port;
    }

    /**
     * The unlocked check skips synchronization once the instance exists, and the second check
     * inside the lock stops two threads from each building one.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Called once per download with whether the body was saved. OkHttp invokes it on its callback
     * thread, not the main thread.
     */
    public interface DownloadCallback {
        void onFinished(boolean success);
    }

    /**
     * Returns at once; DownloadResponseCallback saves the body and reports the result. OkHttp's
     * Request.Builder throws on a malformed URL, here on the caller's thread.
     */
    public void downloadFile(String downloadUrl, String filePath, DownloadCallback downloadCallback) {
        Request request = new Request.Builder().url(downloadUrl).build();
        client.newCall(request).enqueue(new DownloadResponseCallback(this, downloadCallback, filePath));
    }

    /**
     * Uploads the file at filePath and passes the response text to responseCallback on the main
     * thread.
     */
    public void uploadFileAsync(final String url, final String filePath, final ResponseCallback responseCallback) {
        // The source emits exactly one string and then completes. The subscriber handles only that
        // item, so the callback gets the body text or the error JSON that uploadFile builds.
        Flowable.create(new StringRequestSource(this, url, filePath), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringResponseConsumer(this, responseCallback));
    }

    /**
     * 上传文件
     *
     * @param actionUrl     资源地址
     * @param uploadFilePath 上传文件地址
     * @return 响应内容
     */
    public String uploadFile(String actionUrl, String uploadFilePath) {
        // Blocks until the whole response body is read, which is why uploadFileAsync runs it on an
        // io thread.
        File file = new File(uploadFilePath);
        // Sends one form part named file, typed application/octet-stream, using the last path
        // segment as the filename.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"file\";filename=\"" + file.getName() + "\""),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file)
                )
                .build();
        Request request = new Request.Builder().url(actionUrl).post(requestBody).build();
        String responseStr = null;
        try {
            // The body text is returned whatever the status code; only an IOException is replaced
            // with a 404 error JSON from ErrorUtils.
            Response response = client.newCall(request).execute();
            responseStr = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            responseStr = ErrorUtils.buildErrorJson(404, "\u7f51\u7edc\u5f02\u5e38");
        }
        return responseStr;
    }

    /**
     * 上传文件
     *
     * @param actionUrl     资源地址
     * @param uploadFilePath 上传文件地址
     * @param fields key-value的字典
     */
    public void uploadFileWithFields(String actionUrl, String uploadFilePath, Map<String, String> fields, final SimpleResponseCallback callback) {
        // Sends the same file part as uploadFile, adds the fields, and queues the call instead of
        // blocking.
        File file = new File(uploadFilePath);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM).addPart(
                Headers.of("Content-Disposition", "form-data; name=\"file\";filename=\"" + file.getName() + "\""),
                RequestBody.create(MediaType.parse("application/octet-stream"), file)
        );

        // A null or empty map sends only the file part. Otherwise each entry becomes its own text
        // form part with no content type.
        if (fields != null && fields.isEmpty() == false) {
            for (Map.Entry<String, String> kv : fields.entrySet()) {
                String k = kv.getKey();
                String v = kv.getValue();
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + k + "\""),
                        RequestBody.create(null, v));
            }
        }

        RequestBody requestBody = builder.build();

        Request request = new Request.Builder().url(actionUrl).post(requestBody).build();
        // The reply goes to the caller through UploadResponseCallback on OkHttp's thread.
        client.newCall(request).enqueue(new UploadResponseCallback(this, callback));
    }

    /**
     * Copies in 10 KB chunks and closes both streams; errors are printed, and the result tells
     * whether the copy was made.
     */
    boolean saveStream(InputStream inputStream, String saveFilePath) {
        boolean saved = false;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(saveFilePath);
            int len;
            byte[] buffer = new byte[10 * 1024];
            // Copies until read returns end of stream; each chunk writes only the len bytes just
            // read.
            while ((len = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, len);
            }
            fileOutputStream.flush();
            // Set only after every write and the flush succeed, so a copy that fails partway
            // reports false.
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            // Closing the input here means callers hand over the stream; for a download, that also
            // releases the response body.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return saved;
    }
}
