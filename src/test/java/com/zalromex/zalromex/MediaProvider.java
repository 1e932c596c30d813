/*
 * Hands out one fixed content Uri under Intent.EXTRA_STREAM from call, whatever is asked, while
 * its other operations return null or zero, so any query finds nothing.
 */
package com.zalromex.zalromex;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * The device's media store, as far as the camera job needs it: Android hands a capture's file
 * Uri to the store to scan before the camera opens, and reads the content Uri back.
 */
public class MediaProvider extends ContentProvider {

    /**
     * method, arg and extras are ignored, and each call returns a new Bundle.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
