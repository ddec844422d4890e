package com.welvonia.affine.classic.land;

import com.welvonia.affine.classic.PlatformPage;
import com.welvonia.affine.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * Landscape cells: the wider screen takes six in a row.
 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

    public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells);
    }

    @Override
    public int getNumColumns() {
        return 6;
    }
}
