package com.calrovia.lsdoctor.manager.webview;

/**
 * webview的预加载结果回调
 */

public interface PreLoadResultCallback {

    /**
     * webview的预加载结果回调方法
     * @param isSuccess 是否预加载成功
     * @param loadUrl URL，可能是本地文件路径
     */
    void onResult(boolean isSuccess,String loadUrl);

}
