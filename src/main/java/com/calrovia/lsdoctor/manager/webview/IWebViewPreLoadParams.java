/*
 * Marks parcelable parameter objects that are handed to web view preloaders.
 */
package com.calrovia.lsdoctor.manager.webview;

import android.os.Parcelable;

public interface IWebViewPreLoadParams extends Parcelable {
}
