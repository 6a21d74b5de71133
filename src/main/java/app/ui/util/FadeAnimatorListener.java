package app.ui.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends a fade: mode 0, a fade out, hides the view; mode 1, a fade in, leaves it shown.
 */
public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final int mode;

    public FadeAnimatorListener(View view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs after a cancel, so a fade cut short still ends in its final
        // state. Any mode other than 0 shows the view.
        view.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
    }
}
