// Stand-in for the android-networking library (not served here): a download runs as an OkHttp GET
// on its own thread, writes dirPath/fileName, and calls back on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {

    public static class DownloadBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;
        private Object tag;
        private OkHttpClient client;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public DownloadBuilder setPriority(Priority priority) {
            // Each download gets its own thread, so there is no queue for a priority to order.
            return this;
        }

        public DownloadBuilder setOkHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    private final DownloadBuilder builder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadProgressListener progressListener;

    private ANRequest(DownloadBuilder builder) {
        this.builder = builder;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public void startDownload(final DownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadComplete();
                        }
                    });
                } catch (final ANError error) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                }
            }
        }).start();
    }

    private void download() throws ANError {
        OkHttpClient client = builder.client != null ? builder.client : new OkHttpClient();
        Request request = new Request.Builder().url(builder.url).tag(builder.tag).get().build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // The failure reaches onError with only a message here. The library's ANError also
                // carries the HTTP status code and error body, so code that reads them sees
                // nothing in this stub.
                throw new ANError("HTTP " + response.code(), null);
            }
            ResponseBody body = response.body();
            final long total = body.contentLength();
            File dir = new File(builder.dirPath);
            dir.mkdirs();
            try (InputStream in = body.byteStream();
                 OutputStream out = new FileOutputStream(new File(dir, builder.fileName))) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    reportProgress(done, total);
                }
            }
        } catch (IOException e) {
            throw new ANError(e.toString(), e);
        }
    }

    private void reportProgress(final long done, final long total) {
        final DownloadProgressListener listener = progressListener;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(done, total);
                }
            });
        }
    }
}
