// Stand-in for LoggingInterceptor (com.ihsanbal.logging.LoggingInterceptor): an OkHttp interceptor
// that writes each request and response to the Android log under the given tags and priority:
// BASIC the method, URL, status and time; HEADERS adds the headers; BODY adds the bodies.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * MPAndroidChart's library of this name frames its log output in a box and pretty-prints JSON
 * bodies; this stub writes plain lines instead.
 */
public class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = builder.level;
        if (!builder.loggable || level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder req = new StringBuilder(request.method()).append(' ').append(request.url());
        if (level == Level.HEADERS || level == Level.BODY) {
            req.append('\n').append(request.headers());
        }
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            req.append('\n').append(buffer.readUtf8());
        }
        Log.println(builder.priority, builder.requestTag, req.toString());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        StringBuilder res = new StringBuilder().append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(ms).append("ms)");
        if (level == Level.HEADERS || level == Level.BODY) {
            res.append('\n').append(response.headers());
        }
        if (level == Level.BODY && response.body() != null) {
            // peekBody copies at most 1 MiB of the response, so a longer body is logged cut off at
            // that size, while the caller can still read the whole body.
            res.append('\n').append(response.peekBody(1024 * 1024).string());
        }
        Log.println(builder.priority, builder.responseTag, res.toString());
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "LoggingI";
        private String responseTag = "LoggingI";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** Log priority, as android.util.Log (okhttp's Platform.INFO has the same value). */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
