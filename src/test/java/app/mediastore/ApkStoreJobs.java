/*
 * Shared tests every APK store must pass: a subclass supplies newStore, a fresh store is made
 * before each test, and the tests save, stream, commit, list and delete APKs by package name,
 * reading results back through the content resolver or the file path.
 */
package app.mediastore;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The jobs every ApkStore does; each store's test runs them on its own storage. */
public abstract class ApkStoreJobs {
    final Context context = RuntimeEnvironment.getApplication();
    ApkStore store;

    /**
     * Used before each test and again inside tests to show a separate store finds data already on
     * storage.
     */
    abstract ApkStore newStore();

    @Before
    public void createStore() {
        store = newStore();
    }

    FileInputStream apk(String text) throws IOException {
        File file = File.createTempFile("apk", null);
        Files.writeString(file.toPath(), text);
        return new FileInputStream(file);
    }

    /**
     * Returns what saveApk returns: the saved APK's URI, or null when copying fails.
     */
    Uri save(String packageName, String text) throws IOException {
        try (FileInputStream in = apk(text)) {
            return store.saveApk(in, packageName);
        }
    }

    static void write(OutputStream os, String text) throws IOException {
        // Closing the stream here finishes the write before tests commit or list.
        try (os) {
            os.write(text.getBytes());
        }
    }

    String read(Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void saveApkStoresAFinishedApkThatIsListed() throws IOException {
        // Truncated to whole seconds so a modified time kept at second precision still passes.
        long before = System.currentTimeMillis() / 1000 * 1000;
        Uri uri = save("a.b", "12345");
        // An uncommitted partial download for c.d, which must not be listed.
        write(store.openOutputStream("c.d"), "67");
        List<ApkEntry> apks = store.listApks();
        assertEquals(1, apks.size());
        ApkEntry entry = apks.get(0);
        assertEquals("a.b", entry.packageName);
        assertEquals(uri, entry.uri);
        assertEquals(5, entry.size);
        assertTrue(entry.modified >= before && entry.modified <= System.currentTimeMillis());
        assertEquals("12345", read(entry.uri));

        // A copy that fails leaves nothing behind.
        FileInputStream closed = apk("1");
        closed.close();
        assertNull(store.saveApk(closed, "e.f"));
        assertFalse(store.hasApk("e.f"));
        assertEquals(1, store.listApks().size());

        // Saving the package again replaces the APK and the file extracted from it.
        store.getFilePath("a.b");
        save("a.b", "new");
        assertEquals(1, store.listApks().size());
        assertEquals("new", Files.readString(new File(store.getFilePath("a.b")).toPath()));
        assertEquals("new", read(store.getApkUri("a.b")));
    }

    @Test
    public void partialDownloadIsAppendedThenCommitted() throws IOException {
        write(store.openOutputStream("a.b"), "123");
        write(store.openAppendStream("a.b"), "45");
        // The partial size counts bytes so far: 3 written plus 2 appended is 5.
        assertEquals(5, store.getPartialSize("a.b"));
        assertFalse(store.hasApk("a.b"));
        assertTrue(store.commit("a.b"));
        assertTrue(store.hasApk("a.b"));
        assertEquals(0, store.getPartialSize("a.b"));
        assertEquals("a.b", ((ApkEntry) store.listApks().get(0)).packageName);
        assertEquals("12345", read(store.getApkUri("a.b")));
        assertFalse(store.commit("x.y"));
    }

    @Test
    public void commitWithNothingToCommitKeepsTheApk() throws IOException {
        write(store.openOutputStream("keep.me"), "1");
        assertTrue(store.commit("keep.me"));
        // A second commit has nothing to move, returns false and keeps the APK.
        assertFalse(store.commit("keep.me"));
        assertTrue(store.hasApk("keep.me"));
        assertEquals(1, store.listApks().size());
    }

    @Test
    public void partialDownloadStartsAfreshAndReplacesTheOldApk() throws IOException {
        save("a.b", "old");
        write(store.openAppendStream("a.b"), "12");
        assertEquals(2, store.getPartialSize("a.b"));
        // openOutputStream drops the 2 appended bytes and starts over, so new gives size 3.
        write(store.openOutputStream("a.b"), "new");
        assertEquals(3, store.getPartialSize("a.b"));
        // A new store finds the partial download on storage.
        assertTrue(newStore().commit("a.b"));
        assertEquals(1, store.listApks().size());
        assertEquals("new", read(store.getApkUri("a.b")));
        assertFalse(newStore().deletePartial("a.b"));
    }

    @Test
    public void getFilePathGivesTheApkInTheLocalFolder() throws IOException {
        save("a.b", "12345");
        String path = store.getFilePath("a.b");
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The local copy is a package-named .apk file under the public Downloads folder.
        assertEquals(new File(dir, "Apkshelf/a.b.apk").getAbsolutePath(), path);
        assertEquals("12345", Files.readString(new File(path).toPath()));
        assertNull(store.getFilePath("x.y"));
        assertTrue(newStore().hasApk("a.b"));
        assertFalse(store.hasApk("x.y"));
        assertEquals("12345", read(newStore().getApkUri("a.b")));
        assertNull(store.getApkUri("x.y"));
    }

    @Test
    public void deleteAndClearAll() throws IOException {
        save("a.b", "1");
        save("c.d", "2");
        save("e.f", "3");
        File extracted = new File(store.getFilePath("c.d"));
        write(store.openOutputStream("g.h"), "45");
        write(store.openOutputStream("i.j"), "6");
        assertTrue(store.deleteApk("a.b"));
        assertFalse(store.hasApk("a.b"));
        assertFalse(store.deleteApk("a.b"));
        assertTrue(store.deletePartial("i.j"));
        assertEquals(0, store.getPartialSize("i.j"));
        assertFalse(store.deletePartial("i.j"));
        // clearAll counts the two APKs left, c.d and e.f, removes the extracted copy of c.d, and
        // keeps the partial for g.h.
        assertEquals(2, store.clearAll());
        assertTrue(store.listApks().isEmpty());
        assertFalse(extracted.exists());
        assertEquals(2, store.getPartialSize("g.h"));
    }
}
