/*
 * Callback that receives a share platform and its parameters before sharing.
 */
package com.welvonia.affine.classic;

import cn.sharesdk.framework.Platform;

/** 分享回调 */
public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
