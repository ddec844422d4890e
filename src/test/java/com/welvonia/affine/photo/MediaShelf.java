package com.welvonia.affine.photo;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.welvonia.affine.QinHeApp;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The device's media store for the tests: the pictures a test puts on the device, answered to
 * MediaStore queries as the system's media provider does (newest first).
 */
public class MediaShelf extends ContentProvider {
    private static final List<File> pictures = new ArrayList<>();

    /** Registers the provider and forgets earlier pictures. */
    public static void install() {
        pictures.clear();
        Robolectric.setupContentProvider(MediaShelf.class, MediaStore.AUTHORITY);
    }

    /**
     * Writes a width x height camera-like JPEG (full of detail, so it is large) into folder under
     * the device's storage and lists it, newest first.
     */
    public static File picture(String folder, String name, int width, int height) {
        File dir = new File(QinHeApp.getContext().getExternalFilesDir(null), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Random random = new Random(name.hashCode());
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        file.setLastModified(System.currentTimeMillis() + pictures.size() * 1000L);
        pictures.add(0, file);
        return file;
    }

    /** A plain width x height JPEG. */
    public static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_MODIFIED};
        MatrixCursor cursor = new MatrixCursor(columns);
        if (!uri.getPath().contains("/images/")) {
            return cursor;
        }
        List<String> mimes = selectionArgs == null ? null : Arrays.asList(selectionArgs);
        int id = 0;
        for (File file : pictures) {
            id++;
            if (mimes != null && !mimes.contains("image/jpeg")) {
                continue;
            }
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = value(columns[i], file, id);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static Object value(String column, File file, int id) {
        switch (column) {
            case MediaStore.Images.Media._ID:
                return id;
            case MediaStore.Images.Media.DATA:
                return file.getAbsolutePath();
            case MediaStore.Images.Media.DISPLAY_NAME:
                return file.getName();
            case MediaStore.Images.Media.MIME_TYPE:
                return "image/jpeg";
            case MediaStore.Images.Media.SIZE:
                return file.length();
            case MediaStore.Images.Media.DATE_MODIFIED:
            case MediaStore.Images.Media.DATE_ADDED:
                return file.lastModified() / 1000;
            default:
                return 0;
        }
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
