/*
 * Subclasses the support library FileProvider without adding or overriding any members.
 */
package com.welvonia.affine.view;

import android.support.v4.content.FileProvider;

public class DownloadProvider extends FileProvider {
}
