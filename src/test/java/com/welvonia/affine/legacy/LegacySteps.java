package com.welvonia.affine.legacy;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.MainActivity;

import static org.junit.Assert.assertNotNull;

/** What the tests of the older screens share: the main screen as host of a page, and the page's views. */
abstract class LegacySteps extends AppTest {

    /** Shows a fragment in the main screen's container in place of its tabs. */
    static <F extends Fragment> F host(MainActivity main, F fragment) {
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, fragment).commitNow();
        settle();
        return fragment;
    }

    static <V extends View> V in(Fragment f, String id) {
        V v = f.getView().findViewById(id(id));
        assertNotNull("no view " + id, v);
        return v;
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
}
