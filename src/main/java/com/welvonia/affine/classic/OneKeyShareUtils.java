/*
 * Lazily created singleton, reached through getInstants, whose showShareAddFriend opens the share
 * screen by calling LXYShareActivity.startActivity().
 */
package com.welvonia.affine.classic;

import com.welvonia.affine.ConnUrls;
import android.content.Context;

import com.welvonia.affine.activity.LXYShareActivity;

public class OneKeyShareUtils {

    String url = ConnUrls.base + "/Public/Web/#/signUpPhone";

    private OneKeyShareUtils() {

    }

    private static class OneKeyinstants {
        public static final OneKeyShareUtils instants = new OneKeyShareUtils();
    }

    /**
     * The holder class builds the single instance on the first call.
     */
    public static OneKeyShareUtils getInstants() {
        return OneKeyinstants.instants;
    }

    public void showShareAddFriend(Context activity) {
        LXYShareActivity.startActivity();
    }
}
