/*
 * Resolves a picked image's Uri to a file path. A file Uri carries the path itself, and any other
 * Uri is looked up through the content resolver.
 */
package com.calrovia.lsdoctor.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picked image's Uri.
 */
public class UriUtils {

    /** A file Uri's own path, a content Uri's MediaStore data column, else null. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Only the DATA column is requested, so index 0 below is that column.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // The cursor is closed even when there is no row. A missing row or cursor gives null.
            cursor.close();
        }
        return path;
    }
}
