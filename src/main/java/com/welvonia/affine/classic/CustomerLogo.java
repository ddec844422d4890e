/*
 * Plain holder for a custom share entry: bitmap, label and click listener.
 */
package com.welvonia.affine.classic;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public Bitmap logo;
	public String label;
	public View.OnClickListener listener;
}
