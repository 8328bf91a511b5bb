/*
 * Wraps every response body passing through this OkHttp chain in one whose source counts the bytes
 * read and reports the running total to a single listener. Progress therefore advances only as the
 * consumer reads the body, not as bytes arrive from the network.
 */
package com.pelmenex.device_module.common.network.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/** Reports a download's progress to the listener as the body is read. */
public class DownloadInterceptor implements Interceptor {
    private final DownloadProgressListener listener;

    public DownloadInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Status and headers are kept and only the body is swapped, so the caller reads the
        // counting copy.
        return response.newBuilder().body(new ProgressBody(response.body(), listener)).build();
    }

    private static class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadProgressListener listener;
        private BufferedSource source;

        ProgressBody(ResponseBody body, DownloadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The source is built once and cached, so repeated source() calls share one running
            // count instead of restarting at zero.
            if (source == null) source = Okio.buffer(counting(body.source()));
            return source;
        }

        private Source counting(Source in) {
            return new ForwardingSource(in) {
                long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    if (n != -1) read += n;
                    // The listener is called on every read, including the final -1. For example, a
                    // 1000-byte body read as 512 then 488 bytes reports 512, 1000, and then 1000
                    // with done true. The length is -1 when the server gives none.
                    listener.progress(read, contentLength(), n == -1);
                    return n;
                }
            };
        }
    }
}
