/*
 * Holds one share panel's content and runs its shares. The constructor replaces a null map or logo
 * list with an empty one. getPlatformCells builds the panel's cells: the platforms in PLATFORMS
 * order, then the extra CustomerLogo entries. share copies the map's content into ShareParams,
 * sets the webpage type when a url is present and lets the optional callback adjust the params. It
 * then attaches a result listener and starts the share. Every result is reported as a toast posted
 * to the main thread.
 */
package com.welvonia.affine.classic;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What a share panel shares and where: the content (title, titleUrl, url, text, imageData), the
 * extra entries (CustomerLogo) and an optional hook that adjusts the content per platform.
 */
public class OnekeyShareThemeImpl {
    /**
     * The platforms the app shares to, in panel order.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, WechatFavorite.NAME, QQ.NAME};

    private final Context context;
    private final HashMap<String, Object> shareParamsMap;
    private final ArrayList<CustomerLogo> customerLogos;
    private final ShareContentCustomizeCallback customizeCallback;

    public OnekeyShareThemeImpl(Context context, HashMap<String, Object> shareParamsMap,
                                ArrayList<CustomerLogo> customerLogos, ShareContentCustomizeCallback customizeCallback) {
        this.context = context;
        // With an empty map, share reads every key as null and sends empty params instead of
        // failing on a null map.
        this.shareParamsMap = shareParamsMap == null ? new HashMap<String, Object>() : shareParamsMap;
        this.customerLogos = customerLogos == null ? new ArrayList<CustomerLogo>() : customerLogos;
        this.customizeCallback = customizeCallback;
    }

    public Context getContext() {
        return context;
    }

    /**
     * One cell per platform (a Platform) followed by the extra entries (a CustomerLogo).
     */
    public ArrayList<Object> getPlatformCells() {
        ArrayList<Object> cells = new ArrayList<>();
        for (String name : PLATFORMS) {
            // A null platform is skipped, so the panel holds only those that getPlatform returns.
            Platform platform = ShareSDK.getPlatform(name);
            if (platform != null) {
                cells.add(platform);
            }
        }
        // Extra entries always come after the platforms. With all four platforms present and two
        // logos there are six cells, and cells 4 and 5 are CustomerLogo.
        cells.addAll(customerLogos);
        return cells;
    }

    /**
     * Shares the content to platform. A failure (e.g. its client is not installed) is shown as a
     * toast.
     */
    public void share(Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        // The values under "title", "titleUrl", "url" and "text" must be Strings (or absent), or
        // these casts throw ClassCastException.
        params.setTitle((String) shareParamsMap.get("title"));
        params.setTitleUrl((String) shareParamsMap.get("titleUrl"));
        params.setUrl((String) shareParamsMap.get("url"));
        params.setText((String) shareParamsMap.get("text"));
        // A value under "imageData" that is not a Bitmap is ignored without an error.
        if (shareParamsMap.get("imageData") instanceof Bitmap) {
            params.setImageData((Bitmap) shareParamsMap.get("imageData"));
        }
        // Without a "url", the share type is left at the ShareParams default.
        if (shareParamsMap.get("url") != null) {
            params.setShareType(Platform.SHARE_WEBPAGE);
        }
        // Runs after the defaults are filled, so any change the callback makes to params is what
        // gets shared.
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        // Each share replaces the listener left on this Platform object by an earlier share.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                toast("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // If the throwable has no message, the toast reads "分享失败：null".
                toast("分享失败：" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int action) {
                toast("分享已取消");
            }
        });
        platform.share(params);
    }

    private void toast(final String message) {
        // Posting to the main looper shows the toast on the UI thread, whatever thread the share
        // callback runs on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
