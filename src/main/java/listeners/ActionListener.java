package listeners;

import android.view.View;

/**
 * Runs a task when a view, such as a snackbar's button, is clicked.
 */
public final class ActionListener implements View.OnClickListener {
    public final int mode;
    public final Runnable task;

    public ActionListener(int mode, Runnable task) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        // This runs on the UI thread, where Android delivers clicks; the view is not passed to the
        // task.
        task.run();
    }
}
