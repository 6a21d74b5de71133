/*
 * Robolectric tests for the server-driven UI actions: each test registers views by id, runs an
 * action through the action context and checks its effect on views, started intents, the
 * clipboard, stored values or a mock HTTP server. setUp builds a fresh activity, view, controller
 * and store for every test. Actions that finish later are awaited by polling while idling the main
 * looper, because Robolectric runs posted main-thread work only when told.
 */
package app.dalsania;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.preference.PreferenceManager;

import app.di.ComponentAccess;
import app.ui.util.ViewUpdater;
import bduihost.BduiController;
import bduihost.NetworkHolder;
import bduimodel.BduiAction;
import com.google.gson.Gson;
import com.tomclaw.appsend.upload.UploadPackage;
import com.tomclaw.appsend.util.bdui.BduiRenderer;
import com.tomclaw.appsend.util.bdui.BduiView;
import com.tomclaw.appsend.util.bdui.model.action.*;
import com.tomclaw.appsend.util.bdui.model.component.BduiMenuItem;
import com.tomclaw.appsend.util.bdui.model.transform.BduiPropertyTransform;
import core.ActionContext;
import core.HttpClientHolder;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.TestObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import picker.PickerState;
import picker.UploadHandler;
import schema.Schema;
import storage.SaveHolder;

import java.io.File;
import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BduiActionsTest {
    private Activity activity;
    private BduiView view;
    private BduiController controller;
    private ActionContext actions;
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        // setup() takes the activity to resumed, so it has a window for the content view and
        // snackbars.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new BduiView(activity);
        activity.setContentView(view);
        // The controller's network wraps the HTTP client holder from the application's component,
        // so the proxy test can steer it.
        NetworkHolder network = new NetworkHolder((HttpClientHolder) ComponentAccess.from(activity).httpClientHolderProvider.get());
        controller = new BduiController(view, activity, network);
        BduiStore store = new BduiStore(PreferenceManager.getDefaultSharedPreferences(activity), new Gson());
        // The updater gets the view; its other arguments are null or zero.
        actions = new ActionContext(controller, store, new ViewUpdater(view, null, null, null, 0));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Putting a view in the registry is what lets actions find it by id; it does not add the view
     * to the layout.
     */
    private <V extends View> V show(String id, V child) {
        view.viewRegistry.views.put(id, child);
        return child;
    }

    private void run(BduiAction action) {
        // Only for actions that complete at subscription: test() does not wait, so pending work
        // fails assertComplete.
        actions.resolve(action).test().assertComplete();
    }

    /** Idles the main looper until the completable ends; returns its error or null. */
    private Throwable await(Completable completable) throws InterruptedException {
        AtomicReference<Object> end = new AtomicReference<>();
        completable.subscribe(() -> end.set("done"), end::set);
        // Up to 500 rounds of 10 ms, about five seconds, idling the main looper between sleeps so
        // results posted back to it are delivered.
        for (int i = 0; i < 500 && end.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("timed out", end.get());
        // Completion stores a string and failure the throwable, so the instance check tells the
        // two apart.
        return end.get() instanceof Throwable ? (Throwable) end.get() : null;
    }

    /**
     * Polls like await, but returns what ended the single, its value or its error, and null on
     * timeout.
     */
    private Object awaitSingle(Single<?> single) throws InterruptedException {
        AtomicReference<Object> end = new AtomicReference<>();
        single.subscribe(end::set, end::set);
        for (int i = 0; i < 500 && end.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return end.get();
    }

    @Test
    public void focusOpensTheKeyboardOnlyWhenAsked() {
        EditText field = show("name", new EditText(activity));
        view.addView(field);
        run(new BduiFocusAction("name", false));
        assertTrue(field.isFocused());
        // Asked for no keyboard, the field still takes focus while the soft input stays hidden.
        assertFalse(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        run(new BduiFocusAction("name", true));
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        // An id with no registered view still completes without error.
        run(new BduiFocusAction("missing", true));
    }

    /**
     * Puts a 1000 px spacer above a 2000 px view registered as end inside a 400 px tall container,
     * so the container can scroll and the target's top sits at y 1000.
     */
    private ViewGroup scrollable(ViewGroup container) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(new View(activity), new LinearLayout.LayoutParams(100, 1000));
        column.addView(show("end", new View(activity)), new LinearLayout.LayoutParams(100, 2000));
        container.addView(column);
        view.removeAllViews();
        view.addView(container, new ViewGroup.LayoutParams(100, 400));
        // Idling runs the pending layout so the container knows its content height before
        // scrolling.
        shadowOf(Looper.getMainLooper()).idle();
        return container;
    }

    @Test
    public void scrollToReachesTheViewInEitherContainer() {
        for (boolean smooth : new boolean[]{false, true}) {
            for (ViewGroup container : new ViewGroup[]{new NestedScrollView(activity), new ScrollView(activity)}) {
                scrollable(container);
                scrollTo(container, smooth);
                assertEquals(container + " smooth " + smooth, 1000, container.getScrollY());
            }
        }
    }

    /**
     * Steps 100 frames of 16 ms, calling computeScroll on each so a smooth scroll advances to its
     * end; an instant scroll is already done.
     */
    private void scrollTo(ViewGroup container, boolean smooth) {
        run(new BduiScrollToAction("end", smooth));
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            container.computeScroll();
        }
    }

    @Test
    public void scrollToFromAScrolledContainerStillReachesTheView() {
        for (boolean smooth : new boolean[]{false, true}) {
            for (ViewGroup container : new ViewGroup[]{new NestedScrollView(activity), new ScrollView(activity)}) {
                // Starting from 600 shows the target offset is absolute: the result is 1000, not
                // 600 plus 1000.
                scrollable(container).scrollTo(0, 600);
                scrollTo(container, smooth);
                assertEquals(container + " smooth " + smooth, 1000, container.getScrollY());
            }
        }
    }

    @Test
    public void openUrlShareRouteAndCallbackReachTheirSinks() {
        run(new BduiOpenUrlAction("https://example.org/a", true));
        // Started intents are read back from the application shadow in the order fired.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/a", opened.getDataString());

        run(new BduiShareAction("hello", "Share with"));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share action's chooser carries the ACTION_SEND intent with the text as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));

        TestObserver<Object> routes = new TestObserver<>();
        TestObserver<Object> callbacks = new TestObserver<>();
        // Both observers subscribe before the actions run so they receive the events emitted.
        controller.route.subscribe(routes);
        controller.callback.subscribe(callbacks);
        run(new BduiRouteAction("details", Collections.singletonMap("id", 7)));
        run(new BduiCallbackAction("picked", 3));
        assertEquals("details", ((bduihost.RouteEvent) routes.values().get(0)).screen);
        assertEquals(7, ((bduihost.RouteEvent) routes.values().get(0)).params.get("id"));
        assertEquals("picked", ((bduihost.CallbackEvent) callbacks.values().get(0)).name);
        assertEquals(3, ((bduihost.CallbackEvent) callbacks.values().get(0)).data);
    }

    private TextView snackbarText() {
        return activity.findViewById(com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void snackbarShowsItsTextButtonAndDuration() {
        // Each duration, including the unknown other, must show the text within one second and be
        // dismissed within another 2.5 seconds.
        for (String duration : new String[]{"short", "long", "other"}) {
            run(new BduiSnackbarAction("Plain", duration, null, null));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertEquals("Plain", snackbarText().getText().toString());
            assertEquals(View.GONE, activity.findViewById(com.google.android.material.R.id.snackbar_action).getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            assertNull(duration + " ends", snackbarText());
        }
        TextView counter = show("counter", new TextView(activity));
        // The Undo button's action is a transform that sets the counter's value to undone.
        run(new BduiSnackbarAction("Saved", "indefinite", "Undo", new BduiTransformAction(
                new BduiPropertyTransform(null, "counter", "value", "undone", 1, null))));
        // After 30 seconds the indefinite snackbar is still shown; only the click runs the nested
        // transform.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("Saved", snackbarText().getText().toString());
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals("undone", counter.getText().toString());
    }

    @Test
    public void storedValuesLoadBackIntoViews() {
        TextView text = show("text", new TextView(activity));
        CheckBox box = show("box", new CheckBox(activity));
        // Each step stores a value under a key and loads it into a view: a boolean checks the box,
        // other values become text.
        run(new BduiStoreAction("flag", true));
        run(new BduiLoadAction("flag", null, "box"));
        assertTrue(box.isChecked());
        run(new BduiStoreAction("count", 42));
        run(new BduiLoadAction("count", null, "text"));
        assertEquals("42", text.getText().toString());
        run(new BduiStoreAction("name", "Ann"));
        // A stored value wins over the fallback x.
        run(new BduiLoadAction("name", "x", "text"));
        assertEquals("Ann", text.getText().toString());
        run(new BduiStoreAction("map", Collections.singletonMap("a", 1)));
        run(new BduiLoadAction("map", null, "text"));
        // A stored map loads as JSON text.
        assertEquals("{\"a\":1}", text.getText().toString());
        // Storing null makes the load use its fallback; a key never stored and no fallback gives
        // empty text.
        run(new BduiStoreAction("name", null));
        run(new BduiLoadAction("name", "fallback", "text"));
        assertEquals("fallback", text.getText().toString());
        run(new BduiLoadAction("never", null, "text"));
        assertEquals("", text.getText().toString());
    }

    @Test
    public void copyAndTransform() {
        run(new BduiCopyAction("secret", "label"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("secret", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        CheckBox box = show("box", new CheckBox(activity));
        // A value transform on a checkbox sets its checked state.
        run(new BduiTransformAction(new BduiPropertyTransform(null, "box", "value", true, 1, null)));
        assertTrue(box.isChecked());
    }

    @Test
    public void rpcSendsEachMethodAndRunsTheReplysAction() throws Exception {
        TextView text = show("text", new TextView(activity));
        for (String method : new String[]{"get", "POST", "put", "DELETE"}) {
            // Each reply holds a transform that writes the method name into the text view, so the
            // check after shows the reply's action ran.
            server.enqueue(new MockResponse().setBody(
                    "{\"action\":{\"type\":\"transform\",\"transform\":{\"id\":\"text\",\"property\":\"value\",\"value\":\"" + method + "\"}}}"));
            assertNull(await(actions.resolve(new BduiRpcAction(server.url("/rpc").toString(), method,
                    Collections.singletonMap("n", 1)))));
            RecordedRequest request = server.takeRequest();
            // Methods given in any case go out upper-cased.
            assertEquals(method.toUpperCase(), request.getMethod());
            String body = request.getBody().readUtf8();
            // Only POST and PUT send the params as a JSON body; GET and DELETE send none.
            assertEquals(method.equalsIgnoreCase("POST") || method.equalsIgnoreCase("PUT") ? "{\"n\":1}" : "", body);
            assertEquals(method, text.getText().toString());
        }
        server.enqueue(new MockResponse().setResponseCode(500).setStatus("HTTP/1.1 500 Broken"));
        // An error status fails the completable with a message built from the reason phrase.
        assertEquals("RPC failed: Broken", await(actions.resolve(new BduiRpcAction(server.url("/").toString(), "GET", null))).getMessage());
        server.enqueue(new MockResponse().setBody(""));
        // A successful empty body is also an error.
        assertEquals("Empty response body", await(actions.resolve(new BduiRpcAction(server.url("/").toString(), "GET", null))).getMessage());
    }

    @Test
    public void rpcGoesThroughTheEnabledProxy() throws Exception {
        app.proxy.ProxyConfigProvider config = (app.proxy.ProxyConfigProvider) ComponentAccess.from(activity).proxyConfigProvider.get();
        config.setSettings(new proxy.ProxySettings(true, "127.0.0.1", server.getPort(), proxy.ProxyType.HTTP));
        server.enqueue(new MockResponse().setBody("{\"action\":{\"type\":\"store\",\"key\":\"k\",\"value\":\"v\"}}"));
        assertNull(await(actions.resolve(new BduiRpcAction("http://rpc.example/call", "GET", null))));
        // The request line holds the absolute URL, the form sent to an HTTP proxy, so the call
        // reached the mock server acting as proxy.
        assertEquals("GET http://rpc.example/call HTTP/1.1", server.takeRequest().getRequestLine());
        config.setSettings(new proxy.ProxySettings(false, "127.0.0.1", server.getPort(), proxy.ProxyType.HTTP));
    }

    @Test
    public void rendererIsHandedOutOnceSet() {
        RendererProvider renderers = new RendererProvider(view, 0);
        // Asking before the view has a renderer throws Kotlin's uninitialized-property error; once
        // set, that same instance comes back.
        assertThrows(kotlin.UninitializedPropertyAccessException.class, renderers::getRenderer);
        view.renderer = new BduiRenderer(view);
        assertSame(view.renderer, renderers.getRenderer());
    }

    @Test
    public void schemaIsFetched() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"id\":\"home\",\"root\":{\"type\":\"column\"}}"));
        // The JSON becomes a Schema, with root kept as a map of fields.
        Object schema = awaitSingle(controller.network.loadSchema(server.url("/schema").toString()));
        assertEquals("home", ((Schema) schema).id);
        assertEquals("column", ((Schema) schema).root.get("type"));
        server.enqueue(new MockResponse().setResponseCode(404).setStatus("HTTP/1.1 404 Missing"));
        // A 404 fails the single with a message from the reason phrase.
        assertEquals("Failed to load schema: Missing",
                ((Throwable) awaitSingle(controller.network.loadSchema(server.url("/x").toString()))).getMessage());
    }

    @Test
    public void menuClickRunsTheItemsActionByIndex() {
        TextView text = show("text", new TextView(activity));
        // The handler gets the item list and picks by the clicked MenuItem's id: item 0 stores a
        // value, item 1 has no action.
        BduiActionHandler click = new BduiActionHandler(Arrays.asList(new BduiMenuItem(
                new BduiStoreAction("menu", "clicked")), new BduiMenuItem(null)), 0, actions);
        MenuItem first = new org.robolectric.fakes.RoboMenuItem(0);
        assertTrue(click.onMenuItemClick(first));
        run(new BduiLoadAction("menu", null, "text"));
        assertEquals("clicked", text.getText().toString());
        // An item without an action and an id past the list's end both return false.
        assertFalse(click.onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(1)));
        assertFalse(click.onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(5)));
    }

    @Test
    public void pickerTurnsUrisIntoFilesAndHashesThem() throws Exception {
        PickerState picker = new PickerState(activity);
        File file = new File(activity.getCacheDir(), "a.apk");
        Files.write(file.toPath(), "abc".getBytes());
        assertEquals(file.getPath(), ((File) picker.toFile(Uri.fromFile(file)).blockingGet()).getPath());

        Uri content = Uri.parse("content://picked/doc");
        // A content URI has no file path, so its stream is copied to a new cache file.
        shadowOf(activity.getContentResolver()).registerInputStream(content, new ByteArrayInputStream("xyz".getBytes()));
        File copy = (File) picker.toFile(content).blockingGet();
        assertEquals(activity.getCacheDir(), copy.getParentFile());
        assertEquals("xyz", new String(Files.readAllBytes(copy.toPath())));

        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", picker.sha1(file.getPath()).blockingGet());
    }

    @Test
    public void textIsWrittenAndUploadsReachTheHandler() {
        StringWriter writer = new StringWriter();
        // The save single emits Kotlin's Unit once the text is in the writer.
        assertEquals(kotlin.Unit.INSTANCE, new SaveHolder(writer).save("saved text").blockingGet());
        assertEquals("saved text", writer.toString());

        UploadHandler handler = new UploadHandler();
        // Subscribing before send shows send pushes the package onto the uploads stream and then
        // completes.
        TestObserver<UploadPackage> uploads = handler.uploads.test();
        UploadPackage upload = new UploadPackage("com.example", new File("x.apk"));
        handler.send(upload).test().assertComplete();
        uploads.assertValue(upload);
    }
}
