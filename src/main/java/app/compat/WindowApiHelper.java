/*
 * Static wrappers that each make one platform call to build a CloseGuard, a WindowInsetsAnimation
 * or its bounds, or to open a guard or set per-type insets on a builder. doNothing has an empty
 * body.
 */
package app.compat;

import android.graphics.Insets;
import android.util.CloseGuard;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowApiHelper   {
	public static CloseGuard createCloseGuard() {
		return new CloseGuard();
	}

	public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
		return new WindowInsetsAnimation.Bounds(lower, upper);
	}

	public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
		return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
	}

	public static void doNothing() {
	}

	public static void openGuard(CloseGuard guard) {
		// The label is passed to CloseGuard.open exactly as written; the caller supplies the guard
		// and keeps it.
		guard.open("response.body().close()");
	}

	public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
		builder.setInsets(typeMask, insets);
	}
}
