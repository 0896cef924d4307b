/*
 * Wraps another result callback so its success and error events always reach it on the Android
 * main thread. Each event is passed to runOnMain, which either runs it at once or posts it to a
 * handler bound to the main looper.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

import app.ad.core.AdAdapterBase;

/**
 * 类功能描述：保证回调函数在主线程执行
 */
public class MainThreadCallback implements ResultCallback {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ResultCallback callback;

    public MainThreadCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NotNull AdAdapterBase ad) {
        // With a null wrapped callback the event is dropped silently, so constructing the wrapper
        // with null is allowed.
        if (callback != null) {
            runOnMain(() -> dispatchSuccess(ad));
        }
    }

    @Override
    public void onError(int code, @NotNull String error) {
        if (callback != null) {
            runOnMain(() -> dispatchError(code, error));
        }
    }

    private void dispatchSuccess(AdAdapterBase ad) {
        callback.onSuccess(ad);
    }

    private void dispatchError(int code, String error) {
        callback.onError(code, error);//回调失败
    }

    public final void runOnMain(Runnable runnable) {
        // On the main thread the callback runs synchronously, before onSuccess or onError returns;
        // from any other thread it is queued and runs later, in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
