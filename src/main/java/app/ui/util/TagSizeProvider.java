/*
 * Exposes a bundle-backed holder as a sizing target with a fixed 64 by 64 dp size. Its tag is
 * stored as a string under the "tag" key of the holder's bundle.
 */
package app.ui.util;

import android.content.res.Resources;
import android.util.TypedValue;

import bundlestate.BundleHolder;
import sizing.PixelSize;
import sizing.SizedTagTarget;
import sizing.TagValue;

public final class TagSizeProvider implements SizedTagTarget {
    public final BundleHolder state;
    public final PixelSize size;

    public TagSizeProvider(Resources resources, BundleHolder state) {
        this.state = state;
        // Unit 1 is dip, so 64 dp is scaled by display density and then truncated. For example,
        // density 2.625 gives 168 px.
        int width = (int) TypedValue.applyDimension(1, 64, resources.getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(1, 64, resources.getDisplayMetrics());
        this.size = new PixelSize(width, height);
    }

    @Override
    public final PixelSize getMaxSize() {
        // Max size and size return the same object, so callers always see one fixed size.
        return this.size;
    }

    @Override
    public final PixelSize getSize() {
        return this.size;
    }

    @Override
    public final Object get() {
        return this.state;
    }

    @Override
    public final Object getTag() {
        return this.state.getBundle().getString("tag");
    }

    @Override
    public final void setTag(TagValue tag) {
        // String.valueOf turns a null tag into the text "null", which getTag then returns.
        this.state.getBundle().putString("tag", String.valueOf(tag));
    }
}
