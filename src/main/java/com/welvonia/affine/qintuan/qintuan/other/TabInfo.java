/*
 * Describes one tab: the fragment class to create, its arguments and position, plus a weak
 * reference to the created fragment and an optional type, which the constructor leaves null.
 */
package com.welvonia.affine.qintuan.qintuan.other;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

public class TabInfo {

    public Class<?> clazz;
    public Bundle args;
    public WeakReference<Fragment> fragment;
    public int  index;
    public   String type;

    public TabInfo(Class<? extends Fragment> clazz, Bundle args,int index) {
        this.clazz = clazz;
        this.args = args;
        this.index=index;


    }
}
