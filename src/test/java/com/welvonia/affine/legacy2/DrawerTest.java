package com.welvonia.affine.legacy2;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.welvonia.affine.activity.TestActivity;
import com.welvonia.affine.widget.DrawerView;

import org.junit.Test;

import java.util.List;

import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The test screen: a drawer stacking the numbers 0 to 19, scrolled by dragging. */
public class DrawerTest extends Legacy2Case {

    @Test
    public void theDrawerStacksTheNumbersAndDraggingBringsTheNext() {
        TestActivity screen = open(TestActivity.class);
        Host.run(100);
        DrawerView drawer = view(screen, "drawer");
        // as many cards as fit 80 px apart, one more for the bottom edge
        int shown = drawer.getMeasuredHeight() / 80 + 1;
        assertEquals(shown, drawer.getChildCount());
        List<String> numbers = texts(drawer);
        assertEquals("0", numbers.get(0));
        assertEquals(String.valueOf(shown - 1), numbers.get(shown - 1));

        // a drag up by 100 px takes the top card past the edge: it comes back at the bottom as the next number
        drag(drawer, 500, 400);
        numbers = texts(drawer);
        assertFalse(numbers.contains("0"));
        assertTrue(numbers.toString(), numbers.contains(String.valueOf(shown)));
    }

    private static void drag(ViewGroup v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0);
        MotionEvent move = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(move);
        down.recycle();
        move.recycle();
        Host.idle();
    }
}
