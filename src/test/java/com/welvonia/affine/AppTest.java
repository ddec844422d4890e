package com.welvonia.affine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hs.view.pulltorefresh.PullToRefreshListView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.lxy.widget.LogInItem;
import com.welvonia.affine.photo.LXYPhotoActivity;
import com.welvonia.affine.photo.PhotoAlbunmDialogFragment;
import com.welvonia.affine.utils.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import affine.server.AffineServer;
import affine.server.Host;
import affine.server.Members;
import affine.server.Relations;
import affine.server.Store;
import cn.qqtheme.framework.widget.WheelView;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one server replacement for the JVM, a fresh store and fresh app
 * singletons for each test (Robolectric keeps the app's static fields between tests), and the
 * steps every area's tests take: starting screens, tapping, reading what they show, waiting for
 * the app's requests, and what other members' apps send the server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static AffineServer server;

    /** App classes whose static singletons hold the previous test's Application. */
    private static final String[][] SINGLETONS = {
            {"com.welvonia.affine.utils.SQLUtils", "sqlUtils"},
            {"com.welvonia.affine.ActivityManager", "instance"},
            {"com.welvonia.affine.rongcloud.WyAppContext", "instance"},
            {"com.welvonia.affine.utils.AliUploadUtils", "instance"},
            {"com.welvonia.affine.view.dialog.LoadDialog", "loadDialog"},
            {"com.welvonia.affine.utils.PrefUtils", "mumberId"},
            {"com.welvonia.affine.activity.MainActivity", "mainActivity"},
            {"com.welvonia.affine.activity.MainActivity", "msg_num"},
    };

    @Before
    public void freshApp() throws Exception {
        // Under native graphics, their JNI constants are first looked up here, on the test's thread:
        // looked up by two of the app's image threads at once, they can bring the JVM down.
        android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)
                .copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        server = AffineServer.start();
        server.store.clear();
        server.down.clear();
        for (String[] s : SINGLETONS) {
            set(s[0], s[1], null);
        }
        set("com.welvonia.affine.utils.SPUtils", "context", QinHeApp.getContext());
        set("com.welvonia.affine.fragment.UserFragment", "member_register_state", "");
        // the Application's start ran before the singletons were cleared
        com.welvonia.affine.rongcloud.WyAppContext.init(QinHeApp.getContext());
    }

    /** Answers still on their way must not reach the next test's app. */
    @After
    public void dropPendingAnswers() {
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
    }

    private static void set(String cls, String field, Object value) throws Exception {
        Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        if (Modifier.isStatic(f.getModifiers())) {
            f.set(null, value);
        }
    }

    /** Adds a member to the server and signs the app in as that member, as a finished login does. */
    protected Map<String, Object> signIn(String phone, String name) {
        Map<String, Object> member = server.member(phone, name);
        com.welvonia.affine.utils.PrefUtils.putString(QinHeApp.getContext(), "member_id", (String) member.get("member_id"));
        com.welvonia.affine.utils.PrefUtils.putString(QinHeApp.getContext(), "phone", phone);
        com.welvonia.affine.utils.PrefUtils.putString(QinHeApp.getContext(), "member_token", (String) member.get("member_token"));
        QinHeApp.getInst().finishGuide();
        return member;
    }

    /** The next screen the app opened, started by the host. */
    protected static <T extends Activity> T next(Class<T> expected) {
        assertTrue("the app opened no screen", Host.waitFor(Host::nextIntentPending, 10000));
        Activity a = Host.follow();
        assertTrue("expected " + expected.getSimpleName() + " but got " + a.getClass().getSimpleName(), expected.isInstance(a));
        return expected.cast(a);
    }

    protected static int id(String name) {
        return QinHeApp.getContext().getResources().getIdentifier(name, "id", QinHeApp.getContext().getPackageName());
    }

    protected static <V extends View> V view(Activity a, String idName) {
        return a.findViewById(id(idName));
    }

    /** The view with this id under root. */
    protected static <V extends View> V view(View root, String idName) {
        return root.findViewById(id(idName));
    }

    /** The member id of a member's row. */
    protected static String id(Map<String, Object> member) {
        return (String) member.get("member_id");
    }

    /** Makes b a relative of a: b is typeOfB to a ("1" father ... "8" other), a is typeOfA to b. */
    protected static void relatives(Map<String, Object> a, Map<String, Object> b, String typeOfB, String typeOfA) {
        Relations.link(server.store, id(a), id(b), typeOfB, typeOfA);
    }

    /** A time capsule the server holds, from one member to another, written and opening at these times (s). */
    protected static Map<String, Object> capsule(Map<String, Object> from, Map<String, Object> to, String text, long opensAt, long writtenAt) {
        return server.store.insert("capsule", "capsule_id", Store.row("member_id_send", id(from),
                "receive_member_id", id(to), "title", "", "detail", Base64.encode(text), "file_img", "",
                "file_voice", "", "file_video", "", "receive_time", "", "receive_time_stamp", opensAt,
                "create_time", String.valueOf(writtenAt), "is_open", "0", "open_time", "",
                "send_del", false, "receive_del", false));
    }

    /** A photo row on the family's wall (its file is not stored), posted by the member at the given time (seconds). */
    protected static Map<String, Object> wallPhoto(String memberId, String key, long seconds) {
        return server.store.insert("photo", "photo_id", Store.row("member_id", memberId, "photo_url", key, "date_stamp", String.valueOf(seconds)));
    }

    /** The user allows the app these permissions. */
    protected static void allow(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The user allows the app to use the camera and the device's pictures. */
    protected static void allowMedia() {
        allow(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_AUDIO);
    }

    /** Starts the app the way the launcher does, up to the main screen with its requests answered. */
    protected static MainActivity start() {
        Host.launch();
        MainActivity main = next(MainActivity.class);
        Host.run(500);
        settle();
        return main;
    }

    /** Starts a screen with an explicit intent holding these string extras (name, value, ...). */
    protected static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(cls, intent);
    }

    /** Starts a screen with this intent made explicit, as its manifest entry allows. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        intent.setClass(QinHeApp.getContext(), cls);
        T a = cls.cast(Host.start(intent));
        settle();
        return a;
    }

    /** The class of the screen the app asked to open next. */
    protected static String opened() {
        Intent next = Host.nextIntent();
        assertNotNull("the app opened no screen", next);
        return next.getComponent().getClassName();
    }

    /** The screen the app asked to open next, which must be of this class. */
    protected static Intent opened(Class<?> expected) {
        Intent next = Host.nextIntent();
        assertNotNull("the app opened no screen", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The member (chat key) whose card the app asked to open next. */
    protected static String openedCard() {
        return opened(CardForMyselfActivity.class).getStringExtra(CardForMyselfActivity.CARDFORMYSELFACTIVITY_KEY);
    }

    /** Lets the app's requests (and those their answers start) all answer, the app's clock moving 50 ms a round. */
    protected static void settle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        BooleanSupplier idle = () -> d.runningCallsCount() + d.queuedCallsCount() == 0;
        for (int round = 0, quiet = 0; quiet < 3; round++, quiet = idle.getAsBoolean() ? quiet + 1 : 0) {
            assertTrue("requests still running", round < 400 && (idle.getAsBoolean() || Host.waitFor(idle, 10000)));
            Host.run(50);
        }
    }

    /** Taps the view as a finger does (it must take the tap), then lets the app's requests answer. */
    protected static void click(View v) {
        assertNotNull("no view", v);
        assertTrue(v + " is not enabled", v.isEnabled());
        ShadowToast.reset();
        assertTrue("nothing takes the tap on " + v, v.performClick());
        settle();
    }

    /** Taps the view with this id on the screen. */
    protected static void click(Activity a, String idName) {
        View v = view(a, idName);
        assertNotNull("no view " + idName, v);
        click(v);
    }

    /** Taps the text shown under root, or the nearest view around it that takes taps. */
    protected static void tapText(View root, String text) {
        shows(root, text);
        View v = find(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Taps the text the screen shows, or the nearest view around it that takes taps. */
    protected static void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    /** Taps the text in the dialog shown last (waiting a little for it). */
    protected static void tapInDialog(String text) {
        assertTrue("no dialog showing \"" + text + "\"", Host.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
        }, 5000));
        tapText(dialog(), text);
    }

    /** Taps the row at a position of a list on the screen (or the view with this id inside it). */
    protected static void tapItem(Activity a, String listId, int position, String innerId) {
        View item = row((RecyclerView) view(a, listId), position);
        click(innerId == null ? item : item.findViewById(id(innerId)));
    }

    /** Taps the item at a position of a list or grid, as its item-click listener takes it. */
    protected static void tapItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        Host.idle();
    }

    /** In the image picker: taps the pictures at these positions (0 is the camera), then 完成. */
    protected static void pick(Activity picker, int... positions) {
        GridView grid = first(picker.getWindow().getDecorView(), GridView.class);
        assertNotNull("no picture grid", grid);
        for (int p : positions) {
            tapItem(grid, p);
        }
        tapText(picker, "完成");
    }

    /** In the device's picker (album list, then "全部"), picks the first n pictures and confirms. */
    protected static void pickPictures(int n) {
        PhotoAlbunmDialogFragment album = next(PhotoAlbunmDialogFragment.class);
        Host.run(300);
        tapText(album, "全部");
        LXYPhotoActivity grid = next(LXYPhotoActivity.class);
        Host.run(300);
        RecyclerView cells = view(grid, "recycler");
        for (int i = 1; i <= n; i++) {
            click(view(cells.findViewHolderForAdapterPosition(i).itemView, "fl_pson"));
        }
        click(grid, "tv_right_text");
        Host.run(300);
    }

    /** In the device's picker: the first album, then its first picture, which is taken at once. */
    protected static void pickOnePicture() {
        tapItem(next(PhotoAlbunmDialogFragment.class), "recycle", 0, null);
        tapItem(next(LXYPhotoActivity.class), "recycler", 1, "iv_image");
    }

    /**
     * On a screen with the voice-note bar: opens the recorder, records past the 3 s a note needs
     * (the recorder counts real time), stops, and puts the sound in the recording.
     */
    protected static void recordVoiceNote(Activity a) throws IOException {
        click(a, "ll_record");
        Host.run(300);
        click(a, "rl_btn");
        Host.waitFor(() -> false, 3200);
        click(a, "rl_btn");
        Host.idle();
        speak();
    }

    /** Robolectric's recorder writes nothing: the test puts the sound the microphone would have given in the recording. */
    protected static void speak() throws IOException {
        File[] files = new File(Environment.getExternalStorageDirectory(), "audio").listFiles();
        assertTrue("a recording was started", files != null && files.length > 0);
        for (File f : files) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            }
        }
    }

    /** Types the text into the input with this id (a LogInItem's input too). */
    protected static void type(Activity a, String idName, String text) {
        View v = view(a, idName);
        (v instanceof LogInItem ? ((LogInItem) v).getEditText() : (EditText) v).setText(text);
        Host.idle();
    }

    /** A finger moving across the view by dx, dy. */
    protected static void swipe(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100 + dx / 2, 100 + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
        Host.idle();
    }

    /** Drags a refresh layout up past the end of its list, as a user asks for more. */
    protected static void pullUp(ViewGroup refresh, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.run(200);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() * 0.8f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 50, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 500, 0));
        Host.run(500);
    }

    /** Types into the comment input the app popped up and sends it. */
    protected static void send(String comment) {
        PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no comment input", input != null && input.isShowing());
        ((EditText) input.getContentView().findViewById(id("popup_live_comment_edit"))).setText(comment);
        input.getContentView().findViewById(id("popup_live_comment_send")).performClick();
        settle();
    }

    /** In the date-time picker shown last: moves the year wheel by years, confirms, answers "yyyy-MM-dd HH:mm". */
    protected static String pickDate(int years) {
        List<WheelView> wheels = all(dialog(), WheelView.class);
        WheelView year = wheels.get(0);
        year.setSelectedIndex(year.getSelectedIndex() + years);
        String[] v = new String[wheels.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = wheels.get(i).getItems().get(wheels.get(i).getSelectedIndex());
        }
        tapInDialog("确定");
        return v[0] + "-" + v[1] + "-" + v[2] + " " + v[3] + ":" + v[4];
    }

    /** The text a text view shows. */
    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The text the view with this id shows. */
    protected static String text(Activity a, String idName) {
        return text(view(a, idName));
    }

    /** The text the view with this id under root shows. */
    protected static String text(View root, String idName) {
        return text(view(root, idName));
    }

    /** Whether the view is set visible. */
    protected static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** Whether the view with this id is set visible. */
    protected static boolean shown(Activity a, String idName) {
        return shown(view(a, idName));
    }

    /** The visible view under root that shows exactly this text, or null. */
    protected static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until root shows this text. */
    protected static void shows(View root, String text) {
        assertTrue("should show " + text + " but shows " + texts(root), Host.waitFor(() -> find(root, text) != null, 10000));
    }

    /** Waits until the screen shows this text. */
    protected static void shows(Activity a, String text) {
        shows(a.getWindow().getDecorView(), text);
    }

    /** The texts shown under root, in layout order. */
    protected static List<String> texts(View root) {
        return Host.texts(root);
    }

    /** The first view of this type under root, depth first, or null. */
    protected static <V extends View> V first(View root, Class<V> type) {
        List<V> found = all(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The views of this type under root, depth first. */
    protected static <V extends View> List<V> all(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The list inside a pull-to-refresh list view. */
    protected static ListView pullList(View v) {
        return ((PullToRefreshListView) v).getRefreshableView();
    }

    /** The row at a position of a list, once it is laid out. */
    protected static View row(RecyclerView list, int position) {
        assertTrue("no row " + position, Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the dialog shown last shows (it must be showing). */
    protected static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** The fragment of this class the screen shows (waiting a little for it), or null. */
    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        Object[] found = new Object[1];
        Host.waitFor(() -> (found[0] = find(a.getSupportFragmentManager().getFragments(), type)) != null, 5000);
        return type.cast(found[0]);
    }

    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            Fragment found = type.isInstance(f) && f.isAdded() ? f : find(f.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the toast shown last. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the app shows this toast (after the last tap). */
    protected static void toastShown(String text) {
        assertTrue("no toast \"" + text + "\" (last: " + toast() + ")", Host.waitFor(() -> text.equals(toast()), 10000));
    }

    /** A width x height JPEG's bytes. */
    protected static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xffc87850);
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A small JPEG in the app's files, as a gallery or camera would hand it over. */
    protected static File photo(String name) {
        File f = new File(QinHeApp.getContext().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(jpeg(40, 40));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    /** The image picker the app opened hands back one picture (a small JPEG of this name), as its result. */
    protected static void picked(Activity opener, String name) {
        Intent picker = Host.nextIntent();
        assertNotNull("the app opened no picker", picker);
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = photo(name).getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>(Collections.singletonList(item));
        shadowOf(opener).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
    }

    /** The bytes the server serves at a path (as the app loads it: server root + path), or null. */
    protected static byte[] served(String path) {
        try (InputStream in = new URL(server.root() + (path.startsWith("/") ? "" : "/") + path).openStream()) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Posts a form to the server as any client could, and answers the reply's text. */
    protected static String post(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder("from=1");
            for (int i = 0; i < kv.length; i += 2) {
                body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.root() + "/Api.php" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes("UTF-8"));
            try (InputStream in = c.getInputStream()) {
                return new String(read(in), "UTF-8");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request the member's own app makes (signed as that member); the server must take it. */
    protected static String postAs(Map<String, Object> member, String path, String... kv) {
        String phone = (String) member.get("member_account");
        String[] all = new String[kv.length + 6];
        System.arraycopy(new String[]{"phone", phone, "id", id(member), "token", Members.md5(phone + id(member))}, 0, all, 0, 6);
        System.arraycopy(kv, 0, all, 6, kv.length);
        String answer = post(path, all);
        assertTrue(answer, answer.contains("\"state\":0"));
        return answer;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }
}
