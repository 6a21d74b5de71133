/*
 * Runs a connectivity check for the proxy typed into the dialog when the check button is tapped.
 * It reads host, port and type from the inputs and rejects a blank host or a port outside 1 to
 * 65535 with a red message. Otherwise it disposes any earlier check held in the shared holder,
 * shows progress and runs the check on the io scheduler. The result is logged, then handed on the
 * main thread to a ViewUpdater given the button, progress bar and result view. The new
 * subscription goes back into the holder so a later click or the dialog's dismissal can cancel it.
 */
package app.settings;

import proxy.ProxyChecker;
import proxy.ProxyCheckCallable;
import proxy.ProxyCheckConsumer;
import proxy.ProxySettings;
import proxy.ProxyType;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.edwarly.apps3nd.R;
import com.google.android.material.button.MaterialButton;

import app.ui.util.UiUtilsKt;
import app.ui.util.ViewUpdater;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class ProxyCheckClickListener implements View.OnClickListener {

    public final EditText hostInput;
    public final EditText portInput;
    public final RadioGroup typeGroup;
    public final TextView resultView;
    public final SettingsFragment fragment;
    /**
     * Shared with ProxyDismissListener; its element holds the Disposable of the latest check, or
     * null before the first one.
     */
    public final Ref.ObjectRef holder;
    public final MaterialButton checkButton;
    public final ProgressBar progressBar;

    public ProxyCheckClickListener(EditText hostInput, EditText portInput, RadioGroup typeGroup, TextView resultView, SettingsFragment fragment, Ref.ObjectRef holder, MaterialButton checkButton, ProgressBar progressBar) {
        this.hostInput = hostInput;
        this.portInput = portInput;
        this.typeGroup = typeGroup;
        this.resultView = resultView;
        this.fragment = fragment;
        this.holder = holder;
        this.checkButton = checkButton;
        this.progressBar = progressBar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        String host = StringsKt.trim(this.hostInput.getText().toString()).toString();
        String portText = StringsKt.trim(this.portInput.getText().toString()).toString();
        Integer parsedPort = StringsKt.toIntOrNull(portText);
        // An empty, non-numeric or out-of-int-range port becomes 0, which the range check below
        // rejects; "80a" gives 0 and "8080" gives 8080.
        int port = parsedPort != null ? parsedPort.intValue() : 0;
        // Any checked id other than the SOCKS button, including no selection, means HTTP.
        ProxySettings proxySettings = new ProxySettings(true, host, port, this.typeGroup.getCheckedRadioButtonId() == R.id.proxy_type_socks ? ProxyType.SOCKS : ProxyType.HTTP);
        final TextView textView = this.resultView;
        final SettingsFragment settingsFragment = this.fragment;
        // Valid ports run from 1 to 65535; 0 and 65536 both fail here.
        if (StringsKt.isBlank(host) || port < 1 || port >= 65536 || StringsKt.isBlank(host) || port <= 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(UiUtilsKt.getColorCompat(settingsFragment.requireContext(), android.R.color.holo_red_dark));
            textView.setText(settingsFragment.getString(R.string.proxy_settings_invalid));
            return;
        }
        // Disposing the previous check first means its result can no longer reach the views and
        // overwrite the outcome of this one.
        Disposable disposable = (Disposable) this.holder.element;
        if (disposable != null) {
            disposable.dispose();
        }
        final View button = this.checkButton;
        button.setEnabled(false);
        final View progress = this.progressBar;
        progress.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
        ProxyChecker proxyChecker = settingsFragment.proxyChecker;
        if (proxyChecker == null) {
            // proxyChecker is a late-initialised fragment property, so reading it before it is set
            // throws.
            Intrinsics.throwUninitializedPropertyAccessException("proxyChecker");
            throw null;
        }
        ProxyCheckCallable proxyCheckCallable = new ProxyCheckCallable(proxyChecker, proxySettings);
        // fromCallable defers the blocking check until subscription, and subscribeOn moves that
        // work off the main thread onto the io pool.
        Single single = Single.fromCallable(proxyCheckCallable).subscribeOn(Schedulers.io());
        ProxyCheckConsumer logResult = new ProxyCheckConsumer(0, proxyChecker);
        // doOnSuccess logs only successful results; an error skips it.
        Single loggedCheck = single.doOnSuccess(logResult);
        Scheduler scheduler = AndroidSchedulers.mainThread();
        ViewUpdater resultHandler = new ViewUpdater(button, progress, textView, settingsFragment, 6);
        Consumer errorConsumer = Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver observer = new ConsumerSingleObserver(resultHandler, errorConsumer);
        // A NullPointerException from subscribing is rethrown unchanged. Fatal errors are rethrown
        // by throwIfFatal, and any other throwable is wrapped in a NullPointerException with the
        // original as its cause.
        try {
            // Deliver the check result on the main thread
            loggedCheck.observeOn(scheduler).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(throwable);
            throw nullPointerException;
        }
        // The observer is itself a Disposable, so storing it lets the next click or the dismiss
        // listener cancel this check.
        this.holder.element = observer;
    }
}
