package app.settings;

import android.os.Looper;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import mediastub.MediaProviderStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Starts the app under Robolectric as its host does and prints the settings screen. Its name keeps
 * it out of the test command; the README shows how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsLauncher {
    @Test
    public void start() {
        Robolectric.setupContentProvider(MediaProviderStub.class, "media");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Only the main looper is idled once, so summaries filled in by background work may still
        // be missing from the output.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        PreferenceGroup screen = fragment.getPreferenceScreen();
        System.out.println("== " + activity.getTitle() + " ==");
        // Only top-level entries are listed. A category prints its own title, not its children.
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference preference = screen.getPreference(i);
            System.out.println(preference.getTitle() + (preference.getSummary() != null ? ": " + preference.getSummary() : ""));
        }
    }
}
