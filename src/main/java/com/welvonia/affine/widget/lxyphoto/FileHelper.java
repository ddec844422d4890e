/*
 * Writes a bitmap into a fixed folder under external storage and returns the full path, or "" when
 * the bitmap or name is null, the folder can't be made, compression fails or writing throws.
 */
package com.welvonia.affine.widget.lxyphoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import com.welvonia.affine.utils.IOUtilsZ;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到 下载/亲合/
 */
public class FileHelper {

    private FileHelper() {
    }

    /**
     * @return 保存后的完整路径，失败时为 ""
     */
    public static String saveFile(Activity activity, String fileName, Bitmap bitmap) {
        if (bitmap == null || fileName == null) {
            return "";
        }
        File dir = new File(Environment.getExternalStorageDirectory() + "/下载/亲合/");
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        // Replacing '/' keeps a name such as "a/b.jpg" a single file, a_b.jpg, inside the folder.
        File file = new File(dir, fileName.replace('/', '_'));
        // Names ending in .png (any case) are saved as PNG, all others as JPEG, at quality 100.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(format, 100, out)) {
                return "";
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            // Runs on every return, including the early return after a failed compress.
            IOUtilsZ.closeSilently(out);
        }
    }
}
