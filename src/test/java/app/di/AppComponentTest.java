/*
 * Robolectric tests of the application's dependency component: the first walks every public
 * Provider field by reflection, requires each to give a non-null object and counts them, then
 * checks that objects share the instances their providers give; the second checks date and time
 * formats, counters that start at one, and that the locale follows the current default.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceManager;

import account.AccountInteractor;
import app.dalsania.BduiStore;
import app.mediastore.MediaStoreApkStore;
import cache.FileCache;
import chat.ChatConverter;
import com.tomclaw.appsend.Appteka;
import core.ServiceModule;
import ids.IdGenerator;
import install.InstallCounter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import javax.inject.Provider;
import network.NetworkInteractor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sequence.SequenceCounter;

@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    @Test
    public void startedApplicationProvidesEveryObject() throws Exception {
        Appteka app = (Appteka) RuntimeEnvironment.getApplication();
        AppComponent c = ComponentAccess.from(app);
        assertNotNull(c);
        // The component's root field points back to the component itself.
        assertSame(c, c.root);
        int count = 0;
        // getFields lists only public fields, so the count of 119 covers public Provider fields
        // alone; adding or removing one changes it.
        for (Field f : AppComponent.class.getFields()) {
            if (f.getType() == Provider.class) {
                // The field name is the failure message, naming the provider that gave null.
                assertNotNull(f.getName(), ((Provider) f.get(c)).get());
                count++;
            }
        }
        assertEquals(119, count);
        // On SDK 35 the APK store is the MediaStore one, kept once.
        assertTrue(c.apkStoreProvider.get() instanceof MediaStoreApkStore);
        assertSame(c.apkStoreProvider.get(), c.apkStoreProvider.get());
        // Each object holds what its providers give.
        ServiceModule module = (ServiceModule) c.serviceModuleProvider.get();
        // The services exposed by the module are the same instances the separate service providers
        // give.
        assertSame(module.primaryService, c.primaryServiceProvider.get());
        assertSame(module.secondaryService, c.secondaryServiceProvider.get());
        AccountInteractor account = (AccountInteractor) c.accountInteractorProvider.get();
        assertSame(module.primaryService, account.service);
        assertSame(c.userStoreProvider.get(), account.userStore);
        assertSame(c.schedulersProvider.get(), account.schedulers);
        NetworkInteractor network = (NetworkInteractor) c.networkInteractorProvider.get();
        assertSame(c.clientHolderProvider.get(), network.clientHolder);
        // The file cache lives in the app's internal files directory.
        assertEquals(app.getFilesDir(), ((FileCache) c.fileCacheProvider.get()).directory);
        BduiStore store = (BduiStore) c.bduiStoreProvider.get();
        assertSame(c.gsonProvider.get(), store.gson);
        // Writing through the default shared preferences and reading through the store shows the
        // store holds that same preferences file.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("k", "v").commit();
        assertEquals("v", store.preferences.getString("k", null));
    }

    @Test
    public void formatsCountersAndLocale() {
        AppComponent c = ComponentAccess.from(RuntimeEnvironment.getApplication());
        // GregorianCalendar months start at zero, so month 2 prints as 03 in the expected strings.
        Date date = new GregorianCalendar(2024, 2, 5, 14, 7).getTime();
        assertEquals("05.03.24", ((DateFormat) c.dateFormatProvider.get()).format(date));
        assertEquals("14:07", ((DateFormat) c.timeFormatProvider.get()).format(date));
        ChatConverter chat = (ChatConverter) c.chatConverterProvider.get();
        assertEquals("05.03.24", chat.dateFormat.format(date));
        assertEquals("14:07", chat.timeFormat.format(date));
        // Formats are built on each call; state objects once.
        assertNotSame(c.dateFormatProvider.get(), c.dateFormatProvider.get());
        IdGenerator ids = (IdGenerator) c.idGeneratorProvider.get();
        assertSame(ids, c.idGeneratorProvider.get());
        // Each counter starts at 1 before anything draws from it.
        assertEquals(1L, ids.nextId.get());
        assertEquals(1L, ((SequenceCounter) c.sequenceCounterProvider.get()).next);
        assertEquals(1L, ((InstallCounter) c.installCounterProvider.get()).nextId);
        // The locale is read at each call, so a changed default is seen.
        Locale before = Locale.getDefault();
        assertEquals(before, c.localeProvider.get());
        // The default locale is restored in finally so a failed assertion does not leak the
        // changed default into other tests.
        try {
            Locale.setDefault(Locale.GERMANY);
            assertEquals(Locale.GERMANY, c.localeProvider.get());
        } finally {
            Locale.setDefault(before);
        }
    }
}
