/*
 * Landscape share page: it asks for landscape orientation before the base page is built and
 * supplies a landscape adapter for the platform cells.
 */
package com.welvonia.affine.classic.land;

import com.welvonia.affine.classic.OnekeyShareThemeImpl;
import com.welvonia.affine.classic.PlatformPage;
import com.welvonia.affine.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageLand extends PlatformPage{

	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	@Override
	public void onCreate() {
		// Requested before super.onCreate so that the base layout is built in landscape.
		requestLandscapeOrientation();
		super.onCreate();
	}

	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> platformCells) {
		return new PlatformPageAdapterLand(this, platformCells);
	}

}
