/*
 * Computes the margin from a fixed base on every insets pass instead of adding to the current
 * margin, so repeated passes don't stack: with base 16 and inset 48 the margin is 64, and a later
 * pass with inset 0 gives 16.
 */
package app.ui.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a view's bottom margin at its first value plus the system bars' bottom inset.
 */
public final class BottomInsetsListener implements OnApplyWindowInsetsListener {
    public final int bottomMargin;

    public BottomInsetsListener(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views whose layout params carry no margins are left as they are.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottomMargin + insets.getSystemWindowInsetBottom();
            // Setting the params back makes the view lay out again with the new margin.
            view.setLayoutParams(params);
        }
        // The insets are passed on unconsumed, so other views still receive them.
        return insets;
    }
}
