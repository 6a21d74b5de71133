package androidx.appcompat.app;

import android.view.View;

import com.tomclaw.appsend.util.bdui.BduiView;

/**
 * Stand-in for the BDUI renderer, which is not rebuilt here: it only adds a view to its BduiView
 * and registers it under its id, so that actions can find it.
 */
public final class y0_2 {
    public final BduiView view;

    public y0_2(BduiView view) {
        this.view = view;
    }

    public void show(String id, View child) {
        view.addView(child);
        view.viewRegistry.views.put(id, child);
    }
}
