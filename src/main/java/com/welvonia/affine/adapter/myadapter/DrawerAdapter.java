/*
 * Defines an abstract adapter that binds a data item to an LXYViewHolder subclass, exposes items
 * by position and count, and declares hind() for subclasses.
 */
package com.welvonia.affine.adapter.myadapter;

import android.view.ViewGroup;

import java.util.List;

public abstract class DrawerAdapter<T, H extends LXYViewHolder> {
    public abstract LXYViewHolder ViewBinding(H viewHolder, T t, int position, ViewGroup parent);

    public abstract void hind();

    public abstract T getData(int position);
    public abstract int size();
    List list;
}
