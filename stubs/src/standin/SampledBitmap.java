// Part of the stand-ins: the sampled file decode shared by the image stand-ins.
package standin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class SampledBitmap {

    /** Decodes the file at a power-of-two reduction that still covers width x height; null if unreadable. */
    public static Bitmap decodeSampled(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
