/*
 * Wraps a drawable but reports the width and height kept in its WrappedConstantState, so copies
 * made from that state keep the same size. Swapping the inner drawable refreshes the state's
 * delegate, and mutate gives the wrapper its own state once.
 */
package app.compat;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

public final class WrappedDrawable extends DrawableWrapper {
	public boolean mutated;
	public WrappedConstantState wrapperState;

	public WrappedDrawable(Drawable drawable, int width, int height) {
		super(drawable);
		this.wrapperState = new WrappedConstantState(drawable != null
				? drawable.getConstantState()
				: null, width, height);
	}

	@Override
	public final void setWrappedDrawable(Drawable drawable) {
		super.setWrappedDrawable(drawable);
		WrappedConstantState state = this.wrapperState;

		if (state != null) {
			// Clearing mutated lets the next mutate call build state for the new drawable.
			state.delegate = drawable != null ? drawable.getConstantState() : null;
			this.mutated = false;
		}
	}

	@Override
	public final Drawable.ConstantState getConstantState() {
		WrappedConstantState state = this.wrapperState;

		if (state.delegate != null) {
			return state;
		}

		return null;
	}

	@Override
	public final int getIntrinsicHeight() {
		return this.wrapperState.height;
	}

	@Override
	public final int getIntrinsicWidth() {
		return this.wrapperState.width;
	}

	@Override
	public final Drawable mutate() {
		// Runs once per wrapper: mutated blocks repeats, and nothing happens unless super.mutate
		// returns this wrapper.
		if (!this.mutated && super.mutate() == this) {
			Drawable drawable = getWrappedDrawable();

            if (drawable != null){
                drawable.mutate();
            }

			Drawable.ConstantState wrappedState = drawable != null ? drawable.getConstantState() : null;
			int width = this.wrapperState.width;
			int height = this.wrapperState.height;

			// The fresh state keeps the sizes but points at the mutated drawable's state, leaving
			// drawables that share the old state untouched.
			this.wrapperState = new WrappedConstantState(wrappedState, width, height);
			this.mutated = true;
		}

		return this;
	}
}
