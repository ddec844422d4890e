// Stand-in for Luban (top.zibin.luban.Luban): shrinks pictures to JPEG files with BitmapFactory sampling.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Compresses pictures through a builder: a source is returned unchanged when the filter rejects it
 * or it is at most ignoreBy KB. Otherwise it is decoded at a power-of-two sample that brings its
 * longest side to 1280 pixels or less, and written as a quality-60 JPEG temp file in the target
 * directory. launch() runs this per file on one shared daemon thread and posts the callbacks to
 * the main looper. get() runs it on the calling thread.
 */
public class Luban {

    /** Longest side, in pixels, of a compressed picture (at most; sampling halves the size). */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Luban");
        thread.setDaemon(true);
        return thread;
    });

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private final List<File> sources = new ArrayList<>();
        private int ignoreByKb = 100;
        private File targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            sources.add(new File(path));
            return this;
        }

        public Builder load(File file) {
            sources.add(file);
            return this;
        }

        public Builder load(List<File> files) {
            sources.addAll(files);
            return this;
        }

        /** Files of this many KB or less are handed back as they are. */
        public Builder ignoreBy(int kb) {
            ignoreByKb = kb;
            return this;
        }

        /** Default: luban_disk_cache in the app's cache dir. */
        public Builder setTargetDir(String dir) {
            targetDir = new File(dir);
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses on a background thread; per file onStart, then onSuccess or onError, on the main thread. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<File> files = new ArrayList<>(sources);
            WORKER.execute(() -> {
                for (File source : files) {
                    if (listener != null) {
                        main.post(listener::onStart);
                    }
                    try {
                        final File result = compress(source);
                        if (listener != null) {
                            main.post(() -> listener.onSuccess(result));
                        }
                    } catch (final IOException | RuntimeException e) {
                        if (listener != null) {
                            main.post(() -> listener.onError(e));
                        }
                    }
                }
            });
        }

        /** Compresses on the calling thread; one file per source, in order. */
        public List<File> get() throws IOException {
            List<File> results = new ArrayList<>();
            for (File source : sources) {
                results.add(compress(source));
            }
            return results;
        }

        private File compress(File source) throws IOException {
            if (predicate != null && !predicate.apply(source.getPath())) {
                return source;
            }
            if (!source.isFile()) {
                throw new IOException("no such picture: " + source);
            }
            if (source.length() <= ignoreByKb * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            int side = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (side / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("not a picture: " + source);
            }
            File dir = targetDir != null ? targetDir : new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.mkdirs() && !dir.isDirectory()) {
                throw new IOException("cannot create " + dir);
            }
            File target = File.createTempFile("luban_", ".jpg", dir);
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                    throw new IOException("cannot write " + target);
                }
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
