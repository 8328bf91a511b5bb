// Stand-in for LitePal 1.x (org.litepal.crud.async.FindExecutor): runs a single-row query off the
// main thread and hands the row to the callback on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.FindCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FindExecutor {
    static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private final Callable<?> query;

    public FindExecutor(Callable<?> query) {
        this.query = query;
    }

    public void listen(final FindCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            Object result;
            try {
                result = query.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (callback != null) {
                main.post(() -> callback.onFinish(result));
            }
        });
    }
}
