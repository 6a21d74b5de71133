/*
 * Static pass-through that sets an Outline's shape from a Path.
 */
package app.compat;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineHelper   {
	public static void setPath(Outline outline, Path path) {
		outline.setPath(path);
	}

}
