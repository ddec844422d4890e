package com.welvonia.affine.capsule;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvonia.affine.QinHeApp;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import affine.server.Host;
import cn.qqtheme.framework.widget.WheelView;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on these screens: taps, reads, picks in the pickers; and the system's return of a result. */
final class Screens {
    private Screens() {
    }

    static void click(View v) {
        assertNotNull(v);
        assertTrue("not clickable: " + v, v.performClick());
        Host.idle();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static String textIn(View root, String idName) {
        return text(root.findViewById(id(idName)));
    }

    static int id(String name) {
        return QinHeApp.getContext().getResources().getIdentifier(name, "id", QinHeApp.getContext().getPackageName());
    }

    /** Hands the result of a finished screen to the screen that started it, as the system does. */
    static void returnResult(Activity from, Activity to) {
        assertTrue(from + " is still open", from.isFinishing());
        ShadowActivity s = shadowOf(from);
        shadowOf(to).receiveResult(from.getIntent(), s.getResultCode(), s.getResultIntent());
        Host.idle();
    }

    /** The screen is shown again after the one above it closed: it pauses and resumes as the system does. */
    static void comeBack(Activity a) {
        Instrumentation ins = InstrumentationRegistry.getInstrumentation();
        ins.callActivityOnPause(a);
        ins.callActivityOnResume(a);
        Host.idle();
    }

    /** The picker dialog shown last. */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue("the dialog is not showing", d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** Taps the view showing this text in the dialog shown last. */
    static void tapInDialog(String label) {
        tap(dialog(), label);
    }

    /** Taps the text shown under root (or the row holding it, where the row takes the tap). */
    static void tap(View root, String label) {
        View v = find(root, label);
        assertNotNull("no " + label + " shown", v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /**
     * In the date-time picker shown last: moves the year wheel by years and confirms; returns the
     * picked time as "yyyy-MM-dd HH:mm".
     */
    static String pickDate(int years) {
        List<WheelView> wheels = new ArrayList<>();
        wheels(dialog(), wheels);
        WheelView year = wheels.get(0);
        year.setSelectedIndex(year.getSelectedIndex() + years);
        String[] v = new String[wheels.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = wheels.get(i).getItems().get(wheels.get(i).getSelectedIndex());
        }
        tapInDialog("确定");
        return v[0] + "-" + v[1] + "-" + v[2] + " " + v[3] + ":" + v[4];
    }

    static void wheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) {
            out.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The first view of this type under root, depth first. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = first(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The visible view showing exactly this text under root. */
    static View find(View root, String label) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), label);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
