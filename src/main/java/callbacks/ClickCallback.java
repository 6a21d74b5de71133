package callbacks;

import android.view.View;

/**
 * Told of a click on a view.
 */
public interface ClickCallback {
    /**
     * The clicked view is passed in, so one callback can serve several views.
     */
    void onClick(View view);
}
