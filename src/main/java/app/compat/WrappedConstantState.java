/*
 * Constant state that holds a delegate state plus a width and height, and turns every drawable the
 * delegate creates into a WrappedDrawable of that size.
 */
package app.compat;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {
	public final int width;
	public Drawable.ConstantState delegate;

	public final int height;

	public WrappedConstantState(Drawable.ConstantState delegate, int width, int height) {
		super();
		this.delegate = delegate;
		this.width = width;
		this.height = height;
	}


	@Override
	public final int getChangingConfigurations() {
		// A null delegate reports 0 changing configurations.
		return this.delegate != null ? this.delegate.getChangingConfigurations() : 0;
	}


	@Override
	public final Drawable newDrawable() {
		// Each newDrawable variant needs a non-null delegate; WrappedDrawable hands this state out
		// only while its delegate is set.
		return new WrappedDrawable(this.delegate.newDrawable(), this.width, this.height);
	}

	@Override
	public final Drawable newDrawable(Resources resources) {
		return new WrappedDrawable(this.delegate.newDrawable(resources), this.width, this.height);
	}

	@Override
	public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
		return new WrappedDrawable(this.delegate.newDrawable(resources, theme), this.width, this.height);
	}
}
