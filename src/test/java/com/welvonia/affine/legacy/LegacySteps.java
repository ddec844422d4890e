package com.welvonia.affine.legacy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.welvonia.affine.AppTest;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.MainActivity;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import affine.server.Host;
import affine.server.Relations;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertNotNull;

/** What the tests of the older screens share: the main screen as host, taps, swipes and waiting for answers. */
abstract class LegacySteps extends AppTest {

    /** Starts the app the way the launcher does, up to the main screen. */
    static MainActivity start() {
        Host.launch();
        MainActivity main = next(MainActivity.class);
        settle();
        return main;
    }

    /** Shows a fragment in the main screen's container in place of its tabs. */
    static <F extends Fragment> F host(MainActivity main, F fragment) {
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, fragment).commitNow();
        settle();
        return fragment;
    }

    /** Starts a screen with an explicit intent, as its manifest entry allows. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        intent.setClass(QinHeApp.getContext(), cls);
        T a = cls.cast(Host.start(intent));
        settle();
        return a;
    }

    /** Runs the main looper until the app's requests (and those their answers start) have all answered. */
    static void settle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 3; i++) {
            Host.run(50);
            quiet = d.runningCallsCount() == 0 && d.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    static <V extends View> V in(Fragment f, String id) {
        V v = f.getView().findViewById(id(id));
        assertNotNull("no view " + id, v);
        return v;
    }

    static void click(View v) {
        assertNotNull(v);
        v.performClick();
        settle();
    }

    static void click(Activity a, String id) {
        click(view(a, id));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static String text(Activity a, String id) {
        return text(view(a, id));
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Slot j of row r of a group of the circle. */
    static View slot(View group, int r, int j) {
        return ((ViewGroup) ((ViewGroup) group).getChildAt(r)).getChildAt(j);
    }

    /** The name an avatar of the circle draws under it. */
    static String drawnName(View avatar) {
        try {
            java.lang.reflect.Field f = com.welvonia.affine.view.ImageViewCanvas.class.getDeclaredField("name");
            f.setAccessible(true);
            return (String) f.get(avatar);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finger moving across the view by dx, dy. */
    static void swipe(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100 + dx / 2, 100 + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
        Host.idle();
    }

    /** Makes b a relative of a: b is typeOfB to a ("1" father ... "7" brother), a is typeOfA to b. */
    static void relatives(Map<String, Object> a, Map<String, Object> b, String typeOfB, String typeOfA) {
        Relations.link(server.store, (String) a.get("member_id"), (String) b.get("member_id"), typeOfB, typeOfA);
    }

    /** A small JPEG in the app's files, as a gallery or camera would hand it over. */
    static File photo(String name) {
        File f = new File(QinHeApp.getContext().getFilesDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 120, 80));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }
}
