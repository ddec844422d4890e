package com.welvonia.affine.relatives;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.QinHeApp;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import affine.server.Host;
import affine.server.Members;
import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** What the relatives tests share: a second member, clicks, dialogs, toasts and that member's own requests. */
abstract class RelativesAppTest extends AppTest {

    /** Another member on the same server (not the one the app is signed in as). */
    protected static Map<String, Object> member(String phone, String name) {
        return Members.create(server.store, phone, name);
    }

    /** Starts a screen with the intent its caller builds. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(QinHeApp.getContext(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T a = (T) Host.start(intent);
        settle();
        return a;
    }

    protected static void click(View v) {
        v.performClick();
        settle();
    }

    /** Runs the main looper until the app's requests (and those their answers start) have all answered. */
    protected static void settle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 3; i++) {
            Host.run(50);
            quiet = d.runningCallsCount() == 0 && d.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    protected static void click(Activity a, String id) {
        click(view(a, id));
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a view and its children show. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Picks a tile of the relation dialog (addFrienUtils) and sends. */
    protected static void chooseRelation(String name) {
        Dialog d = dialog();
        ViewGroup tiles = d.findViewById(id("flexBoxLayout"));
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (texts(tiles.getChildAt(i)).contains(name)) {
                tiles.getChildAt(i).performClick();
            }
        }
        click(d.findViewById(id("tvAdd")));
    }

    /** Clicks the view under root that shows this text. */
    protected static void clickText(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text + " in " + texts(root));
        }
        click(v);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A small JPEG in the app's files, as a gallery or camera would hand it over. */
    protected static File photo(String name) {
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

    /** A request that another member's own app makes (signed as that member). */
    protected static void postAs(Map<String, Object> m, String path, String... params) {
        String phone = (String) m.get("member_account");
        String id = (String) m.get("member_id");
        FormBody.Builder form = new FormBody.Builder().add("from", "1").add("phone", phone).add("id", id)
                .add("token", Members.md5(phone + id));
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request r = new Request.Builder().url(server.root() + "/Api.php" + path).post(form.build()).build();
        try {
            new OkHttpClient().newCall(r).execute().close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
