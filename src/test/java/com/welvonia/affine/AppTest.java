package com.welvonia.affine;

import android.app.Activity;
import android.view.View;

import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import affine.server.AffineServer;
import affine.server.Host;

import static org.junit.Assert.assertTrue;

/**
 * Base of the app's tests: one server replacement for the JVM, a fresh store and fresh app
 * singletons for each test (Robolectric keeps the app's static fields between tests).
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
        server = AffineServer.start();
        server.store.clear();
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
}
