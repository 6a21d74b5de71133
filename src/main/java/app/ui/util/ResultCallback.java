/*
 * Callback contract for reporting errors, failures and byte progress.
 */
package app.ui.util;

public interface ResultCallback {
    void onError(Throwable e);

    void onFailure(Exception e);

    void onProgress(long currentProgressBytes);
}
