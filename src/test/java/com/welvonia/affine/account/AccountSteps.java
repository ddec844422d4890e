package com.welvonia.affine.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.lxy.widget.LogInItem;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import affine.server.AccountApi;
import affine.server.Host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What a user does on the account screens: typing, tapping, reading the SMS the server sent. */
abstract class AccountSteps extends AppTest {

    @org.junit.Before
    public void noPictures() {
        Media.images.clear();
    }

    static void type(Activity a, String id, String text) {
        View v = view(a, id);
        EditText edit = v instanceof LogInItem ? ((LogInItem) v).getEditText() : (EditText) v;
        edit.setText(text);
        Host.idle();
    }

    static void tap(Activity a, String id) {
        View v = view(a, id);
        assertNotNull("no view " + id, v);
        assertTrue(id + " is not enabled", v.isEnabled());
        ShadowToast.reset();
        v.performClick();
        Host.idle();
    }

    static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /** Whether the screen shows this text (waiting a little for answers to arrive). */
    static boolean shows(Activity a, String text) {
        return Host.waitFor(() -> Host.texts(a).contains(text), 5000);
    }

    /** The SMS code the server sent to the phone. */
    static String sms(String phone) {
        assertTrue("no SMS to " + phone, Host.waitFor(() -> AccountApi.lastCode(server, phone) != null, 10000));
        return AccountApi.lastCode(server, phone);
    }

    /** Waits until the app shows this toast (after the last tap). */
    static void toastShown(String text) {
        assertTrue("no toast \"" + text + "\" (last: " + ShadowToast.getTextOfLatestToast() + ")",
                Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** Taps the view showing this text in the dialog shown last (waiting a little for it). */
    static void tapInDialog(String text) {
        assertTrue("no dialog showing \"" + text + "\"", Host.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
        }, 5000));
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        ShadowToast.reset();
        v.performClick();
        Host.idle();
    }

    /** Taps the view showing this text on the screen. */
    static void tapText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on " + a.getClass().getSimpleName(), v);
        ShadowToast.reset();
        v.performClick();
        Host.idle();
    }

    /** Taps the item at a position of the grid (a list without an id) on the screen. */
    static void tapGridItem(Activity a, int position) {
        android.widget.AbsListView grid = findList(a.getWindow().getDecorView());
        assertNotNull("no grid on " + a.getClass().getSimpleName(), grid);
        grid.performItemClick(grid.getChildAt(position), position, position);
        Host.idle();
    }

    private static android.widget.AbsListView findList(View v) {
        if (v instanceof android.widget.AbsListView) {
            return (android.widget.AbsListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.AbsListView f = findList(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Hands the result a finished screen set back to the screen that started it for one. */
    static void returnResult(Activity from, Activity to) {
        assertTrue(from.getClass().getSimpleName() + " is still open", from.isFinishing());
        org.robolectric.shadows.ShadowActivity f = org.robolectric.Shadows.shadowOf(from);
        org.robolectric.Shadows.shadowOf(to).receiveResult(from.getIntent(), f.getResultCode(), f.getResultIntent());
        Host.idle();
    }

    /** A managed account the member creates (through the server, as the create screen does). */
    static String managed(java.util.Map<String, Object> creator, String name, String relation) {
        String phone = (String) creator.get("member_account");
        String id = (String) creator.get("member_id");
        String answer = post("/Affinity/getAffinityAddOrdinary", "phone", phone, "id", id,
                "token", affine.server.Members.md5(phone + id), "true_name", name, "sex", "1",
                "birth", "1975-03-04", "relations_type", relation, "photo", "", "is_account", "1");
        assertTrue(answer, answer.contains("\"state\":0"));
        return (String) server.store.byKey("member", "member_truename", name).get("member_id");
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static Object member(String phone, String key) {
        return server.store.byKey("member", "member_account", phone).get(key);
    }

    /** Taps the item at a position of a list on the screen (or a view with this id inside it). */
    static void tapItem(Activity a, String listId, int position, String innerId) {
        RecyclerView list = view(a, listId);
        assertTrue("the list shows no item " + position,
                Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (innerId == null ? item : item.findViewById(id(innerId))).performClick();
        Host.idle();
    }

    /** The user allows the app to use the camera and the device's pictures. */
    static void allowMedia() {
        org.robolectric.Shadows.shadowOf(com.welvonia.affine.QinHeApp.getInst()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_AUDIO);
    }

    /** Puts a picture of the given size on the device, where the media store finds it. */
    static File picture(String name, int width, int height) throws IOException {
        File dir = new File(com.welvonia.affine.QinHeApp.getContext().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        if (Media.images.isEmpty()) {
            Robolectric.setupContentProvider(Media.class, "media");
        }
        Media.images.add(0, file);
        return file;
    }

    /** The device's media store: the pictures put with picture(), newest first. */
    public static class Media extends ContentProvider {
        static final List<File> images = new ArrayList<>();
        private static final String[] COLUMNS = {"_id", "_data", "_display_name", "mime_type", "_size",
                "width", "height", "date_added", "date_modified"};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] cols = projection == null ? COLUMNS : projection;
            MatrixCursor c = new MatrixCursor(cols);
            if (!uri.getPath().contains("/images/")) {
                return c;
            }
            for (int i = 0; i < images.size(); i++) {
                File f = images.get(i);
                Object[] row = new Object[cols.length];
                for (int j = 0; j < cols.length; j++) {
                    switch (cols[j]) {
                        case "_id": row[j] = i + 1; break;
                        case "_data": row[j] = f.getAbsolutePath(); break;
                        case "_display_name": row[j] = f.getName(); break;
                        case "mime_type": row[j] = "image/jpeg"; break;
                        case "_size": row[j] = f.length(); break;
                        case "date_added":
                        case "date_modified": row[j] = f.lastModified() / 1000; break;
                        default: row[j] = 0;
                    }
                }
                c.addRow(row);
            }
            return c;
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
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A file the server serves at this path (as the app loads it: server root + path). */
    static byte[] served(String path) throws IOException {
        try (java.io.InputStream in = new java.net.URL(server.root() + path).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Posts a form to the server as any client could, and answers the reply's text. */
    static String post(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder("from=1");
            for (int i = 0; i < kv.length; i += 2) {
                body.append('&').append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.root() + "/Api.php" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes("UTF-8"));
            try (java.io.InputStream in = c.getInputStream()) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) {
                    out.write(b, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
