/*
 * Only the creation hook does any work. It reads the dynamic colours preference, then paints the
 * support action bar and the status bar from the accent colours in DynamicColorSupport. The other
 * lifecycle hooks are empty.
 */
package colors;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.edwarly.apps3nd.R;

/**
 * Colours each activity that starts from the wallpaper palette (API 31 and up), while the stored
 * dynamic colours flag is on.
 */
public final class DynamicColorCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A preference that was never stored counts as on, so a fresh install gets dynamic
        // colours.
        if (!PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean(activity.getString(R.string.pref_dynamic_colors), true)) {
            return;
        }
        int[] colors = DynamicColorSupport.themeOverlayAttributes;
        if (activity instanceof AppCompatActivity) {
            // Activities that are not AppCompat, or that have no action bar, skip this step but
            // still get the status bar colour.
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(new ColorDrawable(activity.getColor(colors[0])));
            }
        }
        activity.getWindow().setStatusBarColor(activity.getColor(colors[1]));
    }

    /**
     * Colours are set only when an activity is created, so a change to the preference shows only
     * on activities created after it.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
