/*
 * Main-page fragments cancel their class-tagged OkGo requests each time they are hidden or paused,
 * not only when the view is destroyed.
 */
package com.welvonia.affine.fragment;

import android.util.Log;

import com.lzy.okgo.OkGo;

/**
 * description ： 主页的fragment
 */

public abstract class BaseMainFragment extends BaseFragment {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHideOrPasu();
        }
    }

    public void onHideOrPasu() {
        OkGo.getInstance().cancelTag(getClass().getName());
        // Logs !isHidden(), which reads false when called because the fragment was hidden.
        Log.e("Hide",getClass().getName() + "   onHideOrPasu() == " + !isHidden());
    }
    @Override
    public void onPause() {
        super.onPause();
        onHideOrPasu();
    }


}
