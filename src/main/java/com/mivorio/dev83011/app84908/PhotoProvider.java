package com.mivorio.dev83011.app84908;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves the gallery's photos from the assets to other apps, so a shared photo can be opened by
 * the app it is sent to. content://com.mivorio.dev83011.app84908.photos/photo_1.png names
 * assets/Gallery1482/gallery_84908_83011_1482/photo_1.png. Read only.
 */
public class PhotoProvider extends ContentProvider {
    static final String AUTHORITY = "com.mivorio.dev83011.app84908.photos";
    static final String PHOTO_FOLDER = "Gallery1482/gallery_84908_83011_1482/";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only the last segment names the photo, so a path cannot leave the photo folder. The
        // asset is copied into the cache folder, since a packed asset has no file of its own.
        String name = uri.getLastPathSegment();
        if (name == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(getContext().getCacheDir(), name);
        try {
            InputStream in = getContext().getAssets().open(PHOTO_FOLDER + name);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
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
