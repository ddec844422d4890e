// Stands in for com.chanven.lib.cptr.PtrHandler (chanven pull-to-refresh): the callbacks a PtrFrameLayout asks.
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {

    /** Asked when a pull starts: true lets the pull go on. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** Called once a refresh starts; the caller ends it with frame.refreshComplete(). */
    void onRefreshBegin(PtrFrameLayout frame);
}
