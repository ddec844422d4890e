/*
 * Inflates the activity_gc layout as a fragment-capable screen, and onCreate does nothing beyond
 * that.
 */
package com.welvonia.affine.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.welvonia.affine.R;

public class GCActivity extends FragmentActivity {


    private FrameLayout framenlayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gc);
    }


}
