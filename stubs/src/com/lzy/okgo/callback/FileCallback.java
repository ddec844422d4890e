// Stand-in for OkGo 3.x com.lzy.okgo.callback.FileCallback: saves the body to a file, reporting progress.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    /** destFileName null: the last segment of the URL path. */
    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        // A null name falls back to the last URL path segment alone; OkGo's FileConvert does this
        // for an empty name too, and first reads the name from the Content-Disposition header.
        String name = destFileName;
        if (name == null) {
            List<String> segments = response.request().url().pathSegments();
            name = segments.get(segments.size() - 1);
        }
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name);
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        boolean saved = false;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                final Progress progress = new Progress(done, total);
                int percent = (int) (progress.fraction * 100);
                // One report per whole percent, so the main thread is not flooded.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    OkGo.getInstance().getDelivery().post(() -> downloadProgress(progress));
                }
            }
            saved = true;
        } finally {
            response.close();
            if (!saved) {
                file.delete();
            }
        }
        return file;
    }
}
