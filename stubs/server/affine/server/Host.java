// Stands in for the Android system that hosts the app, under Robolectric: it launches the
// manifest's launcher activity through the Application, starts each activity the app asks for,
// hands results, broadcasts and the device's media to the app, runs the main looper while the
// server replacement answers, and tells what a screen shows.
package affine.server;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public final class Host {
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    private Host() {
    }

    /** Launches the app the way a launcher does. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Starts the activity an intent names (explicitly or through the manifest's filters). */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        ComponentName c = intent.getComponent();
        if (c == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalStateException("no activity for " + intent);
            }
            c = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(c);
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Whether the app asked to start an activity that has not been started yet. */
    public static boolean nextIntentPending() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Starts the next activity the app asked for; fails if there is none. */
    public static Activity follow() {
        Intent next = nextIntent();
        if (next == null) {
            throw new IllegalStateException("the app started no activity");
        }
        return start(next);
    }

    /** Hands the result a finished screen set back to the screen that started it for one. */
    public static void returnResult(Activity from, Activity to) {
        if (!from.isFinishing()) {
            throw new AssertionError(from.getClass().getSimpleName() + " is still open");
        }
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /** The screen is shown again after the one above it closed: it pauses and resumes. */
    public static void resume(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        idle();
    }

    /** Hands a broadcast to the one receiver the app's manifest names for it. */
    public static void deliver(Intent broadcast) {
        Application app = RuntimeEnvironment.getApplication();
        broadcast.setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(broadcast, 0);
        if (receivers.size() != 1) {
            throw new AssertionError(receivers.size() + " receivers in the manifest for " + broadcast.getAction());
        }
        try {
            ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, broadcast);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the given simulated time, letting network answers arrive. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            idle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        idle();
    }

    /** Runs what is due on the main looper, waiting a little for background work to post back. */
    public static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most the given real time. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return condition.getAsBoolean();
    }

    /** The texts a screen shows, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence s = ((TextView) v).getText();
            if (s != null && s.toString().trim().length() > 0) {
                out.add(s.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static String describe(Activity activity) {
        return activity.getClass().getSimpleName() + " " + texts(activity);
    }

    /** The device's media store: the pictures and videos put on the device, newest first. */
    public static class Media extends ContentProvider {
        private static final List<File> files = new ArrayList<>();
        /** Of each file: width, height and a video's length in ms (-1 for a picture). */
        private static final List<long[]> sizes = new ArrayList<>();

        /** Registers the media store, empty. */
        public static void install() {
            files.clear();
            sizes.clear();
            Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        }

        /** A width x height camera-like JPEG (full of detail, so it is large) at folder/name on the device. */
        public static File picture(String path, int width, int height) {
            File file = file(path);
            Random random = new Random(path.hashCode());
            int[] pixels = new int[width * height];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = 0xff000000 | random.nextInt(0xffffff);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return add(file, new long[]{width, height, -1});
        }

        /** A video of the given length at folder/name on the device (its bytes are no real video: nothing decodes it). */
        public static File video(String path, long millis) {
            File file = file(path);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(("video " + path).getBytes("UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return add(file, new long[]{0, 0, millis});
        }

        private static File file(String path) {
            File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), path);
            file.getParentFile().mkdirs();
            return file;
        }

        private static File add(File file, long[] size) {
            file.setLastModified(System.currentTimeMillis() + files.size() * 1000L);
            files.add(0, file);
            sizes.add(0, size);
            return file;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /** The images or videos, newest first; a selection here compares _data or mime_type with its arguments. */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            boolean videos = uri.getPath().contains("/video/media");
            String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_MODIFIED};
            MatrixCursor cursor = new MatrixCursor(columns);
            if (!videos && !uri.getPath().contains("/images/media")) {
                return cursor;
            }
            for (int i = 0; i < files.size(); i++) {
                File f = files.get(i);
                long[] size = sizes.get(i);
                String mime = size[2] < 0 ? "image/jpeg" : "video/mp4";
                if (videos == size[2] < 0 || args != null && !Arrays.asList(args).contains(mime)
                        && !Arrays.asList(args).contains(f.getAbsolutePath())) {
                    continue;
                }
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    row[c] = value(columns[c], f, size, mime, i + 1);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        private static Object value(String column, File f, long[] size, String mime, int id) {
            switch (column) {
                case MediaStore.MediaColumns._ID:
                    return id;
                case MediaStore.MediaColumns.DATA:
                    return f.getAbsolutePath();
                case MediaStore.MediaColumns.DISPLAY_NAME:
                case MediaStore.MediaColumns.TITLE:
                    return f.getName();
                case MediaStore.MediaColumns.MIME_TYPE:
                    return mime;
                case MediaStore.MediaColumns.SIZE:
                    return f.length();
                case MediaStore.MediaColumns.WIDTH:
                    return size[0];
                case MediaStore.MediaColumns.HEIGHT:
                    return size[1];
                case MediaStore.Video.VideoColumns.DURATION:
                    return size[2] < 0 ? null : size[2];
                case MediaStore.MediaColumns.DATE_ADDED:
                case MediaStore.MediaColumns.DATE_MODIFIED:
                    return f.lastModified() / 1000;
                case MediaStore.Images.ImageColumns.BUCKET_ID:
                    return f.getParent().hashCode();
                case MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME:
                    return f.getParentFile().getName();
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
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
