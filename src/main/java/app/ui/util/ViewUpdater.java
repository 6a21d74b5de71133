package app.ui.util;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.edwarly.apps3nd.R;
import com.tomclaw.appsend.util.bdui.BduiView;
import com.tomclaw.appsend.util.bdui.model.transform.BduiPropertyTransform;

import app.settings.SettingsFragment;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Two jobs by mode. Mode 6 shows a proxy check's result in the proxy dialog (first the check
 * button, second the progress, third the result text, fourth the fragment). Any other mode is a
 * BDUI host over the BduiView in first, applying property transforms to its views.
 */
public final class ViewUpdater implements Consumer {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int mode;

    public ViewUpdater(Object first, Object second, Object third, Object fourth, int mode) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.mode = mode;
    }

    @Override
    public void accept(Object works) {
        // In mode 6, third must be a TextView and fourth a SettingsFragment, or these casts throw.
        TextView result = (TextView) third;
        SettingsFragment fragment = (SettingsFragment) fourth;
        ((View) first).setEnabled(true);
        ((View) second).setVisibility(View.GONE);
        result.setVisibility(View.VISIBLE);
        // Unboxing throws on null, so the check must always deliver true or false.
        boolean ok = (Boolean) works;
        // requireContext throws if the fragment is no longer attached.
        result.setTextColor(UiUtilsKt.getColorCompat(fragment.requireContext(),
                ok ? android.R.color.holo_green_dark : android.R.color.holo_red_dark));
        result.setText(fragment.getString(ok ? R.string.proxy_check_ok : R.string.proxy_check_failed));
    }

    /**
     * "value" sets a switch's or check box's checked state, or another text view's text.
     */
    public void applyTransform(BduiPropertyTransform transform) {
        // An unknown id gives null, which matches neither branch below, so the transform has no
        // effect.
        View target = ((BduiView) first).viewRegistry.views.get(transform.getId());
        if (!"value".equals(transform.getProperty())) {
            return;
        }
        // CompoundButton extends TextView, so this test must come first, or switches would get
        // text instead of a checked state. Only "true", in any case, checks the button.
        if (target instanceof CompoundButton) {
            ((CompoundButton) target).setChecked(Boolean.parseBoolean(String.valueOf(transform.getValue())));
        } else if (target instanceof TextView) {
            ((TextView) target).setText(String.valueOf(transform.getValue()));
        }
    }
}
