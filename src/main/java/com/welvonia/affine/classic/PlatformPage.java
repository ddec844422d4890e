/*
 * Builds and shows the share panel each time onCreate runs: the subclass's newAdapter wraps the
 * theme's cells, the grid takes both its column count and its items from that adapter, and a
 * titled Dialog hosts the grid. The click listener reads the tapped cell back from the same
 * adapter and closes the dialog. It then passes a Platform to the theme's share, or runs a
 * CustomerLogo's listener with the tapped view.
 */
package com.welvonia.affine.classic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;

/**
 * The share panel: a grid of the theme's platform cells in a dialog. Tapping a platform shares to
 * it; tapping a CustomerLogo runs its listener. Subclasses supply the cell layout (newAdapter).
 */
public abstract class PlatformPage {
    private final OnekeyShareThemeImpl impl;
    /**
     * Set in onCreate before show, so it is already assigned by the time a grid click calls
     * dismiss.
     */
    private Dialog dialog;

    public PlatformPage(OnekeyShareThemeImpl impl) {
        this.impl = impl;
    }

    public Context getContext() {
        return impl.getContext();
    }

    public void onCreate() {
        final PlatformPageAdapter adapter = newAdapter(impl.getPlatformCells());
        GridView grid = new GridView(getContext());
        grid.setNumColumns(adapter.getNumColumns());
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object cell = adapter.getItem(position);
                // Cells of any other type, and a CustomerLogo with no listener, are ignored and
                // leave the dialog open.
                if (cell instanceof Platform) {
                    dialog.dismiss();
                    impl.share((Platform) cell);
                } else if (cell instanceof CustomerLogo && ((CustomerLogo) cell).listener != null) {
                    dialog.dismiss();
                    ((CustomerLogo) cell).listener.onClick(view);
                }
            }
        });
        dialog = new Dialog(getContext());
        dialog.setTitle("分享到");
        dialog.setContentView(grid);
        dialog.show();
    }

    /**
     * Turns the hosting activity to landscape.
     */
    protected void requestLandscapeOrientation() {
        // Only an Activity can change its orientation; any other Context is left as it is.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> platformCells);
}
