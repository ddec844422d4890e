// Stands in for com.chanven.lib.cptr.PtrDefaultHandler (chanven pull-to-refresh).
package com.chanven.lib.cptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    /** True when the content is scrolled to its top, so a downward pull may refresh. */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
