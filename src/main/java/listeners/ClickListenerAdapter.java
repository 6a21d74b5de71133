/*
 * Forwards each click, with the clicked view, to the ClickCallback fixed at construction.
 */
package listeners;

import android.view.View;

import callbacks.ClickCallback;

/**
 * Hands a view's clicks on to a ClickCallback.
 */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final int mode;
    public final ClickCallback callback;

    public ClickListenerAdapter(int mode, ClickCallback callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The callback receives the same View that Android passed to this listener.
        callback.onClick(view);
    }
}
