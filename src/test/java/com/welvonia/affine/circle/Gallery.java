package com.welvonia.affine.circle;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's gallery for the circle tests: pictures and videos a test puts on the device,
 * answered to MediaStore queries newest first, as the system's media provider does.
 */
public class Gallery extends ContentProvider {
    private static final List<File> pictures = new ArrayList<>();
    private static final List<File> videos = new ArrayList<>();
    private static final List<Long> durations = new ArrayList<>();

    /** Registers the provider with an empty gallery. */
    public static void install() {
        pictures.clear();
        videos.clear();
        durations.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** A small JPEG in the camera folder. */
    public static File picture(String name) {
        File file = file(name);
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        pictures.add(0, file);
        return file;
    }

    /** A video file of the given length (its bytes are not a real video: nothing decodes it). */
    public static File video(String name, long millis) {
        File file = file(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("video " + name).getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        videos.add(0, file);
        durations.add(0, millis);
        return file;
    }

    private static File file(String name) {
        File dir = new File(QinHeApp.getContext().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        return new File(dir, name);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        boolean video = uri.getPath().contains("/video/media");
        List<File> files = video ? videos : uri.getPath().contains("/images/media") ? pictures : new ArrayList<File>();
        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_MODIFIED};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = 0; i < files.size(); i++) {
            File f = files.get(i);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                switch (columns[c]) {
                    case MediaStore.MediaColumns._ID:
                        row[c] = i + 1;
                        break;
                    case MediaStore.MediaColumns.DATA:
                        row[c] = f.getAbsolutePath();
                        break;
                    case MediaStore.MediaColumns.MIME_TYPE:
                        row[c] = video ? "video/mp4" : "image/jpeg";
                        break;
                    case MediaStore.Video.VideoColumns.DURATION:
                        row[c] = video ? durations.get(i) : null;
                        break;
                    case MediaStore.MediaColumns.SIZE:
                        row[c] = f.length();
                        break;
                    case MediaStore.MediaColumns.TITLE:
                    case MediaStore.MediaColumns.DISPLAY_NAME:
                        row[c] = f.getName();
                        break;
                    default:
                        row[c] = files.size() - i;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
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
