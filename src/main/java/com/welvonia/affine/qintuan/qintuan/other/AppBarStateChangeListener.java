package com.welvonia.affine.qintuan.qintuan.other;

import android.support.design.widget.AppBarLayout;

/**
 * onStateChanged is called only when the AppBarLayout moves between fully open, fully closed and
 * in between; onStateConOffsetChangedhanged is called on every offset change with the current
 * state and the offset (0 when open, minus the total scroll range when closed).
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
        onStateConOffsetChangedhanged(appBarLayout, state, verticalOffset);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public abstract void onStateConOffsetChangedhanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
