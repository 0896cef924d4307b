/*
 * Receives either a ready ad adapter or an error code with a message.
 */
package app.callback;

import org.jetbrains.annotations.NotNull;

import app.ad.core.AdAdapterBase;

public interface ResultCallback {
    void onSuccess(@NotNull AdAdapterBase adAdapterBase);

    void onError(int code, @NotNull String message);
}
