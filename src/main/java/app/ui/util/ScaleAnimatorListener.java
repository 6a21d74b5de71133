package app.ui.util;

import android.animation.AnimatorListenerAdapter;

/**
 * Listens to a scale animation; the scale needs nothing done when it ends.
 */
public final class ScaleAnimatorListener extends AnimatorListenerAdapter {
}
