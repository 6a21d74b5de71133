/*
 * Bundles many small callbacks into one class: an RxJava Action, a SingleOnSubscribe, a toolbar
 * menu listener and a preference click listener. The integer mode picks which body runs and fixes
 * what first and second must hold. run carries out a UI action from the bdui model against an
 * ActionContext: focus, scroll, open URL, snackbar, store or load a value, copy, callback, route,
 * share, transform, or else upload a package. subscribe feeds a SingleEmitter from blocking work:
 * an RPC call, a schema fetch, an RPC handed to the controller, a string write, copying a picked
 * Uri into a cache file, or a SHA-1 hash of a file. The store and load branches share the "bdui_"
 * key prefix in SharedPreferences, and the two click listeners ignore mode entirely.
 */
package app.dalsania;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import app.ui.util.ViewUpdater;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import bduihost.BduiController;
import bduihost.CallbackAdapter;
import bduihost.CallbackEvent;
import bduihost.NetworkHolder;
import bduihost.OpenUrlEvent;
import bduihost.RouteEvent;
import bduihost.RpcRequest;
import bduihost.ShareEvent;

import bduimodel.BduiAction;

import com.edwarly.apps3nd.R;
import com.tomclaw.appsend.upload.UploadPackage;
import com.tomclaw.appsend.util.bdui.BduiView;
import com.tomclaw.appsend.util.bdui.model.action.BduiCallbackAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiCopyAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiFocusAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiLoadAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiOpenUrlAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiRouteAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiRpcAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiRpcResponse;
import com.tomclaw.appsend.util.bdui.model.action.BduiScrollToAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiShareAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiSnackbarAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiStoreAction;
import com.tomclaw.appsend.util.bdui.model.action.BduiTransformAction;
import com.tomclaw.appsend.util.bdui.model.component.BduiMenuItem;
import com.tomclaw.appsend.util.bdui.model.transform.BduiPropertyTransform;

import core.ActionContext;
import core.Logger;
import core.SnackbarListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import handlers.UnitCallback;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;


import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import json.JsonCodec;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.internal.Intrinsics;

import listeners.ActionListener;

import picker.PickerState;
import picker.UploadHandler;


import resolver.ResolverHelper;

import schema.Schema;

import app.settings.ProxySaveListener;
import app.settings.SettingsFragment;

import storage.SaveHolder;


/**
 * Each instance serves as one callback, and which interface method is invoked decides which switch
 * runs, so mode must be one that method's switch expects.
 */
public final class BduiActionHandler
        implements Action,
        Toolbar.OnMenuItemClickListener,
        Preference.OnPreferenceClickListener,
        SingleOnSubscribe {

    /**
     * run uses 0 through 10, and any other value means upload; subscribe uses 13 through 17, and
     * any other value there means SHA-1 hashing of a file.
     */
    public final int mode;
    /**
     * Declared as Object so one class can serve every branch; each branch casts first and second
     * itself, so a wrong pairing fails with ClassCastException only when the callback fires, not
     * at construction.
     */
    public final Object first;
    public final Object second;

    public BduiActionHandler(Object first, int mode, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                ActionContext ctx = (ActionContext) first;
                BduiFocusAction action = (BduiFocusAction) second;
                BduiController controller = ctx.controller;

                String id = action.getId();
                boolean showKeyboard = action.getShowKeyboard();

                BduiView view = controller.view;
                // Views are found by their schema id in the BduiView's registry; an unknown id
                // yields null and the focus action quietly does nothing.
                View target = (View) view.viewRegistry.views.get(id);
                if (target != null) {
                    // Focus is requested before the keyboard is shown because
                    // InputMethodManager.showSoftInput works on the view that currently holds
                    // input focus.
                    target.requestFocus();
                    if (showKeyboard) {
                        Object service = controller.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        InputMethodManager imm = (InputMethodManager) service;
                        imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                return;
            }
            case 1: {
                ActionContext ctx = (ActionContext) first;
                BduiScrollToAction action = (BduiScrollToAction) second;
                BduiController controller = ctx.controller;

                String id = action.getId();
                boolean smooth = action.getSmooth();

                BduiView view = controller.view;
                View target = (View) view.viewRegistry.views.get(id);
                // An id with no registered view ends the action with no scrolling.
                if (target == null) {
                    return;
                }

                // Find the nearest scrollable ancestor of the target view.
                ViewParent parent = target.getParent();
                ViewGroup scrollContainer = null;
                // Walks up the parent chain and stops at the first NestedScrollView or ScrollView;
                // other scrolling containers are not matched, and if none is found nothing
                // scrolls.
                while (parent != null) {
                    if (parent instanceof NestedScrollView || parent instanceof ScrollView) {
                        scrollContainer = (ViewGroup) parent;
                        break;
                    }
                    parent = parent.getParent();
                }

                if (scrollContainer != null) {
                    int[] targetLoc = new int[2];
                    target.getLocationInWindow(targetLoc);
                    int[] containerLoc = new int[2];
                    scrollContainer.getLocationInWindow(containerLoc);

                    // Offset is measured in window coordinates, so if the target is 300px below
                    // the container's visible top edge, scrollY is 300 plus the current scroll.
                    int scrollY = targetLoc[1] - containerLoc[1] + scrollContainer.getScrollY();
                    // scrollY is an absolute position inside the container, not a distance to
                    // move.
                    if (smooth) {
                        if (scrollContainer instanceof NestedScrollView) {
                            NestedScrollView nested = (NestedScrollView) scrollContainer;
                            // NestedScrollView is driven with a relative smoothScrollBy, so the
                            // absolute target becomes a delta: with scrollY 400 and 100 already
                            // scrolled, dy is 300, and dx pulls any horizontal offset back to 0.
                            int dx = 0 - nested.getScrollX();
                            int dy = scrollY - nested.getScrollY();
                            nested.smoothScrollBy(dx, dy);
                        } else if (scrollContainer instanceof ScrollView) {
                            ScrollView scrollView = (ScrollView) scrollContainer;
                            // ScrollView.smoothScrollTo takes the absolute position directly, so
                            // no delta is needed.
                            scrollView.smoothScrollTo(0, scrollY);
                        }
                    } else {
                        // Without smooth, the container jumps straight to the position with no
                        // animation.
                        if (scrollContainer instanceof NestedScrollView) {
                            ((NestedScrollView) scrollContainer).scrollTo(0, scrollY);
                        } else if (scrollContainer instanceof ScrollView) {
                            ((ScrollView) scrollContainer).scrollTo(0, scrollY);
                        }
                    }
                }
                return;
            }
            case 2: {
                ActionContext ctx = (ActionContext) first;
                BduiOpenUrlAction action = (BduiOpenUrlAction) second;
                BduiController controller = ctx.controller;

                String url = action.getUrl();
                boolean external = action.getExternal();

                // Opening the URL is not done here; an event carrying the url and the external
                // flag goes to the controller's openUrl consumer.
                controller.openUrl.accept(new OpenUrlEvent(url, external));
                return;
            }
            case 3: {
                ActionContext ctx = (ActionContext) first;
                BduiSnackbarAction action = (BduiSnackbarAction) second;
                BduiController controller = ctx.controller;

                String message = action.getMessage();
                String durationName = action.getDuration();
                String actionLabel = action.getActionText();
                // Built before the snackbar exists and attached to its button below only when an
                // action label is present.
                SnackbarListener listener = new SnackbarListener(action, 6, ctx);

                // Snackbar durations: -1 short, 0 long, -2 indefinite.
                int length = Snackbar.LENGTH_SHORT;
                // Any duration other than "long" or "indefinite" keeps the short length, so an
                // unrecognised value still shows a snackbar.
                if (durationName.equals("long")) {
                    length = Snackbar.LENGTH_LONG;
                } else if (durationName.equals("indefinite")) {
                    length = Snackbar.LENGTH_INDEFINITE;
                }

                // The snackbar is anchored to the controller's BduiView.
                Snackbar snackbar = Snackbar.make(controller.view, message, length);
                if (actionLabel != null) {
                    snackbar.setAction(actionLabel, new ActionListener(29, listener));
                }
                snackbar.show();
                return;
            }
            case 4: {
                ActionContext ctx = (ActionContext) first;
                BduiStoreAction action = (BduiStoreAction) second;
                BduiStore store = ctx.store;

                String key = action.getKey();
                Object value = action.getValue();

                // Keys are namespaced, so key "theme" is stored as "bdui_theme"; the load branch
                // builds the same prefix, and the two must stay in step.
                String storageKey = "bdui_".concat(key);
                SharedPreferences.Editor editor = store.preferences.edit();
                // A null value deletes the entry instead of storing null, so a later load of that
                // key falls back to its default.
                if (value == null) {
                    editor.remove(storageKey);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(storageKey, (Boolean) value);
                } else if (value instanceof Integer) {
                    editor.putInt(storageKey, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    editor.putLong(storageKey, ((Number) value).longValue());
                } else if (value instanceof Float) {
                    editor.putFloat(storageKey, ((Number) value).floatValue());
                } else if (value instanceof String) {
                    editor.putString(storageKey, (String) value);
                } else {
                    editor.putString(storageKey, store.gson.toJson(value));
                }
                // apply makes the change visible to later reads of the same preferences at once
                // and writes it to disk in the background.
                editor.apply();
                return;
            }
            case 5: {
                ActionContext ctx = (ActionContext) first;
                BduiCopyAction action = (BduiCopyAction) second;
                BduiController controller = ctx.controller;

                String text = action.getText();
                String label = action.getLabel();

                Object service = controller.context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipboardManager clipboard = (ClipboardManager) service;
                // The label is passed along with the text as the clip's description; only plain
                // text is placed on the clipboard.
                clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
                return;
            }
            case 6: {
                ActionContext ctx = (ActionContext) first;
                BduiCallbackAction action = (BduiCallbackAction) second;
                BduiController controller = ctx.controller;

                String name = action.getName();
                Object payload = action.getData();

                // Name and payload go to the controller's callback consumer; note the
                // CallbackEvent constructor takes payload first and name second.
                controller.callback.accept(new CallbackEvent(payload, name));
                return;
            }
            case 7: {
                ActionContext ctx = (ActionContext) first;
                BduiLoadAction action = (BduiLoadAction) second;
                BduiStore store = ctx.store;

                String key = action.getKey();
                Object value = action.getDefaultValue();

                String storageKey = "bdui_".concat(key);
                SharedPreferences prefs = store.preferences;
                // getAll is used so the stored value comes back with whatever type it was saved
                // as, without choosing a typed getter.
                if (prefs.contains(storageKey)) {
                    value = prefs.getAll().get(storageKey);
                }

                ViewUpdater host = ctx.host;
                String target = action.getTargetId();
                // A missing or null stored value falls back to the default, and a null default
                // becomes the empty string, so the target is never handed null here.
                if (value == null) {
                    value = action.getDefaultValue();
                    if (value == null) {
                        value = "";
                    }
                }

                // The loaded value is written to the target view's "value" property through the
                // host's transform mechanism, the same path the transform action uses.
                BduiPropertyTransform transform = new BduiPropertyTransform(
                        null,
                        target,
                        "value",
                        value,
                        1,
                        null
                );
                host.applyTransform(transform);
                return;
            }
            case 8: {
                ActionContext ctx = (ActionContext) first;
                BduiRouteAction action = (BduiRouteAction) second;
                BduiController controller = ctx.controller;

                String screen = action.getScreen();
                Map<String, Object> params = action.getParams();

                // Navigation is only published as a RouteEvent with the screen and its params; the
                // controller's route consumer does the rest.
                controller.route.accept(new RouteEvent(screen, params));
                return;
            }
            case 9: {
                ActionContext ctx = (ActionContext) first;
                BduiShareAction action = (BduiShareAction) second;
                BduiController controller = ctx.controller;

                String text = action.getText();
                String title = action.getTitle();

                // Sharing is likewise published as a ShareEvent with the text and title rather
                // than started here.
                controller.share.accept(new ShareEvent(text, title));
                return;
            }
            case 10: {
                ActionContext ctx = (ActionContext) first;
                BduiTransformAction action = (BduiTransformAction) second;

                // The action's transform is handed to the host unchanged.
                ctx.host.applyTransform(action.getTransform());
                return;
            }
            default: {
                ((UploadHandler) this.first).upload((UploadPackage) this.second);
                return;
            }
        }
    }

    @Override
    public void subscribe(SingleEmitter callback) throws IOException, NoSuchAlgorithmException {
        switch (mode) {
            case 13: {
                // The request is executed synchronously with execute(), so this Single blocks its
                // subscribing thread, which on Android must not be the main thread.
                BduiRpcAction action = (BduiRpcAction) first;
                NetworkHolder network = (NetworkHolder) second;
                try {
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(action.getEndpoint());

                    // Upper-casing with Locale.ROOT makes "post" and "Post" both match POST,
                    // regardless of the device's locale rules.
                    String upper = action.getMethod().toUpperCase(Locale.ROOT);
                    String requestJson = "{}";
                    // Switch on the hash code of the upper-cased HTTP method; unknown methods fall back to GET.
                    switch (upper.hashCode()) {
                        // Every hash case checks equals again, so a different string that happens
                        // to share a hash still falls back to GET.
                        case 70454:
                            if (!upper.equals("GET")) {
                                requestBuilder.method("GET", null);
                                break;
                            }
                            requestBuilder.method("GET", null);
                            break;
                        case 79599: {
                            if (!upper.equals("PUT")) {
                                requestBuilder.method("GET", null);
                                break;
                            }
                            // A null payload, or a null result from Gson, leaves the body as "{}",
                            // so PUT and POST always send a JSON body.
                            Object payload = action.getPayload();
                            if (payload != null) {
                                String encoded = JsonCodec.GSON.toJson(payload);
                                if (encoded != null) {
                                    requestJson = encoded;
                                }
                            }
                            requestBuilder.method("PUT", RequestBody.create(requestJson, MediaType.get("application/json")));
                            break;
                        }
                        case 2461856: {
                            if (!upper.equals("POST")) {
                                requestBuilder.method("GET", null);
                                break;
                            }
                            Object payload = action.getPayload();
                            if (payload != null) {
                                String encoded = JsonCodec.GSON.toJson(payload);
                                if (encoded != null) {
                                    requestJson = encoded;
                                }
                            }
                            requestBuilder.method("POST", RequestBody.create(requestJson, MediaType.get("application/json")));
                            break;
                        }
                        case 2012838315:
                            if (!upper.equals("DELETE")) {
                                requestBuilder.method("GET", null);
                                break;
                            }
                            // DELETE is sent with okhttp's empty request body rather than a null
                            // body.
                            requestBuilder.method("DELETE", Util.EMPTY_REQUEST);
                            break;
                        default:
                            requestBuilder.method("GET", null);
                            break;
                    }

                    Request builtRequest = requestBuilder.build();
                    Response response = network.api.client.newCall(builtRequest).execute();
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        String json = body == null ? null : body.string();
                        // A successful status with a missing or empty body counts as a failure;
                        // the exception thrown here is caught below and routed to onError.
                        if (json != null && !json.isEmpty()) {
                            Object parsed = JsonCodec.GSON.fromJson(json, BduiRpcResponse.class);
                            callback.onSuccess((BduiRpcResponse) parsed);
                            return;
                        }
                        throw new IllegalStateException("Empty response body");
                    }
                    // Non-success statuses do not throw; they become an error carrying the HTTP
                    // reason phrase.
                    callback.onError(new IllegalStateException("RPC failed: " + response.message()));
                } catch (Exception e) {
                    // Errors are emitted only while a subscriber is still attached, so after
                    // disposal they are dropped.
                    if (!callback.isDisposed()) {
                        callback.onError(e);
                    }
                }
                return;
            }
            case 14: {
                // Same fetch pattern as the RPC branch, but always a GET with no body, and the
                // JSON is parsed into a Schema.
                String endpoint = (String) first;
                NetworkHolder network = (NetworkHolder) second;
                try {
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(endpoint);
                    requestBuilder.method("GET", null);
                    Request builtRequest = requestBuilder.build();
                    Response response = network.api.client.newCall(builtRequest).execute();
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        String json = body == null ? null : body.string();
                        if (json != null && !json.isEmpty()) {
                            Object parsed = JsonCodec.GSON.fromJson(json, Schema.class);
                            callback.onSuccess((Schema) parsed);
                            return;
                        }
                        throw new IllegalStateException("Empty response body");
                    }
                    callback.onError(new IllegalStateException("Failed to load schema: " + response.message()));
                } catch (Exception e) {
                    if (!callback.isDisposed()) {
                        callback.onError(e);
                    }
                }
                return;
            }
            case 15: {
                BduiRpcAction request = (BduiRpcAction) first;
                BduiController controller = (BduiController) second;

                // No network work happens here: the request and two adapters over this emitter go
                // to the controller's rpcSink, and the Single ends only when whoever consumes that
                // sink calls one of the adapters.
                RpcRequest wrapped = new RpcRequest(
                        request,
                        new CallbackAdapter(callback, 0),
                        new CallbackAdapter(callback, 1)
                );
                controller.rpcSink.accept(wrapped);
                return;
            }
            case 16: {
                SaveHolder holder = (SaveHolder) first;
                String content = (String) second;

                // Success is signalled with Unit once the write returns; an exception from write
                // leaves subscribe instead of being passed to onError here.
                holder.writer.write(content);
                callback.onSuccess(Unit.INSTANCE);
                return;
            }
            case 17: {
                Uri source = (Uri) first;
                PickerState state = (PickerState) second;
                // A file Uri already names a local file, so it is emitted as a File without
                // copying, and a null path is logged instead.
                if (Intrinsics.areEqual(source.getScheme(), "file")) {
                    if (Intrinsics.areEqual(source.getScheme(), "file")) {
                        String path = source.getPath();
                        if (path != null) {
                            callback.onSuccess(new File(path));
                        } else {
                            AppLog.log(source, "Uri path is null: ");
                        }
                    } else {
                        AppLog.log(source, "Uri lacks 'file' scheme: ");
                    }
                    return;
                }

                // Copy content from a non-file Uri into a temporary cache file.
                try {
                    Context context = state.context;
                    ResolverHelper resolver = state.resolver;
                    // Any other Uri is copied into a new, uniquely named temp file in the app
                    // cache; deleteOnExit only schedules removal for VM termination.
                    File tempFile = File.createTempFile("pick", ".tmp", context.getCacheDir());
                    tempFile.deleteOnExit();
                    Uri destination = Uri.fromFile(tempFile);
                    InputStream input = resolver.open(source);
                    if (input != null) {
                        // try-with-resources closes the input stream even when the output stream
                        // cannot be opened.
                        try (input) {
                            OutputStream output = resolver.context.getContentResolver().openOutputStream(destination);
                            if (output != null) {
                                try (output) {
                                    // Copies in chunks of the Kotlin default buffer size, 8192
                                    // bytes, until the input is exhausted.
                                    ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
                                    output.flush();
                                }
                                // Emitted only after the output has been flushed and closed, so
                                // the file is complete when subscribers read it.
                                callback.onSuccess(tempFile);
                            } else {
                                callback.onError(new Throwable("Output stream opening error"));
                            }
                        }
                    } else {
                        callback.onError(new Throwable("Input stream opening error"));
                    }
                } catch (Throwable throwable) {
                    callback.onError(throwable);
                }
                return;
            }
            default: {
                // Every mode other than 13 to 17 hashes the file at path with SHA-1.
                String path = (String) first;
                PickerState state = (PickerState) second;

                // Reads into the buffer held by the picker state rather than allocating one, so
                // that buffer's length sets the chunk size.
                byte[] buffer = state.buffer;
                MessageDigest digest = MessageDigest.getInstance("SHA-1");
                InputStream stream = new BufferedInputStream(new FileInputStream(path));
                int read = 0;
                // The loop ends only when read returns -1; a read of 0 bytes simply loops again
                // without updating the digest.
                while (read != -1) {
                    try {
                        read = stream.read(buffer);
                        if (read > 0) {
                            digest.update(buffer, 0, read);
                        }
                    } catch (Throwable throwable) {
                        try {
                            throw throwable;
                        } catch (Throwable rethrown) {
                            // Closes the stream and attaches any close failure to the original
                            // error as suppressed before rethrowing it.
                            CloseableKt.closeFinally(stream, throwable);
                            throw rethrown;
                        }
                    }
                }
                stream.close();

                // Hex-encode the digest without separators.
                byte[] hash = digest.digest();
                StringBuilder builder = new StringBuilder();
                for (byte b : hash) {
                    // %02x prints each byte as two lowercase hex digits of its unsigned value, so
                    // -1 becomes "ff" and 10 becomes "0a", and the 20-byte SHA-1 digest gives 40
                    // characters.
                    builder.append(String.format("%02x", b));
                }
                callback.onSuccess(builder.toString());
            }
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Mode is ignored here: first must be the SettingsFragment and second the sort-order
        // preference whose title heads the dialog.
        final SettingsFragment settingsFragment = (SettingsFragment) first;
        final Preference sortOrder = (Preference) second;
        Context context = settingsFragment.requireContext();
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        final String prefKey = settingsFragment.getString(R.string.pref_sort_order);

        final CharSequence[] entries = settingsFragment.getResources().getTextArray(R.array.pref_sort_order_strings);
        final CharSequence[] entryValues = settingsFragment.getResources().getTextArray(R.array.pref_sort_order_values);

        // Reads the saved sort order, falling back to the default string resource when none is
        // stored.
        final String selected = preferences.getString(prefKey, settingsFragment.getString(R.string.pref_sort_order_default));
        int checkedItem = -1;
        // entries and entryValues are parallel arrays, so the index of the stored value among the
        // values decides which label is checked.
        for (int i = 0, n = entryValues.length; i < n; i++) {
            if (TextUtils.equals(entryValues[i], selected)) {
                checkedItem = i;
                break;
            }
        }
        // A stored value missing from the values array checks the first entry rather than leaving
        // nothing selected.
        if (checkedItem < 0) {
            checkedItem = 0;
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(settingsFragment.requireActivity());
        builder.setTitle(sortOrder.getTitle());
        // Picking an item is handled by ProxySaveListener, which receives the preferences, the key
        // and the values array so the chosen index can be mapped back to a value.
        builder.setSingleChoiceItems(entries, checkedItem, new ProxySaveListener(preferences, prefKey, entryValues, settingsFragment, 0));
        builder.show();
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Mode is ignored here: first is the list of schema menu items and second the context that
        // resolves their actions.
        final List items = (List) first;
        final ActionContext ctx = (ActionContext) second;
        // A menu item's id is used as its position in the list; an id outside the list yields null
        // instead of throwing.
        final BduiMenuItem menuItem = (BduiMenuItem) CollectionsKt.getOrNull(items, item.getItemId());
        if (menuItem != null) {
            BduiAction action = menuItem.getAction();
            if (action != null) {
                // The resolved action is subscribed to and not awaited, so the click is reported
                // as handled as soon as the action starts.
                ctx.resolve(action).subscribe(new CallbackCompletableObserver(new Logger(29), UnitCallback.INSTANCE));
                return true;
            }
        }
        // Returning false for a missing item or action leaves the click to the toolbar's other
        // handling.
        return false;
    }
}
