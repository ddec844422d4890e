/*
 * Starts each of two frame-only circle screens directly through Host.start. It checks that each
 * shows its title text and that its left button finishes it.
 */
package com.welvonia.affine.legacy2;

import android.app.Activity;
import android.content.Intent;

import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.CloseLoopDetailActivity;
import com.welvonia.affine.activity.CloseLoopMsgActivity;

import org.junit.Test;

import affine.server.Host;

import static org.junit.Assert.assertTrue;

/** The two circle screens whose code holds only their frame: each opens and is left again. */
public class CloseLoopScreensTest extends Legacy2Case {

    @Test
    public void bothOpenFromTheirEntriesAndGoBack() {
        // Each row pairs a screen class with the title it must show, so one more row adds one more
        // screen to the check.
        for (Object[] screen : new Object[][]{{CloseLoopDetailActivity.class, "亲友圈详情"}, {CloseLoopMsgActivity.class, "亲友圈消息"}}) {
            Activity a = Host.start(new Intent(QinHeApp.getContext(), (Class<?>) screen[0]));
            shows(a, (String) screen[1]);
            click(a, "left_button");
            assertTrue(a.isFinishing());
        }
    }
}
