/*
 * Robolectric tests for compatibility helpers: a wrapped drawable must report the size it was
 * given and get its own constant state once mutated, and the outline and window-insets helpers
 * must build platform objects holding the values passed in.
 */
package app.compat;

import static org.junit.Assert.*;

import android.graphics.*;
import android.graphics.drawable.*;
import android.util.CloseGuard;
import android.view.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {
    @Test
    public void wrappedDrawableKeepsSizeAndSplitsStateOnMutate() {
        // The 4x4 bitmap is wrapped as 30 by 20, so the reported size must come from the wrapper.
        WrappedDrawable d = new WrappedDrawable(new BitmapDrawable(null, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), 30, 20);
        assertEquals(30, d.getIntrinsicWidth());
        assertEquals(20, d.getIntrinsicHeight());
        Drawable.ConstantState before = d.getConstantState();
        Drawable copy = before.newDrawable();
        assertEquals(30, copy.getIntrinsicWidth());
        assertEquals(20, copy.getIntrinsicHeight());
        // mutate returns the same drawable but swaps in a fresh constant state.
        assertSame(d, d.mutate());
        assertNotSame(before, d.getConstantState());
        assertNotNull(d.getConstantState());
        // With no inner drawable the constant state is null.
        assertNull(new WrappedDrawable(null, 1, 1).getConstantState());
    }

    @Test
    public void platformHelpersBuildOutlineInsetsAndGuard() {
        Outline outline = new Outline();
        Path path = new Path();
        path.addRect(0, 0, 10, 10, Path.Direction.CW);
        OutlineHelper.setPath(outline, path);
        assertFalse(outline.isEmpty());

        Insets lo = Insets.of(1, 2, 3, 4), hi = Insets.of(5, 6, 7, 8);
        WindowInsetsAnimation.Bounds bounds = WindowApiHelper.createBounds(lo, hi);
        assertEquals(lo, bounds.getLowerBound());
        assertEquals(hi, bounds.getUpperBound());
        int ime = WindowInsets.Type.ime();
        WindowInsetsAnimation anim = WindowApiHelper.createAnimation(ime, null, 300);
        assertEquals(ime, anim.getTypeMask());
        assertEquals(300, anim.getDurationMillis());
        WindowInsets.Builder builder = new WindowInsets.Builder();
        WindowApiHelper.setInsets(builder, WindowInsets.Type.systemBars(), lo);
        assertEquals(lo, builder.build().getInsets(WindowInsets.Type.systemBars()));

        CloseGuard guard = WindowApiHelper.createCloseGuard();
        WindowApiHelper.openGuard(guard);
        // Passes as long as opening through the helper and closing do not throw.
        guard.close();
    }
}
