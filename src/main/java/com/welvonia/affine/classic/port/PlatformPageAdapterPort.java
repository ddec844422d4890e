/*
 * Fixes the portrait share panel at four columns; PlatformPage reads this through the adapter when
 * it sizes its grid.
 */
package com.welvonia.affine.classic.port;

import com.welvonia.affine.classic.PlatformPage;
import com.welvonia.affine.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * Portrait cells: four in a row.
 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

    public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells);
    }

    @Override
    public int getNumColumns() {
        return 4;
    }
}
