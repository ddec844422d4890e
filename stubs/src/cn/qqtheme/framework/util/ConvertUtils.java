// Stand-in for AndroidPicker's ConvertUtils: reads a stream (e.g. an asset of address data) into a string.
package cn.qqtheme.framework.util;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    /** Reads the whole stream as UTF-8 and closes it; returns "" if reading fails. */
    public static String toString(InputStream is) {
        try {
            return Okio.buffer(Okio.source(is)).readUtf8();
        } catch (IOException e) {
            return "";
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }
}
