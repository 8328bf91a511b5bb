// Stand-in for LitePal 1.x (org.litepal.crud.async.FindMultiExecutor): runs a query off the main
// thread and hands the rows to the callback on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

public class FindMultiExecutor {
    private final Callable<? extends List<?>> query;

    public FindMultiExecutor(Callable<? extends List<?>> query) {
        this.query = query;
    }

    public void listen(final FindMultiCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        FindExecutor.WORKER.execute(() -> {
            List<?> result;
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
