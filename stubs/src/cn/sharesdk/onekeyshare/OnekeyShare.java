// Stand-in for ShareSDK's OnekeyShare panel. No share client is installed: show() says so in a Toast.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

/** Only the platform is kept: it names the missing client; the rest of what is set is not used. */
public class OnekeyShare {
    private String platform;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setImageData(Bitmap imageData) {
    }

    public void setUrl(String url) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
    }

    public void show(Context context) {
        String what = platform == null ? "No share client is installed" : platform + " client is not installed";
        Toast.makeText(context, what, Toast.LENGTH_SHORT).show();
    }
}
