/*
 * Portrait variant of the share platform page: it keeps the base onCreate unchanged and only swaps
 * in PlatformPageAdapterPort for the platform cells.
 */
package com.welvonia.affine.classic.port;

import com.welvonia.affine.classic.OnekeyShareThemeImpl;
import com.welvonia.affine.classic.PlatformPage;
import com.welvonia.affine.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage{

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> platformCells) {
		return new PlatformPageAdapterPort(this, platformCells);
	}

}
