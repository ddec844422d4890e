/*
 * Wraps an item's root view and records its position. It also lets callers read and set the root's
 * top, left and right margins, on the condition that the root is laid out with
 * RelativeLayout.LayoutParams.
 */
package com.welvonia.affine.adapter.myadapter;

import android.view.View;
import android.widget.RelativeLayout;

public abstract  class LXYViewHolder {
    View root;
    int position;

    public LXYViewHolder(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    RelativeLayout.LayoutParams layoutParams;

    /**
     * getTop casts the root's layout params and caches them in layoutParams. The cast throws
     * ClassCastException if the parent is not a RelativeLayout.
     */
    public int getTop() {
        layoutParams = (RelativeLayout.LayoutParams) root.getLayoutParams();
        return layoutParams.topMargin;
    }

    /**
     * 设置marginTop
     */
    public void setTop(int top, int left, int right) {
        // setTop writes into the params cached by the last getTop call, so getTop must run first
        // on the same holder.
        layoutParams.topMargin = top;
        layoutParams.leftMargin = left;
        layoutParams.rightMargin = right;
        root.setLayoutParams(layoutParams);
    }
}
